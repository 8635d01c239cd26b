/*
 * Packs a call to the barcode scan fragment's resumeScanning into a Runnable for code that takes a
 * Runnable; create returns a new instance per call.
 */
package com.ixlemex.merchant.fragment;

/**
 * Runnable whose only action is resumeScanning on the scan fragment.
 */
final class ScanResumeRunnable implements Runnable {
    private final BarcodeScanFragment fragment;

    private ScanResumeRunnable(BarcodeScanFragment fragment1) {
        fragment = fragment1;
    }

    public static Runnable create(BarcodeScanFragment fragment1) {
        return new ScanResumeRunnable(fragment1);
    }

    @Override
    public void run() {
        fragment.resumeScanning();
    }
}
