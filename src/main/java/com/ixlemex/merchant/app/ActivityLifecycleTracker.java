/*
 * Counts screens between onActivityStarted and onActivityStopped and ties the database to that
 * count; the other lifecycle callbacks do nothing. Android delivers these callbacks on the main
 * thread, which is the only place the count changes.
 */
package com.ixlemex.merchant.app;

import android.app.Activity;
import android.os.Bundle;

import com.ixlemex.merchant.db.Database;

/**
 * Keeps the database open while any screen of the app is started: the first screen to start opens
 * it, and the last one to stop closes it.
 */
class ActivityLifecycleTracker implements android.app.Application.ActivityLifecycleCallbacks {
    private int startedActivities = 0;

    @Override
    public void onActivityStarted(Activity activity) {
        // Post-increment tests the old value, so only the 0 to 1 step opens. Example: A starts (1,
        // open), B starts (2), A stops (1), B stops (0, close).
        if (startedActivities++ == 0) {
            Database.getInstance().open();
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // Pre-decrement tests the new value, so only the 1 to 0 step closes; Android starts an
        // incoming screen before stopping the outgoing one, so moving between screens keeps the
        // count above zero.
        if (--startedActivities == 0) {
            Database.getInstance().close();
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {}

    @Override
    public void onActivityResumed(Activity activity) {}

    @Override
    public void onActivityPaused(Activity activity) {}

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {}

    @Override
    public void onActivityDestroyed(Activity activity) {}
}
