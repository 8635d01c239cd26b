/*
 * Connects ButterKnife to ProductFragment: bind passes target, finder and source to
 * ProductFragmentBinding and returns it as the Unbinder.
 */
package com.ixlemex.merchant.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ProductFragment_ViewBinder implements ViewBinder<ProductFragment> {
  @Override
  public Unbinder bind(Finder finder, ProductFragment target, Object source) {
    return new ProductFragmentBinding<>(target, finder, source);
  }
}
