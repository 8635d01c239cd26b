/*
 * Defers the payment list's switch to its content layout until run, so it can be queued; the
 * fragment is fixed at creation.
 */
package com.ixlemex.merchant.fragment;

/**
 * Calls showContentLayout when run. It holds the fragment strongly for as long as the Runnable
 * lives.
 */
final class PaymentListShowContentRunnable implements Runnable {
  private final PaymentListFragment fragment;

  private PaymentListShowContentRunnable(PaymentListFragment fragment) {
    this.fragment = fragment;
  }

  public static Runnable create(PaymentListFragment fragment) {
    return new PaymentListShowContentRunnable(fragment);
  }

  @Override
  public void run() {
    fragment.showContentLayout();
  }
}
