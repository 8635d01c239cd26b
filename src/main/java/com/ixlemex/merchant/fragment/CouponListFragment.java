/*
 * Lists one product's coupons with cached-first loading, page-by-page fetching and a delayed
 * search. Coupons stored in Database show first, then pages are requested from Api by page number;
 * the first page to arrive replaces both the list and the stored copy, and an empty page ends
 * paging. While browsing, scrolling to the last item requests the next page; typing starts a 500
 * ms SearchTimerTask whose search replaces the list and stops paging until the field is empty
 * again. Results are handled by onPageLoaded, onSearchResults and the two error methods, and
 * screen changes are posted through runSafely, with each show method leaving one of the loading,
 * content, empty and error layouts visible.
 */
package com.ixlemex.merchant.fragment;

import android.os.Bundle;
import android.os.Handler;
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
import com.ixlemex.merchant.adapter.CouponAdapter;
import com.ixlemex.merchant.db.Database;
import com.ixlemex.merchant.model.entity.Coupon;
import com.ixlemex.merchant.net.Api;
import com.ixlemex.merchant.util.AppLogger;
import com.ixlemex.merchant.util.KeyboardUtils;
import com.ixlemex.merchant.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

public class CouponListFragment extends BaseFragment {
	/**
	 * onCreate reads the id back from the "product_id" argument, so the fragment needs to be made
	 * here rather than with the bare constructor, which sets no arguments.
	 */
	public static CouponListFragment newInstance(long productId) {
		CouponListFragment fragment = new CouponListFragment();
		Bundle bundle = new Bundle();
		bundle.putLong("product_id", productId);
		fragment.setArguments(bundle);
		return fragment;
	}

	@BindView(R.id.content_layout)
	View contentLayout;
	@BindView(R.id.coupon_list_view)
	RecyclerView couponListView;
	@BindView(R.id.empty_layout)
	View emptyLayout;
	@BindView(R.id.error_layout)
	View errorLayout;
	@BindView(R.id.lazy_loading_progress)
	View lazyLoadingProgress;
	@BindView(R.id.loading_layout)
	View loadingLayout;
	@BindView(R.id.search_area)
	View searchArea;
	@BindView(R.id.search_edit)
	EditText searchEdit;
	@BindView(R.id.swipe_refresh_layout)
	SwipeRefreshLayout swipeRefreshLayout;

	private CouponAdapter couponAdapter;
	/**
	 * The adapter holds this same list instance, so it is only changed in place, and each change
	 * has to be followed by notifyDataSetChanged, which mergeCoupons does.
	 */
	private List<Coupon> coupons = new ArrayList<>();

	/**
	 * Created in the constructor, so it posts to the Looper of the thread that built the fragment;
	 * SearchTimerTask uses it to leave the Timer thread.
	 */
	Handler handler;
	private LinearLayoutManager layoutManager;
	/**
	 * Last query acted on; performSearch only does something when the trimmed field text differs
	 * from it, ignoring case.
	 */
	private String searchQuery;
	/**
	 * A cancelled Timer cannot schedule again, so each keystroke replaces it with a new one.
	 */
	private Timer searchTimer;

	/**
	 * Set when a page comes back empty; stops onScrolled from asking for more.
	 */
	private boolean allLoaded;
	/**
	 * False while search results are shown, which turns off paging and the progress handling in
	 * the scroll listener.
	 */
	private boolean browsing;
	private long productId;
	private int firstVisible;
	private int visibleCount;
	private int totalCount;
	/**
	 * Guards against a second page request from the scroll listener while one is pending.
	 */
	private boolean loadingMore;
	/**
	 * Next page to request; onPageLoaded increments it after every successful page, empty ones
	 * included.
	 */
	private int page;

