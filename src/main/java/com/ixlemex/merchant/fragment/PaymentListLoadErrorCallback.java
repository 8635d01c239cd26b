/*
 * Error side of loading the payment list; failures of a payment request take
 * PaymentRequestErrorCallback instead. create wraps the fragment, held strongly while the callback
 * lives.
 */
package com.ixlemex.merchant.fragment;

import com.ixlemex.merchant.net.ErrorCallback;

final class PaymentListLoadErrorCallback implements ErrorCallback {
  private final PaymentListFragment fragment;

  private PaymentListLoadErrorCallback(PaymentListFragment fragment) {
    this.fragment = fragment;
  }

  public static ErrorCallback create(PaymentListFragment fragment) {
    return new PaymentListLoadErrorCallback(fragment);
  }

  @Override
  public void onError(Throwable throwable) {
    // Passes the throwable unchanged to the fragment's onPaymentsError. Nothing is caught,
    // wrapped or filtered here.
    fragment.onPaymentsError(throwable);
  }
}
