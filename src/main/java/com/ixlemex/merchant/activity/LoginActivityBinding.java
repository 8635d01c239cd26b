/*
 * Binds LoginActivity's views and listeners. The constructor finds each required view through the
 * Finder, stores it in the activity's fields, and attaches text watchers, an editor action
 * listener and a click listener, each calling back into the activity. The binding keeps its own
 * references to every view it attached a listener to, so unbind can detach them and then null both
 * the activity's fields and its own. unbind works once; a second call throws
 * IllegalStateException.
 */
package com.ixlemex.merchant.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.ixlemex.merchant.R;

public class LoginActivityBinding<T extends LoginActivity> implements Unbinder {
    protected T target;

    private View emailView;
    private TextWatcher emailWatcher;
    private View passwordView;
    private TextWatcher passwordWatcher;
    private View loginButtonView;

    public LoginActivityBinding(final T target, Finder finder, Object source) {
        this.target = target;

        View view;
        // The description text names the field and methods tied to this view, for the error raised
        // when the layout lacks it.
        view = finder.findRequiredView(source, R.id.email_text, "field 'emailText' and method 'updateLoginButtonEnableStatus'");
        target.emailText = finder.castView(view, R.id.email_text, "field 'emailText'", EditText.class);
        emailView = view;
        emailWatcher = new TextWatcher() {
            // Only onTextChanged reacts, so every edit of the email re-checks whether the login
            // button should be enabled; the other two callbacks are empty.
            @Override
            public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
                target.updateLoginButtonEnableStatus();
            }

            @Override
            public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {}

            @Override
            public void afterTextChanged(Editable p0) {}
        };
        ((TextView) view).addTextChangedListener(emailWatcher);

        view = finder.findRequiredView(source, R.id.password_text, "field 'passwordText', method 'onPasswordEditorAction', and method 'updateLoginButtonEnableStatus'");
        target.passwordText = finder.castView(view, R.id.password_text, "field 'passwordText'", EditText.class);
        passwordView = view;
        ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView p0, int p1, KeyEvent p2) {
                // The activity's return value is passed through, so the activity decides whether
                // the editor action is consumed.
                return target.onPasswordEditorAction(p0, p1, p2);
            }
        });
        passwordWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
                target.updateLoginButtonEnableStatus();
            }

            @Override
            public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {}

            @Override
            public void afterTextChanged(Editable p0) {}
        };
        ((TextView) view).addTextChangedListener(passwordWatcher);

        target.progressView = finder.findRequiredView(source, R.id.login_progress, "field 'progressView'");
        view = finder.findRequiredView(source, R.id.login_button, "field 'loginButton' and method 'attemptLogin'");
        target.loginButton = finder.castView(view, R.id.login_button, "field 'loginButton'", Button.class);
        loginButtonView = view;
        // The debouncing listener collapses rapid repeated taps, so attemptLogin is not triggered
        // several times by one burst of clicks.
        loginButtonView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.attemptLogin();
            }
        });
        // progressView and errorView get no listeners, so the binding keeps no view reference of
        // its own for them.
        target.errorView = finder.findRequiredViewAsType(source, R.id.error_view, "field 'errorView'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A null target means unbind already ran.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.emailText = null;
        target.passwordText = null;
        target.progressView = null;
        target.loginButton = null;
        target.errorView = null;

        ((TextView) emailView).removeTextChangedListener(emailWatcher);
        emailWatcher = null;
        emailView = null;
        ((TextView) passwordView).setOnEditorActionListener(null);
        ((TextView) passwordView).removeTextChangedListener(passwordWatcher);
        passwordWatcher = null;
        passwordView = null;
        loginButtonView.setOnClickListener(null);
        loginButtonView = null;

        // Clearing target last is what makes a repeated unbind throw.
        this.target = null;
    }
}
