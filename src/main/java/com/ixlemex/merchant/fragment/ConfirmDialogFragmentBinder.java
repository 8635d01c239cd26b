/*
 * Binds an icon and a message view into ConfirmDialogFragment fields, and routes debounced clicks
 * on the yes and no buttons to onYesButtonClicked and onNoButtonClicked. The buttons aren't fields
 * on the fragment, so only the binder keeps them, and unbind can clear their listeners. unbind
 * nulls the fragment fields, detaches both listeners and throws IllegalStateException if called
 * again.
 */
package com.ixlemex.merchant.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.ixlemex.merchant.R;

public class ConfirmDialogFragmentBinder<T extends ConfirmDialogFragment> implements Unbinder {
  protected T target;

    private View yesButtonView;
    private View noButtonView;

  public ConfirmDialogFragmentBinder(final T target, Finder finder, Object source) {
    this.target = target;

    target.iconView = finder.findRequiredViewAsType(source, R.id.icon, "field 'iconView'", ImageView.class);
    target.messageView = finder.findRequiredViewAsType(source, R.id.message, "field 'messageView'", TextView.class);
    View view;
    // Only a method is bound to this view, so the description names just onYesButtonClicked.
    view = finder.findRequiredView(source, R.id.yes_button, "method 'onYesButtonClicked'");
    yesButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onYesButtonClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.no_button, "method 'onNoButtonClicked'");
    noButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onNoButtonClicked();
      }
    });
  }

  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.iconView = null;
    target.messageView = null;

    // The listeners are removed before the references are dropped. Otherwise a late click could
    // still call back into the fragment.
    yesButtonView.setOnClickListener(null);
    yesButtonView = null;
    noButtonView.setOnClickListener(null);
    noButtonView = null;

    this.target = null;
  }
}
