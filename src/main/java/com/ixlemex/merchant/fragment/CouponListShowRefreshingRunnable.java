/*
 * Defers the coupon list's refreshing indicator until run, so the change can be queued; the
 * fragment is fixed at creation and held strongly, and each run calls it again.
 */
package com.ixlemex.merchant.fragment;

/**
 * Runnable whose only action is showRefreshing on the list fragment.
 */
final class CouponListShowRefreshingRunnable implements Runnable {
    private final CouponListFragment fragment;

    private CouponListShowRefreshingRunnable(CouponListFragment couponListFragment) {
        fragment = couponListFragment;
    }

    public static Runnable create(CouponListFragment couponListFragment) {
        return new CouponListShowRefreshingRunnable(couponListFragment);
    }

    @Override
    public void run() {
        fragment.showRefreshing();
    }
}
