/*
 * Shows the splash layout, empties the in-memory store and reports one screen view to analytics in
 * onCreate. Each onResume sets the screen name again and starts a Timer that after 2000 ms opens
 * MainActivity if the database returns a stored user, or LoginActivity otherwise, then finishes
 * the splash. onPause cancels that timer, so leaving before the delay ends stops navigation, and
 * the next resume starts a fresh 2000 ms wait.
 */
package com.ixlemex.merchant.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import butterknife.ButterKnife;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.ixlemex.merchant.R;
import com.ixlemex.merchant.app.Application;
import com.ixlemex.merchant.app.MemoryStore;
import com.ixlemex.merchant.db.Database;
import com.ixlemex.merchant.exception.ControlCodeException;

import java.util.Timer;
import java.util.TimerTask;

public class SplashActivity extends Activity {
    protected Tracker tracker;
    private Timer timer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_splash);

        ButterKnife.bind(this);

        initAppState();
        initTracker();
        sendScreenView();
    }

    @Override
    protected void onResume() {
        super.onResume();

        setScreenName();

        // Each resume schedules a new timer; onPause cancels it, so the next screen opens once.
        scheduleNavigation();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The timer is always set here, because onResume, which creates it, runs before every
        // onPause.
        timer.cancel();
    }

    private void initAppState() {
        // initialize app state
        MemoryStore.getInstance()
                .clear();
    }

    private void initTracker() {
        Application application = (Application) getApplication();

        tracker = application.getTracker();
    }

    private void sendScreenView() {
        setScreenName();

        tracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

    private void setScreenName() {
        tracker.setScreenName("splash page");
    }

    private void scheduleNavigation() {
        timer = new Timer();

        // The TimerTask runs on the Timer's own background thread, so navigateToNext starts the
        // next activity and finishes this one off the main thread.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                navigateToNext();
            }
        }, 2000);
    }

    private void navigateToNext() {
        Class<? extends Activity> nextClass = resolveNextActivity();

        Intent intent = new Intent(this, nextClass);

        startActivity(intent);

        finish();
    }

    private Class<? extends Activity> resolveNextActivity() {
        if (isUserLoggedIn()) {
            return MainActivity.class;
        }

        return LoginActivity.class;
    }

    /**
     * Any non-null user counts as logged in; a ControlCodeException while loading is treated the
     * same as no user, which leads to LoginActivity.
     */
    private boolean isUserLoggedIn() {
        try {
            Object user = Database.getInstance().loadUser();

            return user != null;
        } catch (ControlCodeException e) {
            return false;
        }
    }
}
