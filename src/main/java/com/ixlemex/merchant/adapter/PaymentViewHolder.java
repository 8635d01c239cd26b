/*
 * Holds the views of one payment row: a clickable summary area and a details area with the
 * payment's values. ButterKnife.bind fills them from the item view.
 */
package com.ixlemex.merchant.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixlemex.merchant.R;

public class PaymentViewHolder extends RecyclerView.ViewHolder {

    // =================================================================================================================
    // BINDING VIEWS
    // =================================================================================================================

    @BindView(R.id.info_area) View infoArea;
    /**
     * Visible only while the bound payment's showDetails flag is true.
     */
    @BindView(R.id.details_area) View detailsArea;

    @BindView(R.id.date) TextView dateView;
    @BindView(R.id.type) TextView typeView;
    @BindView(R.id.status) TextView statusView;

    /**
     * Shows an up or down arrow matching the expanded state.
     */
    @BindView(R.id.details_icon) ImageView detailsIconView;

    /**
     * The views ending in View below show the payment's source bank, reference, amount, coupon
     * count and destination account.
     */
    @BindView(R.id.payment_from_value) TextView paymentFromView;
    @BindView(R.id.reference_number_value) TextView referenceNumberView;
    @BindView(R.id.amount_value) TextView amountView;
    @BindView(R.id.number_value) TextView numberView;
    @BindView(R.id.payment_to_value) TextView paymentToView;


    // =================================================================================================================
    // CTOR
    // =================================================================================================================

    public PaymentViewHolder(View itemView) {
        super(itemView);
        // The fields are null until this call returns.
        ButterKnife.bind(this, itemView);
    }
}
