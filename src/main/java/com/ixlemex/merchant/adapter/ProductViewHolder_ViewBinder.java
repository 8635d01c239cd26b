/*
 * ButterKnife binder for ProductViewHolder: it passes target, finder and source to a new
 * ProductViewHolderBinder and returns that as the Unbinder.
 */
package com.ixlemex.merchant.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ProductViewHolder_ViewBinder implements ViewBinder<ProductViewHolder> {
    @Override
    public Unbinder bind(Finder finder, ProductViewHolder target, Object source) {
        return new ProductViewHolderBinder<ProductViewHolder>(target, finder, source);
    }
}
