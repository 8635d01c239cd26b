package com.ixlemex.merchant.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.ixlemex.merchant.R;

/**
 * Fills a ProductViewHolder's image, title, number and count fields from views found by id, and
 * keeps the holder as target.
 */
public class ProductViewHolderBinder<T extends ProductViewHolder> implements Unbinder {
    protected T target;

    public ProductViewHolderBinder(T targetVar, Finder finderVar, Object objVar) {
        this.target = targetVar;
        targetVar.image = finderVar.findRequiredViewAsType(objVar, R.id.product_image, "field 'image'", ImageView.class);
        targetVar.title = finderVar.findRequiredViewAsType(objVar, R.id.product_title, "field 'title'", TextView.class);
        targetVar.number = finderVar.findRequiredViewAsType(objVar, R.id.product_number, "field 'number'", TextView.class);
        targetVar.count = finderVar.findRequiredViewAsType(objVar, R.id.product_count, "field 'count'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.image = null;
        target.title = null;
        target.number = null;
        target.count = null;

        this.target = null;
    }
}
