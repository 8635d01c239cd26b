/*
 * Hands a successful network result to the payment list fragment: create wraps the fragment, and
 * onSuccess casts the result and passes it to onPaymentRequested.
 */
package com.ixlemex.merchant.fragment;

import com.ixlemex.merchant.model.entity.PaymentRequestResponse;

import com.ixlemex.merchant.net.SuccessCallback;

final class PaymentRequestSuccessCallback implements SuccessCallback {
  /**
   * Kept strongly for as long as the callback is referenced.
   */
  private final PaymentListFragment fragment;

  private PaymentRequestSuccessCallback(PaymentListFragment fragment) {
    this.fragment = fragment;
  }

  public static SuccessCallback create(PaymentListFragment fragment) {
    return new PaymentRequestSuccessCallback(fragment);
  }

  @Override
  public void onSuccess(Object result) {
    // Unchecked cast: any result that is not a PaymentRequestResponse throws ClassCastException
    // here. A null result is passed through as null.
    fragment.onPaymentRequested((PaymentRequestResponse) result);
  }
}
