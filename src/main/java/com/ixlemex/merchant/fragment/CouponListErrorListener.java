package com.ixlemex.merchant.fragment;

import com.ixlemex.merchant.net.ErrorCallback;

/**
 * Passes any page-load failure to onPageLoadError on the list fragment.
 */
final class CouponListErrorListener implements ErrorCallback {
    private final CouponListFragment fragment;

    private CouponListErrorListener(CouponListFragment couponListFragment) {
        fragment = couponListFragment;
    }

    public static ErrorCallback create(CouponListFragment couponListFragment) {
        return new CouponListErrorListener(couponListFragment);
    }

    @Override
    public void onError(Throwable throwable) {
        fragment.onPageLoadError(throwable);
    }
}
