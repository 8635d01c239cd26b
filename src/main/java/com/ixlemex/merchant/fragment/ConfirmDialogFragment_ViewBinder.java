package com.ixlemex.merchant.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Connects ButterKnife binding to ConfirmDialogFragment: bind passes target, finder and source to
 * a ConfirmDialogFragmentBinder and returns it as the Unbinder.
 */
public final class ConfirmDialogFragment_ViewBinder implements ViewBinder<ConfirmDialogFragment> {
  @Override
  public Unbinder bind(Finder finder, ConfirmDialogFragment target, Object source) {
    return new ConfirmDialogFragmentBinder<>(target, finder, source);
  }
}
