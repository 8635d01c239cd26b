/*
 * Defers an error message on the manual-entry fragment until run, so it can be queued; running one
 * instance twice shows the same message, and another message needs another instance.
 */
package com.ixlemex.merchant.fragment;

/**
 * Captures a message resource id at creation and passes that same id to showError when run.
 */
final class ManualEnterShowErrorRunnable implements Runnable {
    private final BarcodeManualEnterFragment fragment;

    /**
     * Fixed at creation; the only state besides the fragment.
     */
    private final int messageResId;

    private ManualEnterShowErrorRunnable(BarcodeManualEnterFragment manualEnterFragment, int messageResId) {
        fragment = manualEnterFragment;
        
        this.messageResId = messageResId;
    }

    public static Runnable create(BarcodeManualEnterFragment manualEnterFragment, int messageResId) {
        return new ManualEnterShowErrorRunnable(manualEnterFragment, messageResId);
    }

    @Override
    public void run() {
        fragment.showError(messageResId);
    }
}
