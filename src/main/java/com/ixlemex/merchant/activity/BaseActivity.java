/*
 * Shared base for the app's screens. onCreate locks the screen to portrait, takes the analytics
 * tracker from the application object and replaces the action bar's built-in title with an
 * inflated custom view, which later title calls write into. onResume checks connectivity on every
 * resume and, when offline, opens NoNetActivity and finishes this screen. Subclasses also get
 * helpers to hide the keyboard, hide the action bar, and run view code that logs exceptions
 * instead of throwing them.
 */
package com.ixlemex.merchant.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.google.android.gms.analytics.Tracker;
import com.ixlemex.merchant.R;
import com.ixlemex.merchant.app.Application;
import com.ixlemex.merchant.util.AppLogger;
import com.ixlemex.merchant.util.NetworkChecker;

public class BaseActivity extends AppCompatActivity {
    private static final String TAG = BaseActivity.class.getSimpleName();
    protected Tracker tracker;
    private TextView titleView;

    /**
     * A null runnable is skipped silently. Any Exception is caught and only its message is logged
     * at debug level under the subclass's name, so callers cannot tell whether the work finished.
     */
    protected void runSafely(Runnable runnable) {
        if (runnable != null) {
            try {
                runnable.run();
            } catch (Exception e) {
                AppLogger.logDebug(getClass().getSimpleName(), "Error altering view: " + e.getMessage());
            }
        }
    }

    protected void hideKeyboard() {
        // The keyboard is hidden through the focused view's window token; when nothing has focus,
        // nothing happens.
        View view = getCurrentFocus();

        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    protected void hideActionBar() {
        ActionBar ab = getSupportActionBar();

        if (ab != null) {
            ab.hide();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // Both steps run after super.onCreate, so the tracker field is set before any subclass
        // code that follows its own super.onCreate call.
        initTracker();
        setupActionBar();
    }

    private void initTracker() {
        // The cast requires the manifest's application class to be this app's Application
        // subclass; otherwise a ClassCastException is thrown here.
        Application application = (Application) getApplication();
        tracker = application.getTracker();
    }

    private void setupActionBar() {
        ActionBar actionBar = getSupportActionBar();

        // Screens whose theme has no action bar return early, leaving titleView null, so later
        // title calls only log a warning.
        if (actionBar == null) {
            AppLogger.logWarning(TAG, "There is no actionbar in " + getClass().getSimpleName());

            return;
        } else {
            actionBar.setDisplayShowCustomEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
        }

        View customView = LayoutInflater.from(this)
                .inflate(R.layout.custom_actionbar_view, null);

        customView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        ));

        // Only the title text view is kept; setActionBarTitle and setTitleResId write into it.
        titleView = customView.findViewById(R.id.actionbar_title_view);

        actionBar.setCustomView(customView);
    }

    /**
     * Resolves the string resource and hands it to setActionBarTitle, so the same null check
     * applies.
     */
    public void setTitleResId(int titleResId) {
        String title = getString(titleResId);

        setActionBarTitle(title);
    }

    public void setActionBarTitle(String newTitle) {
        if (titleView == null) {
            AppLogger.logWarning(TAG, "Actionbar title custom view is null!");
            return;
        }

        titleView.setText(newTitle);
    }

    @Override
    protected void onResume() {
        super.onResume();

        NetworkChecker networkChecker = NetworkChecker.getInstance();
        boolean isNetConnected = networkChecker.isNetworkConnected();

        // The offline screen replaces this one: it is started and this activity finishes, so
        // pressing back does not return here.
        if (!isNetConnected) {
            startActivity(new Intent(this, NoNetActivity.class));
            finish();
        }
    }
}
