package com.ixlemex.merchant.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Connects ButterKnife binding to BarcodeScanFragment: bind passes target, finder and source to a
 * BarcodeScanFragmentBinder and returns it.
 */
public final class BarcodeScanFragment_ViewBinder implements ViewBinder<BarcodeScanFragment> {
  @Override
  public Unbinder bind(Finder finder, BarcodeScanFragment target, Object source) {
    return new BarcodeScanFragmentBinder<>(target, finder, source);
  }
}
