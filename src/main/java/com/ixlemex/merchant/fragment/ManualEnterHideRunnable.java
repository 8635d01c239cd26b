package com.ixlemex.merchant.fragment;

/**
 * Runnable whose only action is showInvalidatingState on the manual-entry fragment.
 */
final class ManualEnterHideRunnable implements Runnable {
    private final BarcodeManualEnterFragment fragment;

    private ManualEnterHideRunnable(BarcodeManualEnterFragment manualEnterFragment) {
        fragment = manualEnterFragment;
    }

    public static Runnable create(BarcodeManualEnterFragment manualEnterFragment) {
        return new ManualEnterHideRunnable(manualEnterFragment);
    }

    @Override
    public void run() {
        fragment.showInvalidatingState();
    }
}
