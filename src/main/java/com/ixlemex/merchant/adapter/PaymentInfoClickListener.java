/*
 * Click listener for a payment row's info area that forwards the payment and the position captured
 * at bind time to PaymentAdapter.onInfoAreaClick.
 */
package com.ixlemex.merchant.adapter;

import android.view.View;

import com.ixlemex.merchant.model.entity.Payment;

final class PaymentInfoClickListener implements View.OnClickListener {
    private final PaymentAdapter adapter;
    private final Payment payment;
    /**
     * A new listener is built on each bind, so this is the position from the latest bind of the
     * row.
     */
    private final int position;

    private PaymentInfoClickListener(PaymentAdapter adapter, Payment payment, int position) {
        this.adapter = adapter;
        this.payment = payment;
        this.position = position;
    }

    public static View.OnClickListener create(PaymentAdapter adapter, Payment payment, int position) {
        return new PaymentInfoClickListener(adapter, payment, position);
    }

    @Override
    public void onClick(View v) {
        adapter.onInfoAreaClick(payment, position, v);
    }
}
