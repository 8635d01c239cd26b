/*
 * Base support Fragment that gets the analytics tracker from the Application. Its runSafely runs
 * an action and logs, rather than propagates, any Exception it throws.
 */
package com.ixlemex.merchant.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.google.android.gms.analytics.Tracker;
import com.ixlemex.merchant.app.Application;
import com.ixlemex.merchant.util.AppLogger;

/**
 * Base fragment whose analyticsTracker is set in onCreate(Bundle), so it is null before that runs.
 */
public class BaseFragment extends Fragment {

    protected Tracker analyticsTracker;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initAnalytics();
    }

    private void initAnalytics() {
        // Fails with a cast error if the application context is not the app's Application class.
        analyticsTracker = ((Application) getContext().getApplicationContext()).getTracker();
    }

    protected void runSafely(Runnable action) {
        // A null action is ignored. Exceptions are reduced to a debug log line with the subclass's
        // simple name as tag.
        if (action != null) {
            try {
                action.run();
            } catch (Exception e) {
                AppLogger.logDebug(getClass().getSimpleName(), "Error altering view: " + e.getMessage());
            }
        }
    }
}
