package com.ixlemex.merchant.fragment;

/**
 * Runnable holding a CouponListFragment that calls its showEmptyState when run.
 */
final class CouponListContentRunnable implements Runnable {
    private final CouponListFragment fragment;

    private CouponListContentRunnable(final CouponListFragment fragment) {
        this.fragment = fragment;
    }

    public static Runnable create(final CouponListFragment fragment) {
        return new CouponListContentRunnable(fragment);
    }

    @Override
    public void run() {
        fragment.showEmptyState();
    }
}
