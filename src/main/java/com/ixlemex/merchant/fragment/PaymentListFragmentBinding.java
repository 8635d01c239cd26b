/*
 * Connects a PaymentListFragment to its inflated layout and disconnects it again. The constructor
 * looks up the list, the loading, content, error and empty layouts, the payment-request widgets
 * and the swipe-refresh container, and stores them in the target's fields. It also attaches
 * debounced click handlers for the payment-request button and the error reload button. The two
 * clickable views are kept here as well, so unbind can remove their listeners before it nulls the
 * target's fields and its own.
 */
package com.ixlemex.merchant.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.ixlemex.merchant.R;

public class PaymentListFragmentBinding<T extends PaymentListFragment> implements Unbinder {
  protected T target;

  /**
   * Also held as target.paymentRequestButton; this copy exists so unbind can clear its listener
   * after the target's field is nulled.
   */
  private View paymentRequestButton;

  /**
   * Has no counterpart field on the target, because it only triggers onReloadButtonClick.
   */
  private View errorReloadButton;

  /**
   * Any missing or wrongly typed view makes Finder throw partway through, with the description
   * string naming the field or method it was resolving.
   */
  public PaymentListFragmentBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.paymentListView = finder.findRequiredViewAsType(source, R.id.payment_list_view, "field 'paymentListView'", RecyclerView.class);
    target.loadingLayout = finder.findRequiredView(source, R.id.loading_layout, "field 'loadingLayout'");
    target.contentLayout = finder.findRequiredView(source, R.id.content_layout, "field 'contentLayout'");
    target.errorLayout = finder.findRequiredView(source, R.id.error_layout, "field 'errorLayout'");
    target.emptyLayout = finder.findRequiredView(source, R.id.empty_layout, "field 'emptyLayout'");
    target.paymentRequestLayout = finder.findRequiredView(source, R.id.payment_request_layout, "field 'paymentRequestLayout'");
    target.swipeRefreshLayout = finder.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    // The view is found once, cast to Button for the target, and given a listener that calls
    // onPaymentRequestButtonClick.
    paymentRequestButton = finder.findRequiredView(source, R.id.payment_request_button, "field 'paymentRequestButton' and method 'onPaymentRequestButtonClick'");
    target.paymentRequestButton = finder.castView(paymentRequestButton, R.id.payment_request_button, "field 'paymentRequestButton'", Button.class);
    paymentRequestButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPaymentRequestButtonClick();
      }
    });
    target.paymentRequestProgress = finder.findRequiredViewAsType(source, R.id.payment_request_progress, "field 'paymentRequestProgress'", ProgressBar.class);
    target.paymentRequestLastDateLabel = finder.findRequiredViewAsType(source, R.id.payment_request_last_date, "field 'paymentRequestLastDateLabel'", TextView.class);
    // Only a click handler is bound here, and no field is assigned.
    errorReloadButton = finder.findRequiredView(source, R.id.error_reload_button, "method 'onReloadButtonClick'");
    errorReloadButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onReloadButtonClick();
      }
    });
  }

  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, which would otherwise throw a NullPointerException on the
    // cleared views.
    if(target == null) throw new IllegalStateException("Bindings already cleared.");

    target.paymentListView = null;
    target.loadingLayout = null;
    target.contentLayout = null;
    target.errorLayout = null;
    target.emptyLayout = null;
    target.paymentRequestLayout = null;
    target.swipeRefreshLayout = null;
    target.paymentRequestButton = null;
    target.paymentRequestProgress = null;
    target.paymentRequestLastDateLabel = null;

    // Listeners are removed because each one captures target and would keep the fragment alive
    // through the view.
    paymentRequestButton.setOnClickListener(null);
    paymentRequestButton = null;
    errorReloadButton.setOnClickListener(null);
    errorReloadButton = null;

    this.target = null;
  }
}
