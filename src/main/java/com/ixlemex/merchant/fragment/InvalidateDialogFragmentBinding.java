/*
 * Connects an InvalidateDialogFragment to its inflated layout and later disconnects it. The
 * constructor finds each view by resource id through the Finder and stores typed references in the
 * target's fields. It also attaches debounced click listeners that call the target's
 * onYesButtonClick, onNoButtonClick and onDialogClick. The views that carry listeners are also
 * kept in this object, so that unbind can detach those listeners before it clears every reference.
 */
package com.ixlemex.merchant.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.ixlemex.merchant.R;

public class InvalidateDialogFragmentBinding<T extends InvalidateDialogFragment> implements Unbinder {
  /**
   * Set by the constructor and cleared last in unbind, so a null value means the bindings are
   * already gone.
   */
  protected T target;

  private View yesButton;

  private View noButton;

  private View rootLayout;

  /**
   * Each lookup is required: Finder throws if an id is missing from source or the view has the
   * wrong type, and the description string names the field or method in that error.
   */
  public InvalidateDialogFragmentBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.statusIcon = finder.findRequiredViewAsType(source, R.id.status_icon, "field 'statusIcon'", ImageView.class);
    target.invalidatingProgress = finder.findRequiredViewAsType(source, R.id.invalidating_progress, "field 'invalidatingProgress'", ProgressBar.class);
    target.statusText = finder.findRequiredViewAsType(source, R.id.status_text, "field 'statusText'", TextView.class);
    target.ownerNameView = finder.findRequiredViewAsType(source, R.id.owner_name, "field 'ownerNameView'", TextView.class);
    target.couponCodeView = finder.findRequiredViewAsType(source, R.id.coupon_code, "field 'couponCodeView'", TextView.class);
    target.couponTitleView = finder.findRequiredViewAsType(source, R.id.coupon_title, "field 'couponTitleView'", TextView.class);
    target.buttonsLayout = finder.findRequiredView(source, R.id.buttons_layout, "field 'buttonsLayout'");
    // The yes button is found once as a plain View, which this object keeps for listener handling,
    // and then cast to Button for the target's field; both refer to the same view.
    yesButton = finder.findRequiredView(source, R.id.yes_button, "field 'yesButton' and method 'onYesButtonClick'");
    target.yesButton = finder.castView(yesButton, R.id.yes_button, "field 'yesButton'", Button.class);
    yesButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onYesButtonClick();
      }
    });
    noButton = finder.findRequiredView(source, R.id.no_button, "field 'noButton' and method 'onNoButtonClick'");
    target.noButton = finder.castView(noButton, R.id.no_button, "field 'noButton'", Button.class);
    noButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNoButtonClick();
      }
    });
    // The root layout has no field on the target, only a click handler, so it is kept here just to
    // clear that handler in unbind.
    rootLayout = finder.findRequiredView(source, R.id.root_layout, "method 'onDialogClick'");
    rootLayout.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDialogClick();
      }
    });
  }

  public void unbind() {
    T target = this.target;
    // A second call finds target null and throws, rather than touching view fields that are
    // already null.
    if(target == null) throw new IllegalStateException("Bindings already cleared.");

    target.statusIcon = null;
    target.invalidatingProgress = null;
    target.statusText = null;
    target.ownerNameView = null;
    target.couponCodeView = null;
    target.couponTitleView = null;
    target.buttonsLayout = null;
    target.yesButton = null;
    target.noButton = null;

    // Each anonymous listener captures target, so clearing the listeners stops the views from
    // keeping the fragment reachable.
    yesButton.setOnClickListener(null);
    yesButton = null;
    noButton.setOnClickListener(null);
    noButton = null;
    rootLayout.setOnClickListener(null);
    rootLayout = null;

    this.target = null;
  }
}
