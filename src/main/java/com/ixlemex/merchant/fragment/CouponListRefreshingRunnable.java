package com.ixlemex.merchant.fragment;

/**
 * Runnable holding a CouponListFragment that calls its showLoadingState when run.
 */
final class CouponListRefreshingRunnable implements Runnable {
    private final CouponListFragment fragment;

    private CouponListRefreshingRunnable(final CouponListFragment fragment) {
        this.fragment = fragment;
    }

    public static Runnable create(final CouponListFragment fragment) {
        return new CouponListRefreshingRunnable(fragment);
    }

    @Override
    public void run() {
        fragment.showLoadingState();
    }
}
