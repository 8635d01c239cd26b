package com.ixlemex.merchant.fragment;

/**
 * Runnable holding a CouponListFragment that calls its showContentState when run.
 */
final class CouponListLoadingRunnable implements Runnable {
    private final CouponListFragment fragment;

    private CouponListLoadingRunnable(final CouponListFragment fragment) {
        this.fragment = fragment;
    }

    public static Runnable create(final CouponListFragment fragment) {
        return new CouponListLoadingRunnable(fragment);
    }

    @Override
    public void run() {
        fragment.showContentState();
    }
}
