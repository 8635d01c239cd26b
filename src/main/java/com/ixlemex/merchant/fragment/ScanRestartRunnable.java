/*
 * Packs a call to the barcode scan fragment's restartScanning into a Runnable, so code that takes
 * a Runnable can restart scanning later; create returns a new instance per call.
 */
package com.ixlemex.merchant.fragment;

/**
 * Runnable whose only action is restartScanning on the scan fragment, not a plain stop.
 */
final class ScanRestartRunnable implements Runnable {
    private final BarcodeScanFragment fragment;

    private ScanRestartRunnable(BarcodeScanFragment barcodeScanFragment) {
        fragment = barcodeScanFragment;
    }

    public static Runnable create(BarcodeScanFragment barcodeScanFragment) {
        return new ScanRestartRunnable(barcodeScanFragment);
    }

    @Override
    public void run() {
        fragment.restartScanning();
    }
}
