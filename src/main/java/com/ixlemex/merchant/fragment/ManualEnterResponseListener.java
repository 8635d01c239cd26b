/*
 * Success callback that passes a response, together with the code captured at creation, to the
 * fragment's onInvalidated. create is the only factory.
 */
package com.ixlemex.merchant.fragment;

import com.ixlemex.merchant.model.entity.InvalidateResponse;
import com.ixlemex.merchant.net.SuccessCallback;

final class ManualEnterResponseListener implements SuccessCallback {
    private final BarcodeManualEnterFragment fragment;

    private final String code;

    private ManualEnterResponseListener(BarcodeManualEnterFragment manualEnterFragment, String c) {
        fragment = manualEnterFragment;
        
        code = c;
    }

    public static SuccessCallback create(BarcodeManualEnterFragment manualEnterFragment, String c) {
        return new ManualEnterResponseListener(manualEnterFragment, c);
    }

    @Override
    public void onSuccess(Object response) {
        // The response is cast unchecked. Anything other than an InvalidateResponse throws
        // ClassCastException here.
        fragment.onInvalidated(code, (InvalidateResponse) response);
    }
}
