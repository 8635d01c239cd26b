package com.ixlemex.merchant.fragment;

import java.lang.invoke.LambdaForm$Hidden;

import com.ixlemex.merchant.net.ErrorCallback;

final class PaymentListErrorCallback1 implements ErrorCallback {
  private final PaymentListFragment fragment;

  private PaymentListErrorCallback1(PaymentListFragment fragment) {
    this.fragment = fragment;
  }

  public static ErrorCallback create(PaymentListFragment fragment) {
    return new PaymentListErrorCallback1(fragment);
  }

  @Override
  @LambdaForm$Hidden
  public void onError(Throwable throwable) {
    // Passes the throwable unchanged to the fragment's static access$1500. Nothing is caught,
    // wrapped or filtered here.
    PaymentListFragment.access$1500(fragment, throwable);
  }
}
