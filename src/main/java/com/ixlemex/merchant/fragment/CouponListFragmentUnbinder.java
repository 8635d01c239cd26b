/*
 * Wires the views and listeners of a CouponListFragment. The constructor looks up each required
 * view, stores it in the fragment's fields, and hooks the search box and reload button to the
 * fragment's handlers. The view and listener references it keeps exist so that unbind can detach
 * exactly those listeners later. unbind clears every field it set and may run only once per
 * instance.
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

/**
 * Binds the views and listeners of a {@link CouponListFragment}.
 */
public class CouponListFragmentUnbinder<T extends CouponListFragment> implements Unbinder {
    /**
     * Non-null while bindings are live; unbind sets it to null, and a second unbind detects that.
     */
    protected T target;
    /**
     * Kept only so unbind can detach the watcher from the same view it was added to.
     */
    private View searchEditView;
    private TextWatcher searchTextWatcher;
    /**
     * Kept only so unbind can remove its click listener.
     */
    private View reloadButtonView;

    public CouponListFragmentUnbinder(final T target, final Finder finder, final Object source) {
        this.target = target;

        target.couponListView = finder.findRequiredViewAsType(source, R.id.coupon_list_view, "field 'couponListView'", RecyclerView.class);
        target.loadingLayout = finder.findRequiredView(source, R.id.loading_layout, "field 'loadingLayout'");
        target.contentLayout = finder.findRequiredView(source, R.id.content_layout, "field 'contentLayout'");
        target.errorLayout = finder.findRequiredView(source, R.id.error_layout, "field 'errorLayout'");
        target.emptyLayout = finder.findRequiredView(source, R.id.empty_layout, "field 'emptyLayout'");
        target.searchArea = finder.findRequiredView(source, R.id.search_area, "field 'searchArea'");
        View view;
        // One lookup serves both the searchEdit field and the text-change handler, so the same
        // view is cast and also given the watcher.
        view = finder.findRequiredView(source, R.id.search_edit, "field 'searchEdit' and method 'onSearchTextChanged'");
        target.searchEdit = finder.castView(view, R.id.search_edit, "field 'searchEdit'", EditText.class);
        searchEditView = view;
        // Only afterTextChanged forwards to the fragment, so the handler runs once per edit, after
        // the new text is in place.
        searchTextWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence text, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence text, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                target.onSearchTextChanged();
            }
        };
        ((TextView) view).addTextChangedListener(searchTextWatcher);
        target.swipeRefreshLayout = finder.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        target.lazyLoadingProgress = finder.findRequiredView(source, R.id.lazy_loading_progress, "field 'lazyLoadingProgress'");
        // This view is not stored on the fragment; it is found only so that the reload handler can
        // be attached.
        view = finder.findRequiredView(source, R.id.error_reload_button, "method 'onReloadButtonClick'");
        reloadButtonView = view;
        // ButterKnife's debouncing listener wraps the click, so the fragment's onReloadButtonClick
        // runs through doClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onReloadButtonClick();
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Guards against a second unbind, which would otherwise dereference views that were
        // already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.couponListView = null;
        target.loadingLayout = null;
        target.contentLayout = null;
        target.errorLayout = null;
        target.emptyLayout = null;
        target.searchArea = null;
        target.searchEdit = null;
        target.swipeRefreshLayout = null;
        target.lazyLoadingProgress = null;

        ((TextView) searchEditView).removeTextChangedListener(searchTextWatcher);
        // The watcher was removed from the stored view just above; both references are then
        // dropped so this object no longer holds the view.
        searchEditView = null;
        searchTextWatcher = null;
        // Clearing the click listener drops the anonymous listener, which refers to the target
        // fragment.
        reloadButtonView.setOnClickListener(null);
        reloadButtonView = null;

        this.target = null;
    }
}
