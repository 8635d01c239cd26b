/*
 * Shows the merchant's products as a list that can be searched and refreshed, moving between
 * loading, content, error and empty layouts. Products flow from the database or the API into
 * allProducts, and the search text narrows them into filteredProducts, the list the adapter was
 * built with. An API fetch runs when nothing is stored or when the in-memory auto-update flag is
 * unset; a successful fetch saves the products and sets that flag. Each layout change is built as
 * a runnable and handed to runSafely. Product taps reach the adapter's listener, taken from the
 * host or else the default.
 */
package com.ixlemex.merchant.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.google.android.gms.analytics.HitBuilders;
import com.ixlemex.merchant.R;
import com.ixlemex.merchant.activity.BaseActivity;
import com.ixlemex.merchant.adapter.ProductAdapter;
import com.ixlemex.merchant.app.MemoryStore;
import com.ixlemex.merchant.db.Database;
import com.ixlemex.merchant.model.entity.Product;
import com.ixlemex.merchant.net.Api;
import com.ixlemex.merchant.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import static com.ixlemex.merchant.util.KeyboardUtils.hideKeyboard;
import static com.ixlemex.merchant.util.AppLogger.describe;
import static com.ixlemex.merchant.util.AppLogger.logCaller;
import static com.ixlemex.merchant.util.AppLogger.logException;

