package com.ixlemex.merchant.fragment;

import com.ixlemex.merchant.net.ErrorCallback;

/**
 * Forwards any search failure unchanged to the fragment's onSearchError, and keeps a strong
 * reference to that fragment.
 */
final class CouponListErrorCallback implements ErrorCallback {
    private final CouponListFragment fragment;

    private CouponListErrorCallback(CouponListFragment fragment) {
        this.fragment = fragment;
    }

    public static ErrorCallback create(CouponListFragment fragment) {
        return new CouponListErrorCallback(fragment);
    }

    @Override
    public void onError(Throwable error) {
        fragment.onSearchError(error);
    }
}
