package com.ixlemex.merchant.fragment;

/**
 * Calls showContentLayout when run. It holds the fragment strongly for as long as the Runnable
 * lives.
 */
final class PaymentListRunnable3 implements Runnable {
  private final PaymentListFragment fragment;

  private PaymentListRunnable3(PaymentListFragment fragment) {
    this.fragment = fragment;
  }

  public static Runnable create(PaymentListFragment fragment) {
    return new PaymentListRunnable3(fragment);
  }

  @Override
  public void run() {
    fragment.showContentLayout();
  }
}