public class ProductListFragment extends BaseFragment {
    /**
     * Fallback listener used when no host implements ProductSelectionListener; onDetach() puts it back.
     */
    private static final ProductSelectionListener defaultListener = ProductListItemIdListener.getInstance();
    @BindView(R.id.product_list_view) RecyclerView productListView;
    @BindView(R.id.swipe_refresh_layout) SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.search_edit) EditText searchEdit;
    @BindView(R.id.loading_layout) View loadingLayout;
    @BindView(R.id.content_layout) View contentLayout;
    @BindView(R.id.error_layout) View errorLayout;
    @BindView(R.id.empty_layout) View emptyLayout;
    private ProductAdapter adapter;
    /**
     * Must be changed in place, never reassigned, because this is the list given to the adapter in
     * setupAdapter.
     */
    private List<Product> filteredProducts = new ArrayList<>();
    /**
     * Every product last loaded from the database or the API, before the search text filters it.
     */
    private List<Product> allProducts = new ArrayList<>();
    /**
     * Read by setupAdapter when the adapter is built; later changes reach the adapter through
     * setListener.
     */
    private ProductSelectionListener selectedListener = defaultListener;

    public static ProductListFragment newInstance() {
        return new ProductListFragment();
    }

    @Override
    public void onAttach(final Context context) {
        super.onAttach(context);
        // Uses the first candidate host that listens for product selections.
        Object[] candidates = new Object[]{getParentFragment(), getTargetFragment(), getContext()};
        // The order is parent fragment, then target fragment, then context. If none of them is a
        // listener, the current listener stays as it is.
        for (Object each : candidates) {
            if (each instanceof ProductSelectionListener) {
                setListener((ProductSelectionListener) each);
                return;
            }
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Points the field and the adapter back at the default, so neither keeps a reference to
        // the host that is going away.
        setListener(defaultListener);
    }

    /**
     * Changes the listener for when a {@link Product} on the list has been selected.
     */
    private void setListener(final ProductSelectionListener listener) {
        selectedListener = listener;
        // The adapter does not exist before onViewCreated; until then only the field changes, and
        // setupAdapter reads it.
        if (adapter != null) {
            adapter.setListener(listener);
        }
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The screen-view hit is sent once per creation, while onResume only sets the screen name
        // again.
        trackInitialScreen();
    }

    @Override
    public void onResume() {
        super.onResume();
        trackScreen();
        setToolbarTitle();
    }

    private void setToolbarTitle() {
        ((BaseActivity) getActivity()).setTitleResId(R.string.action_title_general);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        logCaller();
        return inflater.inflate(R.layout.fragment_product_list, container, false);
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ButterKnife.bind(this, view);
        // The adapter must exist before setupList attaches it to the RecyclerView, and the views
        // must be bound before loadStoredProducts reads the search box.
        setupAdapter();
        setupList();
        loadStoredProducts();
    }

    private void trackInitialScreen() {
        trackScreen();
        analyticsTracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

    private void trackScreen() {
        analyticsTracker.setScreenName("product list page");
    }

    private void setupAdapter() {
        adapter = new ProductAdapter(getContext(), filteredProducts, selectedListener);
    }

    private void setupList() {
        postLoadingState();
        setupRecyclerView();
        setupSwipeRefresh();
        setupScrollListener();
    }

    private void setupRecyclerView() {
        productListView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        productListView.setLayoutManager(layoutManager);
        productListView.setAdapter(adapter);
    }

    private void setupSwipeRefresh() {
        swipeRefreshLayout.setOnRefreshListener(ProductListRefreshListener.create(this));
    }

    private void setupScrollListener() {
        productListView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(final RecyclerView recyclerView, final int dx, final int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(final RecyclerView recyclerView, final int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Any change in scroll state, such as a drag starting, hides the soft keyboard so
                // the search box does not cover the list.
                hideKeyboard(ProductListFragment.this.getActivity());
            }
        });
    }
    private void loadStoredProducts() {
        logCaller();

        replaceProducts(Database.getInstance().loadProducts());
        updateStateFromData();

        // For example, with 3 stored products and the flag set by an earlier fetch, no request is
        // made; with 0 stored products a request is made whatever the flag says.
        final boolean shouldFetchDataFromApi = allProducts.isEmpty() || !MemoryStore.getInstance().getBoolean("key_products_auto_updated", false);
        if (shouldFetchDataFromApi) {
            // The refresh spinner is shown only when the content layout is visible at this moment;
            // otherwise the loading layout already shows progress.
            refreshIfContentVisible();
            fetchFromApi();
        }
    }

    private void refreshIfContentVisible() {
        if (contentLayout.getVisibility() == View.VISIBLE) {
            // Posted to the layout's queue, so setRefreshing runs after pending layout work rather
            // than right away.
            swipeRefreshLayout.post(ProductListShowRefreshingRunnable.create(this));
        }
    }

    final void showRefreshing() {
        swipeRefreshLayout.setRefreshing(true);
    }

    private void replaceProducts(final List<Product> loadedProducts) {
        allProducts.clear();
        allProducts.addAll(loadedProducts);
        // Changing the source list always refilters, so the shown list follows the current search
        // text.
        applyFilter();
    }

    private void applyFilter() {
        final String searchString = searchEdit.getText().toString();
        filteredProducts.clear();
        for (Product product : allProducts) {
            // An empty search string is passed through as well; which products it keeps depends on
            // matchesWithSearchString.
            if (product.matchesWithSearchString(searchString)) {
                filteredProducts.add(product);
            }
        }
        // Needed because the list was changed in place and the adapter has no other way to learn
        // of it.
        adapter.notifyDataSetChanged();
    }

    private void fetchFromApi() {
        logCaller();
        // The success callback leads to saveAndDisplay and the error callback to onFetchError
        // through this fragment.
        Api.getInstance().getProducts(ProductListSuccessCallback.create(this), ProductListErrorCallback.create(this));
    }

    void saveAndDisplay(final List<Product> products) {
        logCaller();
        // The fetched products are saved before they are shown, so the next loadStoredProducts
        // finds them even if the flag has been lost.
        Database.getInstance().saveProducts(products);
        replaceProducts(products);
        MemoryStore.getInstance().put("key_products_auto_updated", true);
        // The state depends on the filtered list, so a search that matches none of the fetched
        // products shows the empty layout.
        if (filteredProducts.isEmpty()) {
            postEmptyState();
        } else {
            postContentState();
        }
    }

    void onFetchError(final Throwable throwable) {
        logException(throwable);
        // With nothing to fall back on, the error layout with its reload button is shown;
        // otherwise the stored list stays and only a toast reports the failure.
        if (allProducts.isEmpty()) {
            postErrorState();
        } else {
            ToastUtils.showToast(getContext(), R.string.error_getting_data_fortoast, Toast.LENGTH_LONG);
            if (filteredProducts.isEmpty()) {
                postEmptyState();
            } else {
                postContentState();
            }
        }
    }

    final void reloadWithSpinner() {
        logCaller();
        // Shows the swipe spinner and keeps the current layout, unlike onReloadButtonClick, which
        // switches to the loading layout first.
        swipeRefreshLayout.setRefreshing(true);
        fetchFromApi();
    }

    @OnClick
    protected void onReloadButtonClick() {
        logCaller();
        postLoadingState();
        fetchFromApi();
    }

    @OnTextChanged
    protected void onSearchTextChange() {
        // Refilters the existing list only; typing never starts a network request.
        applyFilter();
    }

    /**
     * Shows the content when some product matches the search, otherwise the loading state.
     */
    private void updateStateFromData() {
        // An empty result keeps the loading layout up, because loadStoredProducts then decides
        // whether to fetch.
        if (filteredProducts.isEmpty()) {
            postLoadingState();
        } else {
            postContentState();
        }
    }

    private void postLoadingState() {
        logCaller();
        runSafely(ProductListShowLoadingRunnable.create(this));
    }

    private void postContentState() {
        logCaller();
        runSafely(ProductListShowContentRunnable.create(this));
    }

    final void showLoading() {
        loadingLayout.setVisibility(View.VISIBLE);
        contentLayout.setVisibility(View.GONE);
        // Pull-to-refresh is turned off while the full loading layout is showing and turned back
        // on by each of the other states.
        swipeRefreshLayout.setEnabled(false);
        errorLayout.setVisibility(View.GONE);
        emptyLayout.setVisibility(View.GONE);
    }

    final void showContent() {
        loadingLayout.setVisibility(View.GONE);
        contentLayout.setVisibility(View.VISIBLE);
        swipeRefreshLayout.setEnabled(true);
        // Each of the non-loading states also stops the refresh spinner, ending any
        // pull-to-refresh or reloadWithSpinner.
        swipeRefreshLayout.setRefreshing(false);
        errorLayout.setVisibility(View.GONE);
        emptyLayout.setVisibility(View.GONE);
    }

    private void postErrorState() {
        logCaller();
        runSafely(ProductListShowErrorRunnable.create(this));
    }

    final void showError() {
        loadingLayout.setVisibility(View.GONE);
        contentLayout.setVisibility(View.GONE);
        swipeRefreshLayout.setEnabled(true);
        swipeRefreshLayout.setRefreshing(false);
        errorLayout.setVisibility(View.VISIBLE);
        emptyLayout.setVisibility(View.GONE);
    }

    private void postEmptyState() {
        logCaller();
        runSafely(ProductListShowEmptyRunnable.create(this));
    }

    final void showEmpty() {
        loadingLayout.setVisibility(View.GONE);
        contentLayout.setVisibility(View.GONE);
        swipeRefreshLayout.setEnabled(true);
        swipeRefreshLayout.setRefreshing(false);
        errorLayout.setVisibility(View.GONE);
        emptyLayout.setVisibility(View.VISIBLE);
    }

    static void logObject(final Object object) {
        describe(object);
    }

    /**
     * Listens when a {@link Product} has been selected from the list.
     */
    public interface ProductSelectionListener {
        /**
         * Invoked when a product has been selected.
         */
        void onProductSelected(final long productId);
    }
}
