/*
 * Error side of the invalidate request from manual barcode entry; create wraps the fragment in a
 * new instance, and every throwable is passed on unchanged, with nothing caught or filtered here.
 */
package com.ixlemex.merchant.fragment;

import com.ixlemex.merchant.net.ErrorCallback;

/**
 * Routes a failed invalidate request to handleInvalidateError. It holds a strong reference to the
 * fragment for as long as the callback lives.
 */
final class ManualEnterInvalidateErrorListener implements ErrorCallback {
    private final BarcodeManualEnterFragment fragment;

    private ManualEnterInvalidateErrorListener(BarcodeManualEnterFragment manualEnterFragment) {
        fragment = manualEnterFragment;
    }

    public static ErrorCallback create(BarcodeManualEnterFragment manualEnterFragment) {
        return new ManualEnterInvalidateErrorListener(manualEnterFragment);
    }

    @Override
    public void onError(Throwable throwable) {
        fragment.handleInvalidateError(throwable);
    }
}
