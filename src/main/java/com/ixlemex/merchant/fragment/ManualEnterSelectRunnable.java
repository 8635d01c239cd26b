package com.ixlemex.merchant.fragment;

/**
 * Captures a message resource id at creation and passes that same id to showError when run.
 */
final class ManualEnterSelectRunnable implements Runnable {
    private final BarcodeManualEnterFragment fragment;

    private final int tabIndex;

    private ManualEnterSelectRunnable(BarcodeManualEnterFragment manualEnterFragment, int i) {
        fragment = manualEnterFragment;
        
        tabIndex = i;
    }

    public static Runnable create(BarcodeManualEnterFragment manualEnterFragment, int i) {
        return new ManualEnterSelectRunnable(manualEnterFragment, i);
    }

    @Override
    public void run() {
        fragment.showError(tabIndex);
    }
}
