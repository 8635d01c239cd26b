/*
 * Adapts SwipeRefreshLayout's refresh callback to a PaymentListFragment, passing each
 * pull-to-refresh to the fragment's onRefresh through an instance made only by create.
 */
package com.ixlemex.merchant.fragment;

import android.support.v4.widget.SwipeRefreshLayout;

final class PaymentListRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
  private final PaymentListFragment fragment;

  private PaymentListRefreshListener(PaymentListFragment fragment) {
    this.fragment = fragment;
  }

  public static SwipeRefreshLayout.OnRefreshListener create(PaymentListFragment fragment) {
    return new PaymentListRefreshListener(fragment);
  }

  @Override
  public void onRefresh() {
    fragment.onRefresh();
  }
}
