package com.ixlemex.merchant.fragment;

/**
 * Runnable whose only action is showRefreshing on the list fragment.
 */
final class CouponListUpdateRunnable implements Runnable {
    private final CouponListFragment fragment;

    private CouponListUpdateRunnable(CouponListFragment couponListFragment) {
        fragment = couponListFragment;
    }

    public static Runnable create(CouponListFragment couponListFragment) {
        return new CouponListUpdateRunnable(couponListFragment);
    }

    @Override
    public void run() {
        fragment.showRefreshing();
    }
}
