/*
 * Defers the coupon list's switch to its loading state until run, so the switch can be queued; the
 * fragment is fixed at creation and held strongly.
 */
package com.ixlemex.merchant.fragment;

/**
 * Runnable holding a CouponListFragment that calls its showLoadingState when run.
 */
final class CouponListShowLoadingRunnable implements Runnable {
    private final CouponListFragment fragment;

    private CouponListShowLoadingRunnable(final CouponListFragment fragment) {
        this.fragment = fragment;
    }

    public static Runnable create(final CouponListFragment fragment) {
        return new CouponListShowLoadingRunnable(fragment);
    }

    @Override
    public void run() {
        fragment.showLoadingState();
    }
}
