package com.ixlemex.merchant.fragment;

/**
 * Calls showLastRequestDate when run. It holds the fragment strongly for as long as the Runnable
 * lives.
 */
final class PaymentListRunnable8 implements Runnable {
  private final PaymentListFragment fragment;

  private PaymentListRunnable8(PaymentListFragment fragment) {
    this.fragment = fragment;
  }

  public static Runnable create(PaymentListFragment fragment) {
    return new PaymentListRunnable8(fragment);
  }

  @Override
  public void run() {
    fragment.showLastRequestDate();
  }
}
