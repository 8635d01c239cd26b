/*
 * Connects ButterKnife to PaymentListFragment: bind hands the target, finder and source to
 * PaymentListFragmentBinding and returns that object as the Unbinder.
 */
package com.ixlemex.merchant.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PaymentListFragment_ViewBinder implements ViewBinder<PaymentListFragment> {
  @Override
  public Unbinder bind(Finder finder, PaymentListFragment target, Object source) {
    return new PaymentListFragmentBinding<>(target, finder, source);
  }
}
