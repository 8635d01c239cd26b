/*
 * Defers showing the last request date on the payment list until run, so it can be queued; the
 * fragment is fixed at creation and each run shows it again.
 */
package com.ixlemex.merchant.fragment;

/**
 * Calls showLastRequestDate when run. It holds the fragment strongly for as long as the Runnable
 * lives.
 */
final class PaymentListShowLastRequestDateRunnable implements Runnable {
  private final PaymentListFragment fragment;

  private PaymentListShowLastRequestDateRunnable(PaymentListFragment fragment) {
    this.fragment = fragment;
  }

  public static Runnable create(PaymentListFragment fragment) {
    return new PaymentListShowLastRequestDateRunnable(fragment);
  }

  @Override
  public void run() {
    fragment.showLastRequestDate();
  }
}
