package com.ixlemex.merchant.fragment;

/**
 * Runnable whose only action is showErrorState on the list fragment.
 */
final class CouponListLoadRunnable implements Runnable {
    private final CouponListFragment fragment;

    private CouponListLoadRunnable(CouponListFragment couponListFragment) {
        fragment = couponListFragment;
    }

    public static Runnable create(CouponListFragment couponListFragment) {
        return new CouponListLoadRunnable(couponListFragment);
    }

    @Override
    public void run() {
        fragment.showErrorState();
    }
}
