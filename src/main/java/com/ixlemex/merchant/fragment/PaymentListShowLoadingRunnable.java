/*
 * Defers the payment list's switch to its loading layout until run, so it can be queued; the
 * fragment is fixed at creation.
 */
package com.ixlemex.merchant.fragment;

/**
 * Calls showLoadingLayout when run. It holds the fragment strongly for as long as the Runnable
 * lives.
 */
final class PaymentListShowLoadingRunnable implements Runnable {
  private final PaymentListFragment fragment;

  private PaymentListShowLoadingRunnable(PaymentListFragment fragment) {
    this.fragment = fragment;
  }

  public static Runnable create(PaymentListFragment fragment) {
    return new PaymentListShowLoadingRunnable(fragment);
  }

  @Override
  public void run() {
    fragment.showLoadingLayout();
  }
}
