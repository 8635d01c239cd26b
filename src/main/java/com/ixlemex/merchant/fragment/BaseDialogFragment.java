/*
 * Base for the app's dialog fragments. In onCreate it takes the analytics tracker from the
 * Application. show() uses the subclass's simple name as the fragment tag. On dismiss it notifies
 * the first reachable BarcodeInputListener among the parent fragment, target fragment, context and
 * MainActivity.getInstance(), passing the subclass's simple name. dismissSafely and runSafely run
 * an action and log any Exception instead of propagating it.
 */
package com.ixlemex.merchant.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;

import com.google.android.gms.analytics.Tracker;
import com.ixlemex.merchant.activity.MainActivity;
import com.ixlemex.merchant.app.Application;
import com.ixlemex.merchant.util.AppLogger;

public class BaseDialogFragment extends DialogFragment {
    private static final String TAG = BaseDialogFragment.class.getSimpleName();
    protected Tracker analyticsTracker;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initAnalytics();
    }

    private void initAnalytics() {
        // The application context must be the app's Application class. Any other type fails the
        // cast here during onCreate.
        analyticsTracker = ((Application) getContext().getApplicationContext()).getTracker();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        AppLogger.logDebug(getClass().getSimpleName(), "onDismiss(?)");
        super.onDismiss(dialog);

        // Array order sets priority. Null entries fail instanceof and are skipped.
        Object[] listeners = {getParentFragment(), getTargetFragment(), getContext(), MainActivity.getInstance()};

        for (Object caller: listeners) {
            if (caller instanceof BarcodeInputListener) {
                ((BarcodeInputListener) caller).onBarcodeScanned(getClass().getSimpleName());
                // The loop breaks after the first match, so at most one listener is told per
                // dismissal.
                break;
            }
        }
    }

    public void show(FragmentManager fm) {
        // For example, a ValidatingDialogFragment is shown with the tag
        // "ValidatingDialogFragment".
        show(fm, getClass().getSimpleName());
    }

    /**
     * Any exception from dismiss() is logged and swallowed.
     */
    public void dismissSafely() {
        try {
            dismiss();
        } catch (Exception e) {
            AppLogger.logDebug(TAG, "Error closing dialog: " + e.getMessage());
        }
    }

    protected void runSafely(Runnable action) {
        // A null action does nothing. Any Exception from it is logged with its message and not
        // rethrown.
        if (action != null) {
            try {
                action.run();
            } catch (Exception e) {
                AppLogger.logDebug(getClass().getSimpleName(), "Error altering view: " + e.getMessage());
            }
        }
    }
}
