package com.ixlemex.merchant.fragment;

/**
 * Captures a tab index at creation and passes that same index to showMessage when run.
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
        fragment.showMessage(tabIndex);
    }
}
