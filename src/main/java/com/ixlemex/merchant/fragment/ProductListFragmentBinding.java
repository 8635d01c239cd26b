/*
 * Connects a ProductListFragment to its inflated layout and disconnects it again. The constructor
 * stores the list, the state layouts, the search field and the swipe-refresh container in the
 * target's fields. It attaches a text watcher to the search field that calls onSearchTextChange
 * after each edit, and a debounced click handler on the reload button. The search view, its
 * watcher and the reload button are kept here so that unbind can remove exactly those listeners
 * before it nulls everything.
 */
package com.ixlemex.merchant.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.ixlemex.merchant.R;

public class ProductListFragmentBinding<T extends ProductListFragment> implements Unbinder {
  protected T target;

  private View searchEditView;

  /**
   * Held so that the same instance can be passed to removeTextChangedListener in unbind; a new
   * watcher would not match.
   */
  private TextWatcher searchTextWatcher;

  private View errorReloadButton;

  public ProductListFragmentBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.productListView = finder.findRequiredViewAsType(source, R.id.product_list_view, "field 'productListView'", RecyclerView.class);
    target.contentLayout = finder.findRequiredView(source, R.id.content_layout, "field 'contentLayout'");
    target.loadingLayout = finder.findRequiredView(source, R.id.loading_layout, "field 'loadingLayout'");
    target.errorLayout = finder.findRequiredView(source, R.id.error_layout, "field 'errorLayout'");
    target.emptyLayout = finder.findRequiredView(source, R.id.empty_layout, "field 'emptyLayout'");
    // The search field is found once as a View, then cast to EditText for the target's field and
    // kept here for the watcher.
    View view = finder.findRequiredView(source, R.id.search_edit, "field 'searchEdit' and method 'onSearchTextChange'");
    target.searchEdit = finder.castView(view, R.id.search_edit, "field 'searchEdit'", EditText.class);
    searchEditView = view;
    // Only afterTextChanged does any work, so onSearchTextChange runs once per edit, after the
    // text has been updated.
    searchTextWatcher = new TextWatcher() {
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      public void afterTextChanged(Editable p0) {
        target.onSearchTextChange();
      }
    };
    ((TextView) searchEditView).addTextChangedListener(searchTextWatcher);
    target.swipeRefreshLayout = finder.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    // Only its click handler is bound, so no target field is assigned.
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
    // A second unbind throws here, because target is nulled at the end of the first call.
    if(target == null) throw new IllegalStateException("Bindings already cleared.");

    target.productListView = null;
    target.contentLayout = null;
    target.loadingLayout = null;
    target.errorLayout = null;
    target.emptyLayout = null;
    target.searchEdit = null;
    target.swipeRefreshLayout = null;

    ((TextView) searchEditView).removeTextChangedListener(searchTextWatcher);
    // The watcher must be removed before these references are dropped, because the EditText keeps
    // its own list of watchers and would otherwise keep calling into target.
    searchEditView = null;
    searchTextWatcher = null;

    errorReloadButton.setOnClickListener(null);
    errorReloadButton = null;

    this.target = null;
  }
}
