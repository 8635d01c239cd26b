/*
 * Makes ButterKnife bind a ProfileFragment by creating a ProfileFragmentBinding, which acts as the
 * Unbinder that is returned.
 */
package com.ixlemex.merchant.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ProfileFragment_ViewBinder implements ViewBinder<ProfileFragment> {

    @Override
    public Unbinder bind(Finder finder, ProfileFragment target, Object source) {
        return new ProfileFragmentBinding<>(target, finder, source);
    }
}
