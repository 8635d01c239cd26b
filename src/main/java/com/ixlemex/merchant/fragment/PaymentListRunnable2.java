package com.ixlemex.merchant.fragment;

import java.lang.invoke.LambdaForm$Hidden;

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
  @LambdaForm$Hidden
  public void run() {
    fragment.showLoadingLayout();
  }
}
