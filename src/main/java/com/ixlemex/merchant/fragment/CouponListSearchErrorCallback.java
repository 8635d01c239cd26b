/*
 * Error side of the coupon search; page-load failures take CouponListPageErrorListener instead, so
 * each failure reaches its own handler on the fragment.
 */
package com.ixlemex.merchant.fragment;

import com.ixlemex.merchant.net.ErrorCallback;

/**
 * Forwards any search failure unchanged to the fragment's onSearchError, and keeps a strong
 * reference to that fragment.
 */
final class CouponListSearchErrorCallback implements ErrorCallback {
    private final CouponListFragment fragment;

    private CouponListSearchErrorCallback(CouponListFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Returns the interface type; each call wraps the given fragment in a new instance.
     */
    public static ErrorCallback create(CouponListFragment fragment) {
        return new CouponListSearchErrorCallback(fragment);
    }

    @Override
    public void onError(Throwable error) {
        fragment.onSearchError(error);
    }
}
