/*
 * Lists the payments of one product and lets the user send a payment request for it. On view
 * creation the list is first filled from the local Database cache and then refreshed through Api.
 * A successful fetch replaces the list and is written back to the cache. The shared payments list
 * decides which of four mutually exclusive layouts shows: loading, content, empty or error. The
 * request panel shows only beside content or empty. Swipe-to-refresh and the reload button both go
 * through fetchPayments, whose callbacks stop the refresh indicator and pick the layout.
 */
package com.ixlemex.merchant.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.analytics.HitBuilders;
import com.ixlemex.merchant.R;
import com.ixlemex.merchant.activity.BaseActivity;
import com.ixlemex.merchant.adapter.PaymentAdapter;
import com.ixlemex.merchant.db.Database;
import com.ixlemex.merchant.exception.ControlCodeException;
import com.ixlemex.merchant.model.entity.Payment;
import com.ixlemex.merchant.model.entity.PaymentRequestDate;
import com.ixlemex.merchant.model.entity.PaymentRequestResponse;
import com.ixlemex.merchant.net.Api;
import com.ixlemex.merchant.util.AppLogger;
import com.ixlemex.merchant.util.DateUtils;
import com.ixlemex.merchant.util.DigitConverter;
import com.ixlemex.merchant.util.ToastUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class PaymentListFragment extends BaseFragment {
    /**
     * Root views of the four states, bound by ButterKnife.bind in onViewCreated and so not usable
     * before it; each show...Layout method sets exactly one of them VISIBLE.
     */
    @BindView(R.id.content_layout) View      contentLayout;
    @BindView(R.id.error_layout) View      errorLayout;
    @BindView(R.id.loading_layout) View      loadingLayout;
    @BindView(R.id.empty_layout) View      emptyLayout;
    @BindView(R.id.payment_request_layout) View      paymentRequestLayout;
    @BindView(R.id.payment_request_progress) ProgressBar paymentRequestProgress;
    @BindView(R.id.payment_request_button) Button                  paymentRequestButton;
    @BindView(R.id.payment_request_last_date) TextView                paymentRequestLastDateLabel;
    @BindView(R.id.payment_list_view) RecyclerView            paymentListView;
    @BindView(R.id.swipe_refresh_layout) SwipeRefreshLayout      swipeRefreshLayout;

    /**
     * Created in setupRecyclerView over the payments list below; updatePayments calls
     * notifyDataSetChanged on it after each in-place change.
     */
    PaymentAdapter                   adapter;
    /**
     * The list handed to the adapter; the shown code only changes it in place (clear, removeAll,
     * addAll) and never reassigns it, and its emptiness decides between the content layout and the
     * loading, empty or error ones.
     */
    private   List<Payment>          payments = new ArrayList<>();
    /**
     * Read from the arguments in onCreate; it keys the cache reads and writes, both Api calls and
     * the action bar title.
     */
    private   long                   productId;

    /**
     * The "product_id" key must match the one onCreate reads; a fragment built without these
     * arguments gets null from getArguments() there.
     */
    public static PaymentListFragment newInstance(long productId) {
        PaymentListFragment fragment = new PaymentListFragment();
        Bundle arguments = new Bundle();
        arguments.putLong("product_id", productId);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sends one screen-view hit per fragment creation, while onResume only sets the screen
        // name again without sending.
        sendScreenView();
        productId = getArguments().getLong("product_id");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        AppLogger.logCaller();
        return inflater.inflate(R.layout.fragment_payment_list, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        AppLogger.logCaller();
        super.onViewCreated(view, savedInstanceState);
        // Binding must come before initViews and loadPayments, since both touch the bound views.
        ButterKnife.bind(this, view);
        initViews();
        loadPayments();
    }

    @Override
    public void onResume() {
        super.onResume();
        logScreenName();
        // Set on every resume so the title shows this product's id each time the fragment comes
        // back to the foreground.
        updateActionBarTitle();
    }

    private void sendScreenView() {
        logScreenName();
        analyticsTracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

    private void logScreenName() {
        analyticsTracker.setScreenName("payment list page");
    }

    private void updateActionBarTitle() {
        // Assumes the host activity is a BaseActivity; any other host throws ClassCastException
        // here.
        BaseActivity baseActivity = (BaseActivity) getActivity();
        String actionBarTitle = baseActivity.getString(R.string.payments_action_title,
                DigitConverter.toPersianDigits(productId));
        baseActivity.setActionBarTitle(actionBarTitle);
    }

    private void initViews() {
        AppLogger.logCaller();
        // Starts in the loading layout; loadPayments switches away from it once the cache has been
        // read.
        showLoading();
        setupRecyclerView();
        setupRefreshListener();
        // The request progress bar starts hidden, so the request button shows normally until a
        // request is sent.
        hideRequestProgress();
        updateLastRequestDate();
    }

    private void setupRecyclerView() {
        paymentListView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        paymentListView.setLayoutManager(layoutManager);
        adapter = new PaymentAdapter(getActivity(), payments, layoutManager);
        paymentListView.setAdapter(adapter);
    }

    private void hideRequestProgress() {
        paymentRequestProgress.setVisibility(View.GONE);
    }

    /**
     * Shows cached data at once and then asks the server. Clearing first makes the list equal to
     * the cached payments. With an empty cache the loading layout stays; otherwise content shows
     * with the refresh indicator while fetchPayments runs.
     */
    private void loadPayments() {
        AppLogger.logCaller();
        payments.clear();
        updatePayments(Database.getInstance().loadProductPayments(productId));
        updateStateAfterLoad();
        // setRefreshing is posted to the layout's message queue so it runs after the current pass.
        // It is shown only when cached content is on screen, because the loading layout already
        // signals progress.
        if(isContentVisible()) swipeRefreshLayout.post(() -> showRefreshing());
        fetchPayments();
    }

    final void showRefreshing() {
        swipeRefreshLayout.setRefreshing(true);
    }

    private boolean isContentVisible() {
        return contentLayout.getVisibility() == View.VISIBLE;
    }

    private void setupRefreshListener() {
        // A swipe only refetches; the current list stays visible until a callback replaces it or
        // reports the error.
        swipeRefreshLayout.setOnRefreshListener(() -> onRefresh());
    }

    final void onRefresh() {
        AppLogger.logCaller();
        fetchPayments();
    }

    /**
     * Incoming payments replace equal entries (by Payment.equals) and go to the end. For example,
     * with the list [A, B, C] and incoming [B, D], removeAll leaves [A, C] and addAll gives [A, C,
     * B, D]. Both callers clear the list first, so it ends equal to the incoming list.
     */
    private void updatePayments(List<Payment> payments) {
        this.payments.removeAll(payments);
        this.payments.addAll(payments);
        adapter.notifyDataSetChanged();
    }

    /**
     * Both callbacks stop the swipe refresh indicator, whichever path started the fetch.
     */
    private void fetchPayments() {
        AppLogger.logCaller();
        Api.getInstance().getPayments(productId,
                (payments) -> onPaymentsLoaded(payments),
                (error) -> onPaymentsError(error));
    }

    /**
     * Server data wins: the list is cleared, the new payments are cached for the next
     * loadPayments, and then they are shown. An empty result leads to the empty layout, not the
     * error layout.
     */
    void onPaymentsLoaded(List<Payment> payments) {
        AppLogger.logCaller();
        swipeRefreshLayout.setRefreshing(false);
        this.payments.clear();
        Database.getInstance().saveProductPayments(productId, payments);
        updatePayments(payments);
        updateContentState();
    }

    /**
     * The cause is only logged; the layout chosen depends on whether any payments, cached or
     * fetched earlier, are already in the list.
     */
    void onPaymentsError(Throwable error) {
        AppLogger.logException(error);
        swipeRefreshLayout.setRefreshing(false);
        updateErrorState();
    }

    /**
     * Switches to the loading layout before refetching; the callbacks then pick content, empty or
     * error.
     */
    @OnClick void onReloadButtonClick() {
        AppLogger.logCaller();
        showLoading();
        fetchPayments();
    }

    /**
     * The button is disabled and made unclickable until one of the two callbacks resets it, so a
     * second tap cannot start another request meanwhile.
     */
    @OnClick void onPaymentRequestButtonClick() {
        AppLogger.logCaller();
        showRequestingState();
        Api.getInstance().requestPayment(productId,
                (response) -> onPaymentRequested(response),
                (error) -> onPaymentRequestError(error));
    }

    /**
     * Stores the current time as this product's last request date. It then restores the button and
     * reads the label back from the Database so it shows the new date.
     */
    void onPaymentRequested(PaymentRequestResponse response) {
        AppLogger.describe(response);
        ToastUtils.showToast(getContext(), R.string.payment_request_success, Toast.LENGTH_LONG);
        Database.getInstance().saveLastPaymentRequestDate(productId,
                new PaymentRequestDate(productId, new Date()));
        hideRequestingState();
        updateLastRequestDate();
    }

    /**
     * Only the button is restored; the stored last request date is left unchanged.
     */
    void onPaymentRequestError(Throwable error) {
        AppLogger.logException(error);
        ToastUtils.showToast(getContext(), R.string.payment_request_failure, Toast.LENGTH_LONG);
        hideRequestingState();
    }

    private void showRequestingState() {
        AppLogger.logCaller();
        runSafely(() -> showRequestingProgress());
    }

    /**
     * The label is cleared and a disabled background is set so the progress bar takes the label's
     * place on the button.
     */
    final void showRequestingProgress() {
        paymentRequestProgress.setVisibility(View.VISIBLE);
        paymentRequestButton.setEnabled(false);
        paymentRequestButton.setClickable(false);
        paymentRequestButton.setText("");
        paymentRequestButton.setBackgroundResource(R.drawable.bg_payment_request_button_disabled);
    }

    private void hideRequestingState() {
        AppLogger.logCaller();
        runSafely(() -> resetRequestButton());
    }

    /**
     * Undoes each change made by showRequestingProgress; both request callbacks end here.
     */
    final void resetRequestButton() {
        paymentRequestProgress.setVisibility(View.GONE);
        paymentRequestButton.setEnabled(true);
        paymentRequestButton.setClickable(true);
        paymentRequestButton.setText(R.string.payment_request_button);
        paymentRequestButton.setBackgroundResource(R.drawable.bg_payment_request_button);
    }

    private void updateLastRequestDate() {
        AppLogger.logCaller();
        runSafely(() -> showLastRequestDate());
    }

    /**
     * Reads the stored date, formats it as a Jalali date with Persian digits and shows it in the
     * label. If loadLastPaymentRequestDate throws ControlCodeException, the label is hidden
     * instead.
     */
    final void showLastRequestDate() {
        try {
            PaymentRequestDate requestDate = Database.getInstance().loadLastPaymentRequestDate(productId);
            String lastRequestDate = DigitConverter.toPersianDigits(DateUtils.formatJalali(requestDate.getDate()));
            paymentRequestLastDateLabel.setText(getContext().getString(R.string.payment_request_last_date, lastRequestDate));
            paymentRequestLastDateLabel.setVisibility(View.VISIBLE);
            AppLogger.logDebug(getClass().getSimpleName(), "Set last date.");
        } catch (ControlCodeException e) {
            paymentRequestLastDateLabel.setVisibility(View.GONE);
            AppLogger.logDebug(getClass().getSimpleName(), "Hid last date.");
        }
    }

    private void updateContentState() {
        // Used after a successful fetch, so an empty server result shows the empty layout.
        if(payments.isEmpty()) showEmpty(); else showContent();
    }

    /**
     * When payments are already on screen, a failed fetch only shows a short toast and keeps the
     * content. When there are none, the full error layout replaces it.
     */
    private void updateErrorState() {
        if(payments.isEmpty()) showError(); else {
            ToastUtils.showToast(getContext(), R.string.error_getting_data_fortoast, Toast.LENGTH_SHORT);
            showContent();
        }
    }

    /**
     * Used after reading the cache: with nothing cached, the loading layout stays up while the
     * network fetch runs, instead of the empty layout.
     */
    private void updateStateAfterLoad() {
        if(payments.isEmpty()) showLoading(); else showContent();
    }

    private void showLoading() {
        AppLogger.logCaller();
        runSafely(() -> showLoadingLayout());
    }

    /**
     * Loading and error hide the payment request panel, while content and empty show it.
     */
    final void showLoadingLayout() {
        loadingLayout.setVisibility(View.VISIBLE);
        contentLayout.setVisibility(View.GONE);
        errorLayout.setVisibility(View.GONE);
        emptyLayout.setVisibility(View.GONE);
        paymentRequestLayout.setVisibility(View.GONE);
    }

    private void showContent() {
        AppLogger.logCaller();
        runSafely(() -> showContentLayout());
    }

    /**
     * Each show...Layout method sets all five views, so a call fully defines the screen whatever
     * state came before.
     */
    final void showContentLayout() {
        loadingLayout.setVisibility(View.GONE);
        contentLayout.setVisibility(View.VISIBLE);
        errorLayout.setVisibility(View.GONE);
        emptyLayout.setVisibility(View.GONE);
        paymentRequestLayout.setVisibility(View.VISIBLE);
    }

    private void showEmpty() {
        AppLogger.logCaller();
        runSafely(() -> showEmptyLayout());
    }

    final void showEmptyLayout() {
        loadingLayout.setVisibility(View.GONE);
        contentLayout.setVisibility(View.GONE);
        errorLayout.setVisibility(View.GONE);
        emptyLayout.setVisibility(View.VISIBLE);
        paymentRequestLayout.setVisibility(View.VISIBLE);
    }

    private void showError() {
        AppLogger.logCaller();
        runSafely(() -> showErrorLayout());
    }

    final void showErrorLayout() {
        loadingLayout.setVisibility(View.GONE);
        contentLayout.setVisibility(View.GONE);
        errorLayout.setVisibility(View.VISIBLE);
        emptyLayout.setVisibility(View.GONE);
        paymentRequestLayout.setVisibility(View.GONE);
    }
}
