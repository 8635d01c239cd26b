package com.ixlemex.merchant.fragment;

/**
 * Runnable that calls runPosted on the held CouponListFragment$2 when run.
 */
final class CouponListCallbackRunnable implements Runnable {
    private final CouponListFragment$2 fragment;

    private CouponListCallbackRunnable(final CouponListFragment$2 fragment) {
        this.fragment = fragment;
    }

    public static Runnable create(final CouponListFragment$2 fragment) {
        return new CouponListCallbackRunnable(fragment);
    }

    @Override
    public void run() {
        fragment.runPosted();
    }
}
