/*
 * Makes ButterKnife bind a ProductListFragment by creating a ProductListFragmentBinding, which
 * acts as the Unbinder that is returned.
 */
package com.ixlemex.merchant.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ProductListFragment_ViewBinder implements ViewBinder<ProductListFragment> {

    @Override
    public Unbinder bind(Finder finder, ProductListFragment target, Object source) {
        return new ProductListFragmentBinding<>(target, finder, source);
    }
}
