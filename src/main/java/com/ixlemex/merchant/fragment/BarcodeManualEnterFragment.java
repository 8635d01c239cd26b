/*
 * Lets a user type a coupon code into four fields and invalidate it over the network. The button
 * becomes clickable only once all four trimmed fields hold text; a click shows the progress state,
 * joins the parts into one code and searches coupons through Api. The first coupon found decides
 * the outcome: used or invalid codes show a message, and otherwise an invalidate request is sent
 * with the fourth part as the extra code. View changes are posted through runSafely with small
 * runnables that call back into showIdleState, showInvalidatingState, showInvalidateDialog or
 * showError.
 */
package com.ixlemex.merchant.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.google.android.gms.analytics.HitBuilders;
import com.ixlemex.merchant.R;
import com.ixlemex.merchant.model.entity.Coupon;
import com.ixlemex.merchant.model.entity.InvalidateRequest;
import com.ixlemex.merchant.model.entity.InvalidateResponse;
import com.ixlemex.merchant.net.Api;
import com.ixlemex.merchant.util.AppLogger;
import com.ixlemex.merchant.util.ToastUtils;

import java.util.List;
import java.util.Locale;

public class BarcodeManualEnterFragment extends BaseFragment {

    @BindView(R.id.coupon_code_part1)
    EditText codePart1;
    @BindView(R.id.coupon_code_part2)
    EditText codePart2;
    @BindView(R.id.coupon_code_part3)
    EditText codePart3;
    @BindView(R.id.coupon_code_part4)
    EditText codePart4;
    @BindView(R.id.invalidate_button)
    Button invalidateButton;
    @BindView(R.id.invalidate_progress)
    View invalidateProgressBar;
    @BindView(R.id.error_layout)
    View errorLayout;
    @BindView(R.id.error_view)
    TextView errorView;
    @BindView(R.id.invalidation_fragment_holder)
    View invalidationHolder;

    public static BarcodeManualEnterFragment newInstance() {
        return new BarcodeManualEnterFragment();
    }

    public BarcodeManualEnterFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The screen-view hit is sent once per fragment creation; onResume only sets the screen
        // name again, so returning to the page does not count as a new view.
        trackPageOpen();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        AppLogger.logCaller();

        return inflater.inflate(R.layout.fragment_barcode_manual_enter, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views must be bound before setup, because setup shows the idle state on those views.
        ButterKnife.bind(this, view);
        setup();
    }

    @Override
    public void onResume() {
        super.onResume();
        logScreenView();
    }

