/*
 * Defers the payment list's switch to its error layout until run, so it can be queued; the
 * fragment is fixed at creation.
 */
package com.ixlemex.merchant.fragment;

/**
 * Calls showErrorLayout when run. It holds the fragment strongly for as long as the Runnable
 * lives.
 */
final class PaymentListShowErrorRunnable implements Runnable {
  private final PaymentListFragment fragment;

  private PaymentListShowErrorRunnable(PaymentListFragment fragment) {
    this.fragment = fragment;
  }

  public static Runnable create(PaymentListFragment fragment) {
    return new PaymentListShowErrorRunnable(fragment);
  }

  @Override
  public void run() {
    fragment.showErrorLayout();
  }
}
