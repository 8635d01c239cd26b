package com.ixlemex.merchant.fragment;

import android.content.DialogInterface;
import android.os.Bundle;

import com.ixlemex.merchant.activity.MainActivity;
import com.ixlemex.merchant.app.Application;
import com.ixlemex.merchant.util.AppLogger;

public class BaseDialogFragment extends android.support.v4.app.k {
    private static final String TAG = BaseDialogFragment.class.getSimpleName();
    protected com.google.android.gms.analytics.i analyticsTracker;

    @Override
    public void a(Bundle savedInstanceState) {
        super.a(savedInstanceState);
        initAnalytics();
    }

    private void initAnalytics() {
        analyticsTracker = ((Application) k().getApplicationContext()).getTracker();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        AppLogger.logDebug(getClass().getSimpleName(), "onDismiss(?)");

        // Only the first BarcodeInputListener in this order is notified, with the dialog's simple
        // class name as the argument.
        Object[] listeners = {p(), j(), k(), MainActivity.getInstance()};

        for (Object caller: listeners) {
            if (caller instanceof BarcodeInputListener) {
                ((BarcodeInputListener) caller).onBarcodeScanned(getClass().getSimpleName());
                break;
            }
        }
    }

    /**
     * Uses the simple class name as the tag, so instances of the same class share one tag.
     */
    public void show(android.support.v4.app.q fm) {
        a(fm, getClass().getSimpleName());
    }

    /**
     * Any exception from a() is logged and swallowed.
     */
    public void dismissSafely() {
        try {
            a();
        } catch (Exception e) {
            AppLogger.logDebug(TAG, "Error closing dialog: " + e.getMessage());
        }
    }

    /**
     * Null actions are ignored. An Exception from the action is logged, not rethrown.
     */
    protected void runSafely(Runnable action) {
        if (action != null) {
            try {
                action.run();
            } catch (Exception e) {
                AppLogger.logDebug(getClass().getSimpleName(), "Error altering view: " + e.getMessage());
            }
        }
    }
}
