package com.ixlemex.merchant.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.ixlemex.merchant.R;

/**
 * Fills a ProductViewHolder's image, title, number and count fields from views found by id, and
 * keeps the holder as target.
 */
public class ProductViewHolderBinder<T extends ProductViewHolder> implements Unbinder {
    protected T target;

    public ProductViewHolderBinder(T targetVar, butterknife.a.b_2 finderVar, Object objVar) {
        this.target = targetVar;
        targetVar.image = finderVar.a(objVar, R.id.product_image, "field 'image'", ImageView.class);
        targetVar.title = finderVar.a(objVar, R.id.product_title, "field 'title'", TextView.class);
        targetVar.number = finderVar.a(objVar, R.id.product_number, "field 'number'", TextView.class);
        targetVar.count = finderVar.a(objVar, R.id.product_count, "field 'count'", TextView.class);
    }
}
