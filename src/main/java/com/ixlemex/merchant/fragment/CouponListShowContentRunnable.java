/*
 * Defers the coupon list's switch to its content state until run, so the switch can be queued; the
 * fragment is fixed at creation and held strongly.
 */
package com.ixlemex.merchant.fragment;

/**
 * Runnable holding a CouponListFragment that calls its showContentState when run.
 */
final class CouponListShowContentRunnable implements Runnable {
    private final CouponListFragment fragment;

    private CouponListShowContentRunnable(final CouponListFragment fragment) {
        this.fragment = fragment;
    }

    public static Runnable create(final CouponListFragment fragment) {
        return new CouponListShowContentRunnable(fragment);
    }

    @Override
    public void run() {
        fragment.showContentState();
    }
}
