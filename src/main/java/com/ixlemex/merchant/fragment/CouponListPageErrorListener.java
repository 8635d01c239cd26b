/*
 * Adapts CouponListFragment to the network ErrorCallback for page loads; the fragment is fixed at
 * creation and held strongly, and the throwable is passed on unchanged.
 */
package com.ixlemex.merchant.fragment;

import com.ixlemex.merchant.net.ErrorCallback;

/**
 * Passes any page-load failure to onPageLoadError on the list fragment.
 */
final class CouponListPageErrorListener implements ErrorCallback {
    private final CouponListFragment fragment;

    private CouponListPageErrorListener(CouponListFragment couponListFragment) {
        fragment = couponListFragment;
    }

    /**
     * Returns the interface type, so callers depend only on ErrorCallback.
     */
    public static ErrorCallback create(CouponListFragment couponListFragment) {
        return new CouponListPageErrorListener(couponListFragment);
    }

    @Override
    public void onError(Throwable throwable) {
        fragment.onPageLoadError(throwable);
    }
}
