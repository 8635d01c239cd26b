/*
 * ButterKnife binder for PaymentViewHolder: it does all lookups through a new
 * PaymentViewHolderUnbinder and returns it for later unbinding.
 */
package com.ixlemex.merchant.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PaymentViewHolder_ViewBinder implements ViewBinder<PaymentViewHolder> {
    @Override
    public Unbinder bind(Finder finder, PaymentViewHolder target, Object source) {
        return new PaymentViewHolderUnbinder<PaymentViewHolder>(target, finder, source);
    }
}
