/*
 * Defers the coupon list's switch to its error state until run, so the switch can be queued; the
 * fragment is fixed at creation and held strongly.
 */
package com.ixlemex.merchant.fragment;

/**
 * Runnable whose only action is showErrorState on the list fragment.
 */
final class CouponListShowErrorRunnable implements Runnable {
    private final CouponListFragment fragment;

    private CouponListShowErrorRunnable(CouponListFragment couponListFragment) {
        fragment = couponListFragment;
    }

    public static Runnable create(CouponListFragment couponListFragment) {
        return new CouponListShowErrorRunnable(couponListFragment);
    }

    @Override
    public void run() {
        fragment.showErrorState();
    }
}
