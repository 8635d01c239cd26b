/*
 * Hands ButterKnife binding of an InvalidateDialogFragment to a new
 * InvalidateDialogFragmentBinding made from the target, finder and source.
 */
package com.ixlemex.merchant.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class InvalidateDialogFragment_ViewBinder implements ViewBinder<InvalidateDialogFragment> {
  @Override
  public Unbinder bind(Finder finder, InvalidateDialogFragment target, Object source) {
    return new InvalidateDialogFragmentBinding<>(target, finder, source);
  }
}
