package com.ixlemex.merchant.fragment;

import com.ixlemex.merchant.net.SuccessCallback;

import java.util.List;

/**
 * Forwards a successful page load to the fragment's static merge step. The result must be a List,
 * or the cast here throws.
 */
final class CouponListSuccessCallback implements SuccessCallback {
    private final CouponListFragment fragment;

    private CouponListSuccessCallback(CouponListFragment fragment) {
        this.fragment = fragment;
    }

    public static SuccessCallback create(CouponListFragment fragment) {
        return new CouponListSuccessCallback(fragment);
    }

    @Override
    public void onLoadSucceeded(Object result) {
        CouponListFragment.mergeCoupons(fragment, (List) result);
    }
}
