/*
 * Error side of the search request from manual barcode entry; the fragment is fixed at creation
 * and held strongly, and each throwable is passed on unchanged with nothing caught here.
 */
package com.ixlemex.merchant.fragment;

import com.ixlemex.merchant.net.ErrorCallback;

/**
 * Routes errors to handleSearchError. ManualEnterInvalidateErrorListener covers the invalidate path
 * instead.
 */
final class ManualEnterSearchErrorListener implements ErrorCallback {
    private final BarcodeManualEnterFragment fragment;

    private ManualEnterSearchErrorListener(BarcodeManualEnterFragment manualEnterFragment) {
        fragment = manualEnterFragment;
    }

    public static ErrorCallback create(BarcodeManualEnterFragment manualEnterFragment) {
        return new ManualEnterSearchErrorListener(manualEnterFragment);
    }

    @Override
    public void onError(Throwable throwable) {
        fragment.handleSearchError(throwable);
    }
}
