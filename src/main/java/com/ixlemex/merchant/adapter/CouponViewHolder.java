/*
 * Holds the views of one coupon row, which ButterKnife.bind fills from the item view. It also
 * reacts to edits of the code field by setting whether the invalidate button is clickable.
 */
package com.ixlemex.merchant.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnTextChanged;

import com.ixlemex.merchant.R;

public class CouponViewHolder extends RecyclerView.ViewHolder {

    // =================================================================================================================
    // BINDING VIEWS
    // =================================================================================================================

    @BindView(R.id.name) TextView nameView;
    @BindView(R.id.code) TextView codeView;
    @BindView(R.id.status) TextView statusView;

    @BindView(R.id.info_area) View infoArea;
    /**
     * Shown only while the bound coupon's showInvalidation flag is true.
     */
    @BindView(R.id.invalidate_area) View invalidateArea;

    @BindView(R.id.invalidate_button) Button invalidateButton;
    @BindView(R.id.code_first_part) TextView codeFirstPartView;
    /**
     * Holds the code the user types; its raw text goes into the invalidation request.
     */
    @BindView(R.id.code_control_edit) EditText controlEdit;
    @BindView(R.id.invalidate_progress) ProgressBar invalidateProgress;


    // =================================================================================================================
    // CTOR
    // =================================================================================================================

    public CouponViewHolder(View itemView) {
        super(itemView);
        // Fills the @BindView fields; they are null until this call returns.
        ButterKnife.bind(this, itemView);
    }


    // =================================================================================================================
    // BUTTERKNIFE CALLBACKS
    // =================================================================================================================

    @OnTextChanged(R.id.code_control_edit)
    protected void onControlCodeTextChange() {
        // Runs on each text change through the watcher that CouponViewHolderUnbinder installs.
        String newCode = controlEdit.getText().toString();
        // Uses the same trimmed-text test as the adapter's refreshInvalidateButton, for example "
        // " is not clickable and " 7 " is, but it does not change the background.
        invalidateButton.setClickable(!newCode.trim().isEmpty());
    }
}
