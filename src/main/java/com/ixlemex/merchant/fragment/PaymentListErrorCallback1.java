package com.ixlemex.merchant.fragment;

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
  public void onError(Throwable throwable) {
    // Passes the throwable unchanged to the fragment's onPaymentsError. Nothing is caught,
    // wrapped or filtered here.
    fragment.onPaymentsError(throwable);
  }
}
