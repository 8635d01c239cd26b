/*
 * Adapts an invalidate dialog to the API success callback type by casting each response to
 * InvalidateResponse and handing it to handleInvalidateResponse.
 */
package com.ixlemex.merchant.fragment;

import com.ixlemex.merchant.model.entity.InvalidateResponse;
import com.ixlemex.merchant.net.SuccessCallback;

final class InvalidateSuccessCallback implements SuccessCallback {
    private final InvalidateDialogFragment fragment;

    private InvalidateSuccessCallback(final InvalidateDialogFragment fragment) {
        this.fragment = fragment;
    }

    public static SuccessCallback create(final InvalidateDialogFragment fragment) {
        return new InvalidateSuccessCallback(fragment);
    }

    @Override
    public void onSuccess(Object response) {
        // A response that is not an InvalidateResponse makes this cast throw ClassCastException.
        fragment.handleInvalidateResponse((InvalidateResponse) response);
    }
}
