/*
 * ButterKnife binder for CouponViewHolder: it does all lookups through a new
 * CouponViewHolderUnbinder and returns it for later unbinding.
 */
package com.ixlemex.merchant.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CouponViewHolder_ViewBinder implements ViewBinder<CouponViewHolder> {
    @Override
    public Unbinder bind(Finder finder, CouponViewHolder target, Object source) {
        return new CouponViewHolderUnbinder<CouponViewHolder>(target, finder, source);
    }
}
