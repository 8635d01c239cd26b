package com.ixlemex.merchant.fragment;

/**
 * Runnable that calls runSearch on the held SearchTimerTask when run.
 */
final class CouponListCallbackRunnable implements Runnable {
    private final SearchTimerTask fragment;

    private CouponListCallbackRunnable(final SearchTimerTask fragment) {
        this.fragment = fragment;
    }

    public static Runnable create(final SearchTimerTask fragment) {
        return new CouponListCallbackRunnable(fragment);
    }

    @Override
    public void run() {
        fragment.runSearch();
    }
}
