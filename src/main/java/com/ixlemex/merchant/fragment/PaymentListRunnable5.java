package com.ixlemex.merchant.fragment;

/**
 * Calls showErrorLayout when run. It holds the fragment strongly for as long as the Runnable
 * lives.
 */
final class PaymentListRunnable5 implements Runnable {
  private final PaymentListFragment fragment;

  private PaymentListRunnable5(PaymentListFragment fragment) {
    this.fragment = fragment;
  }

  public static Runnable create(PaymentListFragment fragment) {
    return new PaymentListRunnable5(fragment);
  }

  @Override
  public void run() {
    fragment.showErrorLayout();
  }
}
