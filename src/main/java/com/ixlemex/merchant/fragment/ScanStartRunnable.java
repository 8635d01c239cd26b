package com.ixlemex.merchant.fragment;

/**
 * Runnable whose only action is resumeScanning on the scan fragment.
 */
final class ScanStartRunnable implements Runnable {
    private final BarcodeScanFragment fragment;

    private ScanStartRunnable(BarcodeScanFragment fragment1) {
        fragment = fragment1;
    }

    public static Runnable create(BarcodeScanFragment fragment1) {
        return new ScanStartRunnable(fragment1);
    }

    @Override
    public void run() {
        fragment.resumeScanning();
    }
}
