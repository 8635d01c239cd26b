package com.ixlemex.merchant.fragment;

/**
 * Calls showEmptyLayout when run. It holds the fragment strongly for as long as the Runnable
 * lives.
 */
final class PaymentListRunnable4 implements Runnable {
  private final PaymentListFragment fragment;

  private PaymentListRunnable4(PaymentListFragment fragment) {
    this.fragment = fragment;
  }

  public static Runnable create(PaymentListFragment fragment) {
    return new PaymentListRunnable4(fragment);
  }

  @Override
  public void run() {
    fragment.showEmptyLayout();
  }
}
