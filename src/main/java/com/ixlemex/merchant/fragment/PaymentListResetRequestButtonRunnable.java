/*
 * Defers resetting the payment request button until run, so the reset can be queued; the fragment
 * is fixed at creation and each run calls it again.
 */
package com.ixlemex.merchant.fragment;

/**
 * Calls resetRequestButton when run. It holds the fragment strongly for as long as the Runnable
 * lives.
 */
final class PaymentListResetRequestButtonRunnable implements Runnable {
  private final PaymentListFragment fragment;

  private PaymentListResetRequestButtonRunnable(PaymentListFragment fragment) {
    this.fragment = fragment;
  }

  public static Runnable create(PaymentListFragment fragment) {
    return new PaymentListResetRequestButtonRunnable(fragment);
  }

  @Override
  public void run() {
    fragment.resetRequestButton();
  }
}
