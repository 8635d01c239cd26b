/*
 * Error callback that forwards any throwable to the captured BarcodeScanFragment's
 * handleSearchError. It is built only through create.
 */
package com.ixlemex.merchant.fragment;

import com.ixlemex.merchant.net.ErrorCallback;

final class ScanErrorListener implements ErrorCallback {
    private final BarcodeScanFragment fragment;

    private ScanErrorListener(BarcodeScanFragment barcodeScanFragment) {
        fragment = barcodeScanFragment;
    }

    public static ErrorCallback create(BarcodeScanFragment barcodeScanFragment) {
        return new ScanErrorListener(barcodeScanFragment);
    }

    @Override
    public void onError(Throwable throwable) {
        fragment.handleSearchError(throwable);
    }
}
