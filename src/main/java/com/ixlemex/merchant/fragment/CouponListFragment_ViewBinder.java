/*
 * Hands ButterKnife binding of a CouponListFragment to a new CouponListFragmentUnbinder made from
 * the target, finder and source.
 */
package com.ixlemex.merchant.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CouponListFragment_ViewBinder implements ViewBinder<CouponListFragment> {
  @Override
  public Unbinder bind(Finder finder, CouponListFragment target, Object source) {
    return new CouponListFragmentUnbinder<>(target, finder, source);
  }
}
