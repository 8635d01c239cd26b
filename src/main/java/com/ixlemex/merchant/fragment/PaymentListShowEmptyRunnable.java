/*
 * Defers the payment list's switch to its empty layout until run, so it can be queued; the
 * fragment is fixed at creation.
 */
package com.ixlemex.merchant.fragment;

/**
 * Calls showEmptyLayout when run. It holds the fragment strongly for as long as the Runnable
 * lives.
 */
final class PaymentListShowEmptyRunnable implements Runnable {
  private final PaymentListFragment fragment;

  private PaymentListShowEmptyRunnable(PaymentListFragment fragment) {
    this.fragment = fragment;
  }

  public static Runnable create(PaymentListFragment fragment) {
    return new PaymentListShowEmptyRunnable(fragment);
  }

  @Override
  public void run() {
    fragment.showEmptyLayout();
  }
}
