package com.ixlemex.merchant.fragment;

import com.ixlemex.merchant.net.SuccessCallback;

import java.util.List;

/**
 * Hands each loaded page to onPageLoaded. A response that is not a List throws ClassCastException.
 */
final class CouponListSuccessListener implements SuccessCallback {
    private final CouponListFragment fragment;

    private CouponListSuccessListener(CouponListFragment couponListFragment) {
        fragment = couponListFragment;
    }

    public static SuccessCallback create(CouponListFragment couponListFragment) {
        return new CouponListSuccessListener(couponListFragment);
    }

    @Override
    public void onSuccess(Object response) {
        fragment.onPageLoaded((List) response);
    }
}
