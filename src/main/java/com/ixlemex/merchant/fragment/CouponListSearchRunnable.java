/*
 * Lets the search step of a SearchTimerTask be passed wherever a Runnable is taken; the task is
 * fixed at creation and held strongly, and each run searches again.
 */
package com.ixlemex.merchant.fragment;

/**
 * Runnable that calls runSearch on the held SearchTimerTask when run.
 */
final class CouponListSearchRunnable implements Runnable {
    private final SearchTimerTask task;

    private CouponListSearchRunnable(final SearchTimerTask task) {
        this.task = task;
    }

    public static Runnable create(final SearchTimerTask task) {
        return new CouponListSearchRunnable(task);
    }

    @Override
    public void run() {
        task.runSearch();
    }
}
