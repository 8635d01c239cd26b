package com.ixlemex.merchant.fragment;

import com.ixlemex.merchant.net.ErrorCallback;

/**
 * Forwards any load failure unchanged to the fragment's static error handler, and keeps a strong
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
        CouponListFragment.onPageLoadError(fragment, error);
    }
}
