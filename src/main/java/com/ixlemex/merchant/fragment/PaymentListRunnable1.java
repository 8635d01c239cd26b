package com.ixlemex.merchant.fragment;

/**
 * Calls showRefreshing when run. It holds the fragment strongly for as long as the Runnable lives.
 */
final class PaymentListRunnable1 implements Runnable {
  private final PaymentListFragment fragment;

  private PaymentListRunnable1(PaymentListFragment fragment) {
    this.fragment = fragment;
  }

  public static Runnable create(PaymentListFragment fragment) {
    return new PaymentListRunnable1(fragment);
  }

  @Override
  public void run() {
    fragment.showRefreshing();
  }
}
