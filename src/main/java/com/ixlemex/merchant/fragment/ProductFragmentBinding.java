/*
 * Connects a ProductFragment to its inflated layout and disconnects it again. The constructor
 * finds the scroll view, the picture, and the title, count, date and tab text views, and stores
 * them in the target's fields. It then binds debounced click handlers for the coupons and payments
 * buttons, which call onCouponsButtonClick and onPaymentsButtonClick. Those two buttons are kept
 * only in this object, so unbind can clear their listeners; unbind nulls every reference and must
 * run no more than once.
 */
package com.ixlemex.merchant.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.ixlemex.merchant.R;

public class ProductFragmentBinding<T extends ProductFragment> implements Unbinder {
  protected T target;

  /**
   * Not exposed on the target; kept only so unbind can detach the click listener attached in the
   * constructor.
   */
  private View couponsButton;

  private View paymentsButton;

  /**
   * Finder throws if any id is missing or has the wrong type, and its message uses the given
   * description to name the field or method.
   */
  public ProductFragmentBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.rootScrollView = finder.findRequiredViewAsType(source, R.id.root_scroll_view, "field 'rootScrollView'", ScrollView.class);
    target.pictureView = finder.findRequiredViewAsType(source, R.id.picture, "field 'pictureView'", ImageView.class);
    target.titleView = finder.findRequiredViewAsType(source, R.id.title, "field 'titleView'", TextView.class);
    target.couponsNumberView = finder.findRequiredViewAsType(source, R.id.coupons_number, "field 'couponsNumberView'", TextView.class);
    target.paymentsNumberView = finder.findRequiredViewAsType(source, R.id.payments_number, "field 'paymentsNumberView'", TextView.class);
    target.creationDateView = finder.findRequiredViewAsType(source, R.id.creation_date, "field 'creationDateView'", TextView.class);
    target.ixlemexNumberView = finder.findRequiredViewAsType(source, R.id.ixlemex_number, "field 'ixlemexNumberView'", TextView.class);
    target.tabContentsTextView = finder.findRequiredViewAsType(source, R.id.tabs_contents_text_view, "field 'tabContentsTextView'", TextView.class);
    // Resolved only for its click handler, so no target field is set.
    couponsButton = finder.findRequiredView(source, R.id.coupons_button, "method 'onCouponsButtonClick'");
    couponsButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCouponsButtonClick();
      }
    });
    paymentsButton = finder.findRequiredView(source, R.id.payments_button, "method 'onPaymentsButtonClick'");
    paymentsButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPaymentsButtonClick();
      }
    });
  }

  public void unbind() {
    T target = this.target;
    // A repeated unbind finds target already null and throws instead of touching the cleared
    // buttons.
    if(target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rootScrollView = null;
    target.pictureView = null;
    target.titleView = null;
    target.couponsNumberView = null;
    target.paymentsNumberView = null;
    target.creationDateView = null;
    target.ixlemexNumberView = null;
    target.tabContentsTextView = null;

    // Removing these listeners releases the anonymous classes, which each hold target.
    couponsButton.setOnClickListener(null);
    couponsButton = null;
    paymentsButton.setOnClickListener(null);
    paymentsButton = null;

    this.target = null;
  }
}
