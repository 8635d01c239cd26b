package com.ixlemex.merchant.fragment;

/**
 * Calls showRequestingProgress when run. It holds the fragment strongly for as long as the
 * Runnable lives.
 */
final class PaymentListRunnable6 implements Runnable {
  private final PaymentListFragment fragment;

  private PaymentListRunnable6(PaymentListFragment fragment) {
    this.fragment = fragment;
  }

  public static Runnable create(PaymentListFragment fragment) {
    return new PaymentListRunnable6(fragment);
  }

  @Override
  public void run() {
    fragment.showRequestingProgress();
  }
}
