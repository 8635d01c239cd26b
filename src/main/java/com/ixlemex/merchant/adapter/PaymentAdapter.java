/*
 * Shows payments in a RecyclerView, where tapping a row's info area expands its details and
 * collapses any other expanded row. The expanded state is the showDetails flag on each Payment, so
 * binding reads everything from the payment and toggling only flips flags and calls
 * notifyItemChanged. Displayed numbers and the formatted date go through
 * DigitConverter.toPersianDigits, and the status text and colors come from the payment as resource
 * ids.
 */
package com.ixlemex.merchant.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixlemex.merchant.R;
import com.ixlemex.merchant.model.entity.Payment;
import com.ixlemex.merchant.util.AppLogger;
import com.ixlemex.merchant.util.ColorResolver;
import com.ixlemex.merchant.util.DateUtils;
import com.ixlemex.merchant.util.DigitConverter;

import java.util.List;

/**
 * The constructor stores the caller's list reference as given, so showDetails changes land on the
 * caller's Payment objects.
 */
public class PaymentAdapter extends RecyclerView.Adapter<PaymentViewHolder> {

    // =================================================================================================================
    // FIELDS
    // =================================================================================================================
    private final static String TAG = PaymentAdapter.class.getSimpleName();

    /**
     * Used to get the inflater and to resolve string and color resources.
     */
    private Activity activity;
    private LayoutInflater inflater;
    /**
     * May be null; getItemCount then reports 0, so binding never reads it.
     */
    private List<Payment> payments;
    /**
     * Only used to scroll a newly expanded row to the top.
     */
    private LinearLayoutManager layoutManager;


    // =================================================================================================================
    // ALLOCATION & BINDING
    // =================================================================================================================

    public PaymentAdapter(Activity activity, List<Payment> payments, LinearLayoutManager layoutManager) {
        this.activity = activity;
        this.payments = payments;
        this.layoutManager = layoutManager;
        // Fetched once and reused for every row that is created.
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public PaymentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = inflater.inflate(R.layout.item_payment, parent, false);
        return new PaymentViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return payments != null ? payments.size() : 0;
    }

    @Override
    public void onBindViewHolder(final PaymentViewHolder holder, final int position) {
        // Out-of-range positions are logged and the holder is left unchanged.
        if (position < 0 || position >= payments.size()) {
            AppLogger.logWarning(TAG, "Wrong position " + position + " for list of size " + payments.size());
            return;
        }

        // ==========================================================================================================
        // GETTING DATA
        // ==========================================================================================================

        final Payment payment = payments.get(position);

        // ==========================================================================================================
        // BINDING
        // ==========================================================================================================

        holder.dateView.setText(DigitConverter.toPersianDigits(DateUtils.toJalaliString(payment.getPaymentDate())));
        // getTypeDisplayString returns a string resource id, resolved here through the activity.
        holder.typeView.setText(activity.getString(payment.getTypeDisplayString()));
        bindStatus(holder, payment);

        holder.paymentFromView.setText(payment.getBankName());
        // Reference, amount, coupon count and account number all pass through the same digit
        // conversion before display.
        holder.referenceNumberView.setText(DigitConverter.toPersianDigits(payment.getPaymentRef()));
        holder.amountView.setText(DigitConverter.toPersianDigits(payment.getAmount()));
        holder.numberView.setText(DigitConverter.toPersianDigits(payment.getNoCoupons()));
        holder.paymentToView.setText(DigitConverter.toPersianDigits(payment.getMerchantAccount()));

        // The details area and the arrow icon below both follow showDetails, so they always agree
        // after a bind.
        holder.detailsArea.setVisibility(payment.isShowDetails() ? View.VISIBLE : View.GONE);

        // ==========================================================================================================
        // BINDING CALLBACKS
        // ==========================================================================================================

        holder.infoArea.setOnClickListener(PaymentInfoClickListener.create(this, payment, position));

        // The up icon marks an expanded row and the down icon a collapsed one.
        holder.detailsIconView.setImageResource(payment.isShowDetails() ? R.drawable.up : R.drawable.down);
    }

    /**
     * Entry point for PaymentInfoClickListener.
     */
    final void onInfoAreaClick(Payment payment, int position, View v) {
        toggleDetails(payment, position);
    }

    // =================================================================================================================
    // INNER IMPLEMENTATION
    // =================================================================================================================

    private void bindStatus(PaymentViewHolder holder, Payment payment) {
        // Text, background and text color all come from the payment as resource ids, so every bind
        // resets all three.
        holder.statusView.setText(activity.getString(payment.getStatusDisplayString()));
        holder.statusView.setBackgroundColor(ColorResolver.resolveColor(activity, payment.getStatusBackgroundColor()));
        holder.statusView.setTextColor(ColorResolver.resolveColor(activity, payment.getStatusTextColor()));
    }

    /**
     * Expands or collapses one payment's details, keeping at most one expanded at a time.
     */
    private void toggleDetails(Payment payment, int position) {
        if (payment.isShowDetails()) {
            // Hide current item
            payment.setShowDetails(false);
            // Rebinding hides detailsArea and flips the icon back to down.
            notifyItemChanged(position);
        }
        else {
            // Hide any item that is currently opened
            for (int i = 0; i < payments.size(); ++i) {
                // The tapped payment is collapsed in this branch, so only other rows are closed
                // here.
                Payment p = payments.get(i);
                if (p.isShowDetails()) {
                    p.setShowDetails(false);
                    notifyItemChanged(i);
                }
            }

            // Show current item
            payment.setShowDetails(true);
            // The row is rebound expanded, then scrolled to the top with offset 0 so its details
            // are in view.
            notifyItemChanged(position);

            // +++++++++++++++++++++++++++++++++++++
            // Make sure the opened item is visible
            // +++++++++++++++++++++++++++++++++++++

            layoutManager.scrollToPositionWithOffset(position, 0);
        }
    }
}
