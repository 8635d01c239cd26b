/*
 * Defers the coupon list's switch to its empty state until run, so the switch can be queued; the
 * fragment is fixed at creation and held strongly.
 */
package com.ixlemex.merchant.fragment;

/**
 * Runnable holding a CouponListFragment that calls its showEmptyState when run.
 */
final class CouponListShowEmptyRunnable implements Runnable {
    private final CouponListFragment fragment;

    private CouponListShowEmptyRunnable(final CouponListFragment fragment) {
        this.fragment = fragment;
    }

    public static Runnable create(final CouponListFragment fragment) {
        return new CouponListShowEmptyRunnable(fragment);
    }

    @Override
    public void run() {
        fragment.showEmptyState();
    }
}
