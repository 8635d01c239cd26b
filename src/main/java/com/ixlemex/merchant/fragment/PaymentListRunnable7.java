package com.ixlemex.merchant.fragment;

/**
 * Calls resetRequestButton when run. It holds the fragment strongly for as long as the Runnable
 * lives.
 */
final class PaymentListRunnable7 implements Runnable {
  private final PaymentListFragment fragment;

  private PaymentListRunnable7(PaymentListFragment fragment) {
    this.fragment = fragment;
  }

  public static Runnable create(PaymentListFragment fragment) {
    return new PaymentListRunnable7(fragment);
  }

  @Override
  public void run() {
    fragment.resetRequestButton();
  }
}
