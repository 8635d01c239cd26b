package com.ixlemex.merchant.fragment;

/**
 * Calls showLoadingLayout when run. It holds the fragment strongly for as long as the Runnable
 * lives.
 */
final class PaymentListRunnable2 implements Runnable {
  private final PaymentListFragment fragment;

  private PaymentListRunnable2(PaymentListFragment fragment) {
    this.fragment = fragment;
  }

  public static Runnable create(PaymentListFragment fragment) {
    return new PaymentListRunnable2(fragment);
  }

  @Override
  public void run() {
    fragment.showLoadingLayout();
  }
}
