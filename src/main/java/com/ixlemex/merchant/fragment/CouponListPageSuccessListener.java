/*
 * Adapts CouponListFragment to SuccessCallback for page loads; the fragment is fixed at creation
 * and held strongly while the callback lives.
 */
package com.ixlemex.merchant.fragment;

import com.ixlemex.merchant.net.SuccessCallback;

import java.util.List;

/**
 * Hands each loaded page to onPageLoaded. A response that is not a List throws ClassCastException.
 */
final class CouponListPageSuccessListener implements SuccessCallback {
    private final CouponListFragment fragment;

    private CouponListPageSuccessListener(CouponListFragment couponListFragment) {
        fragment = couponListFragment;
    }

    public static SuccessCallback create(CouponListFragment couponListFragment) {
        return new CouponListPageSuccessListener(couponListFragment);
    }

    @Override
    public void onSuccess(Object response) {
        // A null response passes the cast and reaches onPageLoaded as null.
        fragment.onPageLoaded((List) response);
    }
}
