package com.ixlemex.merchant.fragment;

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
  public void onError(Throwable throwable) {
    // Passes the throwable unchanged to the fragment's onPaymentRequestError. Nothing is caught,
    // wrapped or filtered here.
    fragment.onPaymentRequestError(throwable);
  }
}
