package com.ixlemex.merchant.fragment;

import android.support.v4.widget.SwipeRefreshLayout;

/**
 * Calls resetAndLoad on the list fragment each time a() is invoked.
 */
final class CouponListRefreshListener implements SwipeRefreshLayout.b_2 {
    private final CouponListFragment fragment;

    private CouponListRefreshListener(CouponListFragment couponListFragment) {
        fragment = couponListFragment;
    }

    public static SwipeRefreshLayout.b_2 create(CouponListFragment couponListFragment) {
        return new CouponListRefreshListener(couponListFragment);
    }

    @Override
    public void a() {
        fragment.resetAndLoad();
    }
}
