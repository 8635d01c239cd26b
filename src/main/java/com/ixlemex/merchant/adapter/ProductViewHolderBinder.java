/*
 * Finds the four views of a product row by id and assigns them to the image, title, number and
 * count fields of a ProductViewHolder. unbind later sets those fields back to null and drops the
 * target, so each binder can be unbound only once.
 */
package com.ixlemex.merchant.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.ixlemex.merchant.R;

public class ProductViewHolderBinder<T extends ProductViewHolder> implements Unbinder {
    protected T target;

    public ProductViewHolderBinder(T target, Finder finder, Object source) {
        this.target = target;
        // Each lookup requires the view to exist with the given type; the quoted text names the
        // field in that lookup.
        target.image = finder.findRequiredViewAsType(source, R.id.product_image, "field 'image'", ImageView.class);
        target.title = finder.findRequiredViewAsType(source, R.id.product_title, "field 'title'", TextView.class);
        target.number = finder.findRequiredViewAsType(source, R.id.product_number, "field 'number'", TextView.class);
        target.count = finder.findRequiredViewAsType(source, R.id.product_count, "field 'count'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind fails here, because the first one cleared target at the end.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.image = null;
        target.title = null;
        target.number = null;
        target.count = null;

        this.target = null;
    }
}