	/**
	 * Paging starts at page 1 in browse mode, with page 1 in flight as soon as the view asks for it.
	 */
	public CouponListFragment() {
		searchQuery = "";
		searchTimer = new Timer();
		handler = new Handler();
		allLoaded = false;
		browsing = true;
		loadingMore = true;
		page = 1;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		sendScreenView();
		productId = getArguments().getLong("product_id");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		AppLogger.logCaller();

		return inflater.inflate(R.layout.fragment_coupon_list, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		ButterKnife.bind(this, view);

		initViews();

		// Runs after initViews because mergeCoupons needs the adapter made in setupRecyclerView.
		loadCachedCoupons();
	}

	@Override
	public void onResume() {
		super.onResume();
		logScreenName();
		setActionBarTitle();
	}

	private void sendScreenView() {
		logScreenName();
		// The screen name is set first so the hit carries it.
		analyticsTracker.send(new HitBuilders.ScreenViewBuilder().build());
	}

	private void logScreenName() {
		analyticsTracker.setScreenName("coupon list page");
	}

	/**
	 * The host activity must be a BaseActivity or this cast throws.
	 */
	private void setActionBarTitle() {
		((BaseActivity) getActivity()).setTitleResId(R.string.coupons_action_title);
	}

	private void initViews() {
		postLoadingState();
		setupRecyclerView();
		setupRefresh();
		setupScrollListener();
		lazyLoadingProgress.setVisibility(View.GONE);
		// Matches searchQuery to the field so performSearch only reacts to a real change of text.
		searchQuery = searchEdit.getText().toString().trim();
	}

	private void setupRecyclerView() {
		couponListView.setHasFixedSize(true);
		layoutManager = new LinearLayoutManager(getContext());
		couponListView.setLayoutManager(layoutManager);
		couponAdapter = new CouponAdapter(getActivity(), coupons, layoutManager, analyticsTracker);
		couponListView.setAdapter(couponAdapter);
	}

	private void setupRefresh() {
		swipeRefreshLayout.setOnRefreshListener(CouponListRefreshListener.create(this));
	}

	private void setupScrollListener() {
		couponListView.addOnScrollListener(new RecyclerView.OnScrollListener() {
			@Override
			public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
				super.onScrolled(recyclerView, dx, dy);

				if(browsing) {
					if(allLoaded) {
						lazyLoadingProgress.setVisibility(View.GONE);
					} else {
						// The counts are kept in fields so onScrollStateChanged can reuse the
						// positions measured here.
						visibleCount = recyclerView.getChildCount();
						totalCount = layoutManager.getItemCount();
						firstVisible = layoutManager.findFirstVisibleItemPosition();

						// Load the next page once the last item is on screen and no page is in
						// flight. For example, 15 + 5 >= 20 loads more. loadingMore is cleared
						// again by a non-empty page or a failed one.
						if(!loadingMore && (firstVisible + visibleCount >= totalCount)) {
							lazyLoadingProgress.setVisibility(View.VISIBLE);
							fetchPage();
							loadingMore = true;
						}
					}
				}
			}

			@Override
			public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
				// Any change of scroll state, including the start of a drag, hides the soft
				// keyboard.
				KeyboardUtils.hideKeyboard(getActivity());

				if(browsing) {
					// Uses the counts from the last onScrolled: the progress view is hidden while
					// a request is pending but the end is out of view, and shown when idle at the
					// end of the list.
					if(loadingMore && (firstVisible + visibleCount < totalCount)) {
						lazyLoadingProgress.setVisibility(View.GONE);
					}
					if(!loadingMore && (firstVisible + visibleCount >= totalCount)) {
						lazyLoadingProgress.setVisibility(View.VISIBLE);
					}
				}
			}
		});
	}

	/**
	 * Restarts browsing from page 1 with an empty search field, so the next onPageLoaded replaces
	 * the list and the stored copy.
	 */
	final void resetAndLoad() {
		AppLogger.logCaller();

		clearSearchField();
		allLoaded = false;
		page = 1;
		fetchPage();
	}

	private void loadCachedCoupons() {
		AppLogger.logCaller();

		// Shows loading when nothing is stored and content otherwise; the refresh spinner is added
		// only over visible content, and page 1 is fetched either way.
		coupons.clear();
		mergeCoupons(Database.getInstance().loadProductCoupons(productId));
		checkContentState();

		if(isContentVisible()) {
			swipeRefreshLayout.post(CouponListShowRefreshingRunnable.create(this));
		}
		fetchPage();
	}

	final void showRefreshing() {
		swipeRefreshLayout.setRefreshing(true);
	}

	private boolean isContentVisible() {
		return contentLayout.getVisibility() == View.VISIBLE;
	}

	private void mergeCoupons(List<Coupon> couponList) {
		// Matching coupons are removed before appending, so a coupon already listed moves to the
		// end instead of appearing twice; matching uses Coupon's equals. For example [A, B, C]
		// merged with [B, D] gives [A, C, B, D].
		coupons.removeAll(couponList);
		coupons.addAll(couponList);
		couponAdapter.notifyDataSetChanged();
	}

	private void fetchPage() {
		AppLogger.logCaller();
		// Requests whatever page currently holds; callers set it first.
		Api.getInstance().getCoupons(productId, page, CouponListPageSuccessListener.create(this), CouponListPageErrorListener.create(this));
	}

	void onPageLoaded(List<Coupon> couponList) {
		AppLogger.logCaller();

		swipeRefreshLayout.setRefreshing(false);
		lazyLoadingProgress.setVisibility(View.GONE);
		// page is advanced before cacheFirstPage, which is why that method checks page - 1: the
		// first response turns page 1 into 2, clears the list and saves the page, and the merge
		// below then adds it back.
		page++;

		cacheFirstPage(couponList);
		// An empty page ends paging: allLoaded stops the scroll listener and loadingMore stays
		// true.
		if(couponList.isEmpty()) {
			allLoaded = true;
		} else {
			loadingMore = false;
		}

		mergeCoupons(couponList);
		showEmptyOrContent();
	}

	void onSearchResults(List<Coupon> couponList) {
		AppLogger.logCaller();

		// Search results replace the whole list and are neither saved to Database nor counted in
		// page.
		coupons.clear();
		mergeCoupons(couponList);
		showEmptyOrContent();
	}

	void onPageLoadError(Throwable error) {
		AppLogger.logException(error);

		swipeRefreshLayout.setRefreshing(false);
		// Nothing is in flight any more, so the next scroll to the end asks for the page again.
		loadingMore = false;
		showLoadError();
	}

	void onSearchError(Throwable error) {
		// Unlike a page failure, this always shows the error layout, even over coupons already
		// listed.
		AppLogger.logException(error);
		postErrorState();
	}

	private void cacheFirstPage(List<Coupon> couponList) {
		// page has already been advanced, so this is the first page
		if(1 == page - 1) {
			coupons.clear();
			// This becomes the stored list that loadCachedCoupons shows next time.
			Database.getInstance().saveProductCoupons(productId, couponList);
		}
	}

	@OnTextChanged
	protected void onSearchTextChanged() {
		// A non-null tag marks a change made by clearSearchField; otherwise the timer restarts, so
		// only text left unchanged for 500 ms is searched.
		if(searchEdit.getTag() == null) {
			searchTimer.cancel();
			searchTimer = new Timer();
			searchTimer.schedule(new SearchTimerTask(this), 500);
		}
	}

	@OnClick
	protected void onReloadButtonClick() {
		AppLogger.logCaller();
		// Retries the current page after showing the loading layout.
		postLoadingState();
		fetchPage();
	}

	/**
	 * Runs on the handler's thread after the search delay. Example: with searchQuery "shoe", the
	 * text " Shoe " trims to "Shoe", which equals it ignoring case, so nothing is sent.
	 */
	final void performSearch() {
		String searchText = searchEdit.getText().toString().trim();

		if(!searchText.equalsIgnoreCase(searchQuery)) {
			searchQuery = searchText;

			// Emptying the field returns to browsing from page 1; when that page arrives,
			// cacheFirstPage clears the search results.
			if(searchQuery.isEmpty()) {
				page = 1;
				allLoaded = false;
				browsing = true;
				fetchPage();
			} else {
				searchCoupons(searchQuery);
				browsing = false;
			}

			// Loading is shown in both branches, after the request is sent.
			postLoadingState();
		}
	}

	private void searchCoupons(String searchText) {
		AppLogger.logCaller();
		Api.getInstance().searchProductCoupons(productId, searchText, CouponListSearchSuccessCallback.create(this), CouponListSearchErrorCallback
				.create(this));
	}

	private void showLoadError() {
		// Coupons already listed stay on screen with a toast; the error layout is only used when
		// there is nothing to show.
		if(coupons.isEmpty()) {
			postErrorState();
		} else {
			ToastUtils.showToast(getContext(), R.string.error_getting_data_fortoast, Toast.LENGTH_SHORT);
			postContentState();
		}
	}

	private void showEmptyOrContent() {
		if(coupons.isEmpty()) {
			postEmptyState();
		} else {
			postContentState();
		}
	}

	private void checkContentState() {
		if(coupons.isEmpty()) {
			postLoadingState();
		} else {
			postContentState();
		}
	}

	private void clearSearchField() {
		// a non-null tag keeps the text change from starting a search
		searchEdit.setTag("arbitrary value");
		searchEdit.setText("");
		searchEdit.setTag(null);
		// The next search is compared against an empty query.
		searchQuery = "";
		browsing = true;
	}

	private void postLoadingState() {
		AppLogger.logCaller();
		runSafely(CouponListShowLoadingRunnable.create(this));
	}

	/**
	 * Each show method makes one of the four layouts visible and hides the other three.
	 */
	final void showLoadingState() {
		loadingLayout.setVisibility(View.VISIBLE);
		contentLayout.setVisibility(View.GONE);
		errorLayout.setVisibility(View.GONE);
		emptyLayout.setVisibility(View.GONE);
	}

	private void postContentState() {
		AppLogger.logCaller();
		runSafely(CouponListShowContentRunnable.create(this));
	}

	final void showContentState() {
		loadingLayout.setVisibility(View.GONE);
		contentLayout.setVisibility(View.VISIBLE);
		errorLayout.setVisibility(View.GONE);
		emptyLayout.setVisibility(View.GONE);
	}

	private void postEmptyState() {
		AppLogger.logCaller();
		runSafely(CouponListShowEmptyRunnable.create(this));
	}

	final void showEmptyState() {
		loadingLayout.setVisibility(View.GONE);
		contentLayout.setVisibility(View.GONE);
		errorLayout.setVisibility(View.GONE);
		emptyLayout.setVisibility(View.VISIBLE);
	}

	private void postErrorState() {
		AppLogger.logCaller();
		runSafely(CouponListShowErrorRunnable.create(this));
	}

	final void showErrorState() {
		loadingLayout.setVisibility(View.GONE);
		contentLayout.setVisibility(View.GONE);
		errorLayout.setVisibility(View.VISIBLE);
		emptyLayout.setVisibility(View.GONE);
	}
}
