package com.ixlemex.merchant.fragment;

import java.lang.invoke.LambdaForm$Hidden;

import com.ixlemex.merchant.net.ErrorCallback;

final class PaymentListErrorCallback2 implements ErrorCallback {
  private final PaymentListFragment fragment;

  private PaymentListErrorCallback2(PaymentListFragment fragment) {
    this.fragment = fragment;
  }

  public static ErrorCallback create(PaymentListFragment fragment) {
    return new PaymentListErrorCallback2(fragment);
  }

  @Override
  @LambdaForm$Hidden
  public void onError(Throwable throwable) {
    // Passes the throwable unchanged to the fragment's static access$1800. Nothing is caught,
    // wrapped or filtered here.
    PaymentListFragment.access$1800(fragment, throwable);
  }
}
