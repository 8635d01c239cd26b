package com.ixlemex.merchant.fragment;

import com.ixlemex.merchant.net.ErrorCallback;

/**
 * Routes errors to handleSearchError. ManualEnterFailureListener covers the invalidate path
 * instead.
 */
final class ManualEnterErrorListener implements ErrorCallback {
    private final BarcodeManualEnterFragment fragment;

    private ManualEnterErrorListener(BarcodeManualEnterFragment manualEnterFragment) {
        fragment = manualEnterFragment;
    }

    public static ErrorCallback create(BarcodeManualEnterFragment manualEnterFragment) {
        return new ManualEnterErrorListener(manualEnterFragment);
    }

    @Override
    public void onError(Throwable throwable) {
        fragment.handleSearchError(throwable);
    }
}
