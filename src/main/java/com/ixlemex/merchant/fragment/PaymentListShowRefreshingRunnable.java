/*
 * Defers the payment list's refreshing indicator until run, so the change can be queued; the
 * fragment is fixed at creation and each run calls it again.
 */
package com.ixlemex.merchant.fragment;

/**
 * Calls showRefreshing when run. It holds the fragment strongly for as long as the Runnable lives.
 */
final class PaymentListShowRefreshingRunnable implements Runnable {
  private final PaymentListFragment fragment;

  private PaymentListShowRefreshingRunnable(PaymentListFragment fragment) {
    this.fragment = fragment;
  }

  public static Runnable create(PaymentListFragment fragment) {
    return new PaymentListShowRefreshingRunnable(fragment);
  }

  @Override
  public void run() {
    fragment.showRefreshing();
  }
}