    private void trackPageOpen() {
        logScreenView();
        analyticsTracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

    private void logScreenView() {
        analyticsTracker.setScreenName("manual code enter page");
    }

    private void setup() {
        postIdleState();
    }

    /**
     * All four fields share one handler, so editing any part rechecks whether the full code is
     * present.
     */
    @OnTextChanged({R.id.coupon_code_part1, R.id.coupon_code_part2, R.id.coupon_code_part3, R.id.coupon_code_part4})
    protected void onCouponCodePartChange() {
        updateButtonState();
    }

    private void updateButtonState() {
        String part1 = codePart1.getText().toString().trim();
        String part2 = codePart2.getText().toString().trim();
        String part3 = codePart3.getText().toString().trim();
        String part4 = codePart4.getText().toString().trim();
        // Whitespace-only parts count as empty because of trim; for example, "  " in the third
        // field keeps the button unclickable.
        boolean enabled = !part1.isEmpty() && !part2.isEmpty() && !part3.isEmpty() && !part4.isEmpty();
        // Only clickability changes here; each show method sets the button's visibility itself.
        invalidateButton.setClickable(enabled);
    }

    @OnClick(R.id.invalidate_button)
    protected void onInvalidateButtonClick() {
        AppLogger.logCaller();

        // The progress state is posted before the request starts; showInvalidatingState also hides
        // the button and makes it unclickable.
        startSearching();

        String code = buildFullCode();
        Api.getInstance().searchCoupons(code, ManualEnterSearchResultListener.create(this), ManualEnterInvalidateErrorListener.create(this));
    }

    void handleSearchResult(List<Coupon> coupons) {
        AppLogger.logCaller();

        // Only the first coupon in the list is examined. The used check comes before the validity
        // check, so a coupon that is both used and not valid reports the used message.
        if (coupons.isEmpty()) {
            showMessage(R.string.message_code_invalid);
        } else if (coupons.get(0).isUsed()) {
            showMessage(R.string.message_code_used);
        } else if (!coupons.get(0).isValid()) {
            showMessage(R.string.message_code_invalid);
        } else {
            // The fourth field is sent again on its own as the extra code: trimmed, but not
            // upper-cased like its copy inside the full code.
            invalidateCoupon(coupons.get(0), getCodePart4Text());
        }
    }

    void handleSearchError(Throwable ex) {
        AppLogger.logCaller();

        showMessage(R.string.invalidating_failed);
    }

    private void invalidateCoupon(Coupon coupon, String codeExtra) {
        AppLogger.logCaller();

        // The request pairs the extra code with the found coupon's id, and the response listener
        // keeps codeExtra so that onInvalidated can pass it on to the confirmation.
        InvalidateRequest request = new InvalidateRequest(codeExtra, coupon.getId());
        Api.getInstance().invalidateCoupon(request, ManualEnterResponseListener.create(this, codeExtra), ManualEnterSearchErrorListener.create(this));
    }

    void onInvalidated(String codeExtra, InvalidateResponse response) {
        handleInvalidateResult(response, codeExtra);
    }

    private String buildFullCode() {
        // Example: parts "ab ", "cd", " ef" and "12" become "AB-CD-EF(12)"; each part is trimmed
        // and the whole string is upper-cased with Locale.US, so the result does not depend on the
        // device language.
        return (codePart1.getText().toString().trim() + "-" +
                codePart2.getText().toString().trim() + "-" +
                codePart3.getText().toString().trim() + "(" +
                getCodePart4Text() + ")").toUpperCase(Locale.US);
    }

    private String getCodePart4Text() {
        return codePart4.getText().toString().trim();
    }

    private void handleInvalidateResult(InvalidateResponse response, String codeExtra) {
        AppLogger.logCaller();

        // Inputs are cleared for every response, success or not, and focus returns to the first
        // field for the next code. Clearing fires the text-change handler, which makes the button
        // unclickable again.
        clearCodeInputs();
        if (response.isSuccessful()) {
            // The analytics event is sent only on success, before the confirmation is posted.
            logInvalidationEvent();

            confirmInvalidate(response.getCoupon(), codeExtra);

        } else if (response.isCouponUsed()) {
            showMessage(R.string.message_code_used);
        } else {
            showMessage(R.string.invalidating_failed);
        }
    }

    private void clearCodeInputs() {
        codePart1.setText("");
        codePart2.setText("");
        codePart3.setText("");
        codePart4.setText("");
        codePart1.requestFocus();
    }

    private void logInvalidationEvent() {
        analyticsTracker.send(new HitBuilders.EventBuilder().setCategory("events").setAction("coupon invalidated").build());
    }

    void handleInvalidateError(Throwable ex) {
        AppLogger.logException(ex);

        showMessage(R.string.invalidating_failed);
    }

    private void postIdleState() {
        AppLogger.logCaller();

        // Like every view change here, this goes through runSafely instead of touching the views
        // directly.
        runSafely(ManualEnterShowIdleRunnable.create(this));
    }

    final void showIdleState() {
        invalidateProgressBar.setVisibility(View.GONE);
        updateButtonState();
        invalidateButton.setVisibility(View.VISIBLE);
        errorLayout.setVisibility(View.GONE);
        invalidationHolder.setVisibility(View.GONE);
    }

    private void startSearching() {
        AppLogger.logCaller();

        runSafely(ManualEnterShowInvalidatingRunnable.create(this));
    }

    final void showInvalidatingState() {
        invalidateProgressBar.setVisibility(View.VISIBLE);
        invalidateButton.setClickable(false);
        invalidateButton.setVisibility(View.INVISIBLE);
        errorLayout.setVisibility(View.GONE);
        invalidationHolder.setVisibility(View.GONE);
    }

    private void confirmInvalidate(Coupon coupon, String codeExtra) {
        AppLogger.logCaller();

        runSafely(ManualEnterCouponRunnable.create(this, coupon, codeExtra));
    }

    final void showInvalidateDialog(Coupon coupon, String codeExtra) {
        invalidateProgressBar.setVisibility(View.GONE);
        updateButtonState();
        invalidateButton.setVisibility(View.VISIBLE);
        errorLayout.setVisibility(View.GONE);
        invalidationHolder.setVisibility(View.VISIBLE);
        // The confirmation is added as a child fragment into the holder made visible above, not
        // shown as a separate dialog; the scan screen passes false for both flags where this
        // passes true.
        InvalidateDialogFragment invalidateDialogFragment = InvalidateDialogFragment.newInstance(coupon, codeExtra, true, true);
        getChildFragmentManager().beginTransaction().add(R.id.invalidation_fragment_holder, invalidateDialogFragment).commit();
    }

    /**
     * Shows an error message (e.g. used or invalid code) in the error layout and as a toast.
     */
    private void showMessage(int resId) {
        AppLogger.logCaller();

        runSafely(ManualEnterShowErrorRunnable.create(this, resId));
    }

    void showError(int message) {
        invalidateProgressBar.setVisibility(View.GONE);
        // The button is re-evaluated rather than forced clickable, so after the inputs are cleared
        // it stays blocked until all four fields are filled again.
        updateButtonState();
        invalidateButton.setVisibility(View.VISIBLE);
        errorView.setText(message);
        ToastUtils.showToast(getContext(), message, Toast.LENGTH_SHORT);
        errorLayout.setVisibility(View.VISIBLE);
        invalidationHolder.setVisibility(View.GONE);
    }
}
