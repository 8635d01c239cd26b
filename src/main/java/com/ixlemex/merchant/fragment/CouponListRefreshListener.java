/*
 * Adapts a CouponListFragment to SwipeRefreshLayout's refresh callback. The constructor is
 * private, so instances come only from create.
 */
package com.ixlemex.merchant.fragment;

import android.support.v4.widget.SwipeRefreshLayout;

/**
 * Calls resetAndLoad on the list fragment each time onRefresh() is invoked.
 */
final class CouponListRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    private final CouponListFragment fragment;

    private CouponListRefreshListener(CouponListFragment couponListFragment) {
        fragment = couponListFragment;
    }

    public static SwipeRefreshLayout.OnRefreshListener create(CouponListFragment couponListFragment) {
        return new CouponListRefreshListener(couponListFragment);
    }

    @Override
    public void onRefresh() {
        fragment.resetAndLoad();
    }
}
