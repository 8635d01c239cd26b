package com.ixlemex.merchant.fragment;

/**
 * Runnable whose only action is showIdleState on the manual-entry fragment.
 */
final class ManualEnterPostRunnable implements Runnable {
    private final BarcodeManualEnterFragment fragment;

    private ManualEnterPostRunnable(BarcodeManualEnterFragment manualEnterFragment) {
        fragment = manualEnterFragment;
    }

    public static Runnable create(BarcodeManualEnterFragment manualEnterFragment) {
        return new ManualEnterPostRunnable(manualEnterFragment);
    }

    @Override
    public void run() {
        fragment.showIdleState();
    }
}
