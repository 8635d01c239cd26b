/*
 * Error side of a payment request from the list; load failures take PaymentListLoadErrorCallback
 * instead. create wraps the fragment in a new instance, held strongly while the callback lives.
 */
package com.ixlemex.merchant.fragment;

import com.ixlemex.merchant.net.ErrorCallback;

final class PaymentRequestErrorCallback implements ErrorCallback {
  private final PaymentListFragment fragment;

  private PaymentRequestErrorCallback(PaymentListFragment fragment) {
    this.fragment = fragment;
  }

  public static ErrorCallback create(PaymentListFragment fragment) {
    return new PaymentRequestErrorCallback(fragment);
  }

  @Override
  public void onError(Throwable throwable) {
    // Passes the throwable unchanged to the fragment's onPaymentRequestError. Nothing is caught,
    // wrapped or filtered here.
    fragment.onPaymentRequestError(throwable);
  }
}
