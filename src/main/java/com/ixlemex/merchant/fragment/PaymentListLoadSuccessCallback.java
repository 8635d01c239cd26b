/*
 * Success side of loading the payment list: create wraps PaymentListFragment in a new instance,
 * returned as SuccessCallback, and each result goes to onPaymentsLoaded. The fragment is held
 * strongly while the callback lives.
 */
package com.ixlemex.merchant.fragment;

import java.util.List;

import com.ixlemex.merchant.net.SuccessCallback;

final class PaymentListLoadSuccessCallback implements SuccessCallback {
  private final PaymentListFragment fragment;

  private PaymentListLoadSuccessCallback(PaymentListFragment fragment) {
    this.fragment = fragment;
  }

  public static SuccessCallback create(PaymentListFragment fragment) {
    return new PaymentListLoadSuccessCallback(fragment);
  }

  @Override
  public void onSuccess(Object result) {
    // Unchecked cast: a non-List result throws ClassCastException before the fragment sees it. A
    // null result is passed through as null.
    fragment.onPaymentsLoaded((List) result);
  }
}
