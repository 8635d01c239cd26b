/*
 * Drives the log-in form through three view states held in setIndex: the form, progress while a
 * request runs, and the error view after a failure. A login starts from the keyboard's Done action
 * or attemptLogin, requests progress and sends the fields' text through Api. Success stores the
 * returned user and replaces this screen with MainActivity; failure logs a warning and shows the
 * error view. Both result handlers reach the views only through runOnUiThread.
 */
package com.ixlemex.merchant.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixlemex.merchant.R;
import com.ixlemex.merchant.db.Database;
import com.ixlemex.merchant.model.entity.Auth;
import com.ixlemex.merchant.model.entity.UserWrapper;
import com.ixlemex.merchant.net.Api;
import com.ixlemex.merchant.util.AppLogger;

/**
 * Log-in screen: sends the e-mail and password to the API, stores the user it answers and opens
 * the main screen; a failure shows the error view and the user can try again.
 */
public class LoginActivity extends BaseActivity {
    /**
     * View states passed to setIndex; only PROGRESS and ERROR have views of their own, so any
     * other value acts like INDEX_FORM.
     */
    static final int INDEX_FORM = 0;
    static final int INDEX_PROGRESS = 1;
    static final int INDEX_ERROR = 2;

    EditText emailText;
    EditText passwordText;
    View progressView;
    Button loginButton;
    TextView errorView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Must come before setIndex below, which reads the button, the fields and both views.
        ButterKnife.bind(this);
        hideActionBar();
        setIndex(INDEX_FORM);
    }

    void updateLoginButtonEnableStatus() {
        // Enabled only when both fields hold at least one character; whitespace counts, so a
        // single space in each is enough.
        loginButton.setEnabled(emailText.getText().length() > 0 && passwordText.getText().length() > 0);
    }

    boolean onPasswordEditorAction(TextView view, int actionId, KeyEvent event) {
        // Consumes only Done, and only while the button is enabled, so the keyboard cannot start a
        // login the button would refuse; other actions return false and get the default handling.
        if (actionId == EditorInfo.IME_ACTION_DONE && loginButton.isEnabled()) {
            attemptLogin();
            return true;
        }
        return false;
    }

    void attemptLogin() {
        hideKeyboard();
        runSafely(LoginTaskRunnable.create(this));
    }

    /**
     * Shows progress and sends the fields' current values.
     */
    void runLoginTask() {
        // Progress is requested before the credentials are sent; the field text is read here, at
        // the moment of the call, not when the login began.
        runSafely(LoginIndexRunnable.create(this, INDEX_PROGRESS));
        runSafely(LoginCredentialsRunnable.create(this, emailText.getText().toString(), passwordText.getText().toString()));
    }

    void login(String username, String password) {
        // The answer comes back through two callback objects built on this activity, one for
        // success and one for failure.
        Api.getInstance().loginUser(new Auth(username, password), LoginSuccessCallback.create(this), LoginErrorCallback.create(this));
    }

    void onSuccess(UserWrapper userWrapper) {
        // The user is saved before the main screen is queued, so it is stored by the time
        // MainActivity starts.
        Database.getInstance().saveUser(userWrapper.getUser());
        runOnUiThread(LoginOpenMainScreenRunnable.create(this));
    }

    void onFail(Throwable throwable) {
        // Only the message is logged, not the stack trace, and nothing from the throwable reaches
        // the error view.
        AppLogger.logWarning(getClass().getSimpleName(), "Login failed: " + throwable.getMessage());
        runOnUiThread(LoginShowErrorRunnable.create(this));
    }

    /**
     * After a success: opens the main screen in place of this one.
     */
    void openMainScreen() {
        startActivity(new Intent(this, MainActivity.class));
        // finish removes the log-in screen, so back from the main screen does not return here.
        finish();
    }

    /**
     * After a failure: shows the error and lets the user try again.
     */
    void showLoginError() {
        setIndex(INDEX_ERROR);
    }

    /**
     * Shows the form, the progress or the error.
     */
    void setIndex(int index) {
        // Example: setIndex(INDEX_ERROR) hides progress, shows the error and re-checks the button
        // so the user can edit and retry; setIndex(INDEX_PROGRESS) shows progress, hides the error
        // and disables the button.
        progressView.setVisibility(index == INDEX_PROGRESS ? View.VISIBLE : View.GONE);
        errorView.setVisibility(index == INDEX_ERROR ? View.VISIBLE : View.GONE);
        if (index == INDEX_PROGRESS) {
            loginButton.setEnabled(false);
        } else {
            updateLoginButtonEnableStatus();
        }
    }
}
