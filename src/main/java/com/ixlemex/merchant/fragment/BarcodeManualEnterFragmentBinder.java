/*
 * Binds views from a layout into fields of a BarcodeManualEnterFragment, routes debounced clicks
 * on the invalidate button to onInvalidateButtonClick, and attaches a text watcher to each of four
 * coupon code inputs that calls onCouponCodePartChange on every change. The constructor does all
 * binding in one pass. unbind reverses it by nulling the fragment's fields, detaching every
 * listener the constructor added and dropping the binder's own references. Because unbind finally
 * sets target to null, a second unbind throws IllegalStateException.
 */
package com.ixlemex.merchant.fragment;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.ixlemex.merchant.R;

/**
 * T is the concrete fragment type. The binder holds it in target from construction until unbind.
 */
public class BarcodeManualEnterFragmentBinder<T extends BarcodeManualEnterFragment> implements Unbinder {
  protected T target;

    /**
     * Each input's view and watcher are kept in pairs, because removeTextChangedListener in unbind
     * needs the same watcher instance that was added.
     */
    private View codePart4View;

    private TextWatcher codePart4TextWatcher;

    private View codePart2View;

    private TextWatcher codePart2TextWatcher;

    private View codePart1View;

    private TextWatcher codePart1TextWatcher;

    private View codePart3View;

    private TextWatcher codePart3TextWatcher;

    private View invalidateButtonView;

  /**
   * findRequiredView fails when an id is absent from source. The description string passed with
   * each lookup is used in that failure message.
   */
  public BarcodeManualEnterFragmentBinder(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // This view is bound both as a field and as a click source, so the description names both.
    view = finder.findRequiredView(source, R.id.invalidate_button, "field 'invalidateButton' and method 'onInvalidateButtonClick'");
    target.invalidateButton = finder.castView(view, R.id.invalidate_button, "field 'invalidateButton'", Button.class);
    invalidateButtonView = view;
    // The debouncing listener suppresses repeated clicks in quick succession, so rapid taps don't
    // call onInvalidateButtonClick several times.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onInvalidateButtonClick();
      }
    });
    // These three are bound as plain View, so the fragment can only use View methods on them
    // without casting.
    target.invalidateProgressBar = finder.findRequiredView(source, R.id.invalidate_progress, "field 'invalidateProgressBar'");
    target.errorLayout = finder.findRequiredView(source, R.id.error_layout, "field 'errorLayout'");
    target.invalidationHolder = finder.findRequiredView(source, R.id.invalidation_fragment_holder, "field 'invalidationHolder'");
    target.errorView = finder.findRequiredViewAsType(source, R.id.error_view, "field 'errorView'", TextView.class);
    view = finder.findRequiredView(source, R.id.coupon_code_part1, "field 'codePart1' and method 'onCouponCodePartChange'");
    target.codePart1 = finder.castView(view, R.id.coupon_code_part1, "field 'codePart1'", EditText.class);
    codePart1View = view;
    // Only onTextChanged forwards. It fires for typing, pasting and programmatic setText alike, so
    // the fragment gets one call per edit of any part.
    codePart1TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onCouponCodePartChange();
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(codePart1TextWatcher);
    // Same wiring as part 1. All four watchers call the same onCouponCodePartChange, which doesn't
    // say which part changed.
    view = finder.findRequiredView(source, R.id.coupon_code_part2, "field 'codePart2' and method 'onCouponCodePartChange'");
    target.codePart2 = finder.castView(view, R.id.coupon_code_part2, "field 'codePart2'", EditText.class);
    codePart2View = view;
    codePart2TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onCouponCodePartChange();
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(codePart2TextWatcher);
    // Third code part, wired like the others.
    view = finder.findRequiredView(source, R.id.coupon_code_part3, "field 'codePart3' and method 'onCouponCodePartChange'");
    target.codePart3 = finder.castView(view, R.id.coupon_code_part3, "field 'codePart3'", EditText.class);
    codePart3View = view;
    codePart3TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onCouponCodePartChange();
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(codePart3TextWatcher);
    // Fourth code part, wired like the others.
    view = finder.findRequiredView(source, R.id.coupon_code_part4, "field 'codePart4' and method 'onCouponCodePartChange'");
    target.codePart4 = finder.castView(view, R.id.coupon_code_part4, "field 'codePart4'", EditText.class);
    codePart4View = view;
    codePart4TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onCouponCodePartChange();
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(codePart4TextWatcher);
  }

  @Override public void unbind() {
    T target = this.target;
    // A null target means unbind already ran. A repeat call fails here before touching any view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // The fragment's fields are cleared first, so it keeps no references to views from the bound
    // layout.
    target.invalidateButton = null;
    target.invalidateProgressBar = null;
    target.errorLayout = null;
    target.invalidationHolder = null;
    target.errorView = null;
    target.codePart1 = null;
    target.codePart2 = null;
    target.codePart3 = null;
    target.codePart4 = null;

    // The click listener and all four watchers are detached, so later events on these views no
    // longer reach the fragment.
    invalidateButtonView.setOnClickListener(null);
    invalidateButtonView = null;
    ((TextView) codePart1View).removeTextChangedListener(codePart1TextWatcher);
    codePart1TextWatcher = null;
    codePart1View = null;
    ((TextView) codePart2View).removeTextChangedListener(codePart2TextWatcher);
    codePart2TextWatcher = null;
    codePart2View = null;
    ((TextView) codePart3View).removeTextChangedListener(codePart3TextWatcher);
    codePart3TextWatcher = null;
    codePart3View = null;
    ((TextView) codePart4View).removeTextChangedListener(codePart4TextWatcher);
    codePart4TextWatcher = null;
    codePart4View = null;

    // Clearing target marks the binding as spent and makes any later unbind throw.
    this.target = null;
  }
}
