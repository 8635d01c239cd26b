/*
 * Shows a list of Product entities as RecyclerView rows built from the item_product layout. Each
 * row shows the title, a product_number string built from the id, and the coupon count; both
 * numbers pass through DigitConverter.toPersianDigits. Each row also shows the product's first
 * image, loaded by Picasso. A tap on a row calls the ProductSelectionListener with that product's
 * id. The adapter keeps the caller's list object itself, not a copy.
 */
package com.ixlemex.merchant.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.squareup.picasso.Picasso;
import com.ixlemex.merchant.R;
import com.ixlemex.merchant.fragment.ProductListFragment;
import com.ixlemex.merchant.model.entity.Product;
import com.ixlemex.merchant.util.AppLogger;
import com.ixlemex.merchant.util.DigitConverter;

import java.util.List;

public class ProductAdapter extends RecyclerView.Adapter<ProductViewHolder> {

    private static final String TAG = ProductAdapter.class.getSimpleName();

    private Context context;
    private List<Product> products;
    private ProductListFragment.ProductSelectionListener listener;
    private LayoutInflater inflater;

    public ProductAdapter(Context context, List<Product> products, ProductListFragment.ProductSelectionListener listener) {
        this.context = context;
        this.products = products;
        this.listener = listener;
        // The inflater is looked up once here so that onCreateViewHolder can reuse it for every
        // row.
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * onProductClick reads this field when the tap happens, so a new listener also applies to rows
     * that were bound earlier.
     */
    public void setListener(ProductListFragment.ProductSelectionListener listener) {
        this.listener = listener;
    }

    @Override
    public ProductViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Layout is Inflated, Passed to new ViewHolder
        View layoutView = inflater.inflate(R.layout.item_product, parent, false);
        return new ProductViewHolder(layoutView);
    }

    @Override
    public void onBindViewHolder(ProductViewHolder holder, int position) {
        // For a position outside the list, a warning is logged and the holder keeps whatever it
        // showed before.
        if (0 > position || position >= products.size()) {
            AppLogger.logWarning(TAG, "Wrong position " + position + " for list of size " + products.size());
            return;
        }

        final Product product = products.get(position);

        holder.title.setText(product.getTitle());
        // The id is converted to a digit string first and then inserted into the product_number
        // format resource.
        holder.number.setText(context.getString(R.string.product_number,
                DigitConverter.toPersianDigits(product.getId())));
        holder.count.setText(DigitConverter.toPersianDigits(product.getCouponsNumber()));

        // The lambda captures this row's product, so a recycled holder gets a new click target on
        // every bind.
        holder.itemView.setOnClickListener(view -> onProductClick(product, view));
        loadImage(holder, product);
    }

    @Override
    public int getItemCount() {
        // A null list is reported as zero rows.
        return products != null ? products.size() : 0;
    }

    private void onProductClick(Product product, View view) {
        listener.onProductSelected(product.getId());
    }

    private void loadImage(ProductViewHolder holder, Product product) {
        List<String> images = product.getImages();
        // When the product has no images, nothing is loaded and holder.image is left untouched.
        if (images.isEmpty())
            return;

        // Only the first image id is used, and the request asks for a fixed height of 372 and
        // width of 600.
        final String imageUrl = "http://shop.example/images/1.0?id=" + images.get(0) + "&height=372&width=600";

        // The placeholder is shown while loading and on failure; fit() sizes the request to the
        // view, and centerCrop() fills it by cropping the overflow.
        Picasso
                .with(context)
                .load(imageUrl)
                .placeholder(R.drawable.placeholder)
                .error(R.drawable.placeholder)
                .fit()
                .centerCrop()
                .into(holder.image);
    }

}
