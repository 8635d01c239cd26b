package com.ixlemex.merchant.fragment;

/**
 * Runnable whose only action is restartScanning on the scan fragment, not a plain stop.
 */
final class ScanStopRunnable implements Runnable {
    private final BarcodeScanFragment fragment;

    private ScanStopRunnable(BarcodeScanFragment barcodeScanFragment) {
        fragment = barcodeScanFragment;
    }

    public static Runnable create(BarcodeScanFragment barcodeScanFragment) {
        return new ScanStopRunnable(barcodeScanFragment);
    }

    @Override
    public void run() {
        fragment.restartScanning();
    }
}
