/*
 * Fills every view field of a PaymentViewHolder from required lookups in the source, and unbind
 * clears them all again. Unlike the coupon version, no listeners are attached, so unbind only
 * nulls fields; it may run only once per instance.
 */
package com.ixlemex.merchant.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.ixlemex.merchant.R;

/**
 * The type parameter lets the same unbinder serve PaymentViewHolder and its subclasses.
 */
public class PaymentViewHolderUnbinder<T extends PaymentViewHolder> implements Unbinder {
    protected T target;

    public PaymentViewHolderUnbinder(T binding, Finder finder, Object source) {
        target = binding;

        // Each text argument names the field the lookup is for, so a missing or mistyped view can
        // be reported by field.
        binding.infoArea = finder.findRequiredView(source, R.id.info_area, "field 'infoArea'");
        binding.detailsArea = finder.findRequiredView(source, R.id.details_area, "field 'detailsArea'");
        binding.dateView = finder.findRequiredViewAsType(source, R.id.date, "field 'dateView'", TextView.class);
        binding.typeView = finder.findRequiredViewAsType(source, R.id.type, "field 'typeView'", TextView.class);
        binding.statusView = finder.findRequiredViewAsType(source, R.id.status, "field 'statusView'", TextView.class);
        binding.detailsIconView = finder.findRequiredViewAsType(source, R.id.details_icon, "field 'detailsIconView'", ImageView.class);
        binding.paymentFromView = finder.findRequiredViewAsType(source, R.id.payment_from_value, "field 'paymentFromView'", TextView.class);
        binding.referenceNumberView = finder.findRequiredViewAsType(source, R.id.reference_number_value, "field 'referenceNumberView'", TextView.class);
        binding.amountView = finder.findRequiredViewAsType(source, R.id.amount_value, "field 'amountView'", TextView.class);
        binding.numberView = finder.findRequiredViewAsType(source, R.id.number_value, "field 'numberView'", TextView.class);
        binding.paymentToView = finder.findRequiredViewAsType(source, R.id.payment_to_value, "field 'paymentToView'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind finds target null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.infoArea = null;
        target.detailsArea = null;
        target.dateView = null;
        target.typeView = null;
        target.statusView = null;
        target.detailsIconView = null;
        target.paymentFromView = null;
        target.referenceNumberView = null;
        target.amountView = null;
        target.numberView = null;
        target.paymentToView = null;

        // Marks this unbinder as used so a repeat call fails at the check above.
        this.target = null;
    }
}
