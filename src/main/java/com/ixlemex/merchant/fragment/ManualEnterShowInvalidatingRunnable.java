/*
 * Defers the manual-entry fragment's switch to its invalidating state until run, so the switch can
 * be queued; the fragment is fixed at creation and held strongly while the Runnable lives.
 */
package com.ixlemex.merchant.fragment;

/**
 * Runnable whose only action is showInvalidatingState on the manual-entry fragment.
 */
final class ManualEnterShowInvalidatingRunnable implements Runnable {
    private final BarcodeManualEnterFragment fragment;

    private ManualEnterShowInvalidatingRunnable(BarcodeManualEnterFragment manualEnterFragment) {
        fragment = manualEnterFragment;
    }

    public static Runnable create(BarcodeManualEnterFragment manualEnterFragment) {
        return new ManualEnterShowInvalidatingRunnable(manualEnterFragment);
    }

    @Override
    public void run() {
        fragment.showInvalidatingState();
    }
}
