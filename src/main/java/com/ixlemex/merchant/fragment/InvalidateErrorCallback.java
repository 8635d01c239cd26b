/*
 * Adapts an invalidate dialog to the API error callback type, forwarding each error to the
 * dialog's handleInvalidateError.
 */
package com.ixlemex.merchant.fragment;

import com.ixlemex.merchant.net.ErrorCallback;

/**
 * Passes an API error unchanged to the dialog's handleInvalidateError.
 */
final class InvalidateErrorCallback implements ErrorCallback {
    private final InvalidateDialogFragment fragment;

    private InvalidateErrorCallback(final InvalidateDialogFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Returned as the interface type, so callers cannot depend on this class.
     */
    public static ErrorCallback create(final InvalidateDialogFragment fragment) {
        return new InvalidateErrorCallback(fragment);
    }

    @Override
    public void onError(Throwable error) {
        fragment.handleInvalidateError(error);
    }
}
