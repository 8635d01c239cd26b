/*
 * Defers the payment list's request-in-progress indicator until run, so the change can be queued;
 * the fragment is fixed at creation and each run calls it again.
 */
package com.ixlemex.merchant.fragment;

/**
 * Calls showRequestingProgress when run. It holds the fragment strongly for as long as the
 * Runnable lives.
 */
final class PaymentListShowRequestingProgressRunnable implements Runnable {
  private final PaymentListFragment fragment;

  private PaymentListShowRequestingProgressRunnable(PaymentListFragment fragment) {
    this.fragment = fragment;
  }

  public static Runnable create(PaymentListFragment fragment) {
    return new PaymentListShowRequestingProgressRunnable(fragment);
  }

  @Override
  public void run() {
    fragment.showRequestingProgress();
  }
}
