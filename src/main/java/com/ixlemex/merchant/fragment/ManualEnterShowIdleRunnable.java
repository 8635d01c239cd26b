/*
 * Defers the manual-entry fragment's return to its idle state until run, so it can be queued; the
 * fragment is fixed at creation and held strongly while the Runnable lives.
 */
package com.ixlemex.merchant.fragment;

/**
 * Runnable whose only action is showIdleState on the manual-entry fragment.
 */
final class ManualEnterShowIdleRunnable implements Runnable {
    private final BarcodeManualEnterFragment fragment;

    private ManualEnterShowIdleRunnable(BarcodeManualEnterFragment manualEnterFragment) {
        fragment = manualEnterFragment;
    }

    public static Runnable create(BarcodeManualEnterFragment manualEnterFragment) {
        return new ManualEnterShowIdleRunnable(manualEnterFragment);
    }

    @Override
    public void run() {
        fragment.showIdleState();
    }
}
