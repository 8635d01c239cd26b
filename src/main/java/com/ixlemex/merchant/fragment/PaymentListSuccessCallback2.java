package com.ixlemex.merchant.fragment;

import com.ixlemex.merchant.model.entity.PaymentRequestResponse;

import com.ixlemex.merchant.net.SuccessCallback;

final class PaymentListSuccessCallback2 implements SuccessCallback {
  private final PaymentListFragment fragment;

  private PaymentListSuccessCallback2(PaymentListFragment fragment) {
    this.fragment = fragment;
  }

  public static SuccessCallback create(PaymentListFragment fragment) {
    return new PaymentListSuccessCallback2(fragment);
  }

  @Override
  public void onSuccess(Object result) {
    // Unchecked cast: any result that is not a PaymentRequestResponse throws ClassCastException
    // here. A null result is passed through as null.
    fragment.onPaymentRequested((PaymentRequestResponse) result);
  }
}
