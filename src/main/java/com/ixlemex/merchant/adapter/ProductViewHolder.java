/*
 * Holds the views of one product row: an image and three text fields. ButterKnife.bind fills them
 * from the item view when the holder is built.
 */
package com.ixlemex.merchant.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixlemex.merchant.R;

public class ProductViewHolder extends RecyclerView.ViewHolder {

    // =================================================================================================================
    // BINDING VIEWS
    // =================================================================================================================

    @BindView(R.id.product_image) ImageView image;
    /**
     * Text field bound to the product_title view.
     */
    @BindView(R.id.product_title) TextView title;
    /**
     * Text field bound to the product_count view.
     */
    @BindView(R.id.product_count) TextView count;
    /**
     * Text field bound to the product_number view.
     */
    @BindView(R.id.product_number) TextView number;


    // =================================================================================================================
    // CTOR
    // =================================================================================================================

    public ProductViewHolder(View itemView) {
        super(itemView);
        // The fields are null until this call returns.
        ButterKnife.bind(this, itemView);
    }
}
