/*
 * Success callback that passes a search response, with the code captured at creation, to the
 * fragment's onSearchResultForCode.
 */
package com.ixlemex.merchant.fragment;

import com.ixlemex.merchant.net.SuccessCallback;

import java.util.List;

final class ScanResultListener implements SuccessCallback {
    private final BarcodeScanFragment fragment;

    private final String code;

    private ScanResultListener(BarcodeScanFragment barcodeScanFragment, String c) {
        fragment = barcodeScanFragment;
        
        code = c;
    }

    public static SuccessCallback create(BarcodeScanFragment barcodeScanFragment, String c) {
        return new ScanResultListener(barcodeScanFragment, c);
    }

    @Override
    public void onSuccess(Object response) {
        // The response is cast to a raw List, so element types are not checked here.
        fragment.onSearchResultForCode(code, (List) response);
    }
}
