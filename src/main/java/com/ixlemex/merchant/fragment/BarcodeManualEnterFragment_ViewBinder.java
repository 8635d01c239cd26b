package com.ixlemex.merchant.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Connects ButterKnife binding to BarcodeManualEnterFragment: bind hands target, finder and source
 * to a BarcodeManualEnterFragmentBinder and returns it as the Unbinder.
 */
public final class BarcodeManualEnterFragment_ViewBinder implements ViewBinder<BarcodeManualEnterFragment> {
  @Override
  public Unbinder bind(Finder finder, BarcodeManualEnterFragment target, Object source) {
    return new BarcodeManualEnterFragmentBinder<>(target, finder, source);
  }
}
