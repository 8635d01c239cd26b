/*
 * Asks the user to confirm invalidating one coupon, sends the request and shows the result in the
 * same view. newInstance packs the coupon, control code and two flags into arguments that onCreate
 * reads back; onCreateView binds views, fills in customer name, merchant code and product title,
 * then posts the success state if the coupon is already invalidated and the confirm state
 * otherwise. Tapping yes shows progress and sends an InvalidateRequest, and the answer moves the
 * view to success, to used, or back to confirm with a toast. Each state is posted through
 * runSafely, and only the progress state makes the dialog non-cancelable.
 */
package com.ixlemex.merchant.fragment;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.analytics.HitBuilders;
import com.ixlemex.merchant.R;
import com.ixlemex.merchant.db.Database;
import com.ixlemex.merchant.exception.ControlCodeException;
import com.ixlemex.merchant.model.entity.Coupon;
import com.ixlemex.merchant.model.entity.InvalidateRequest;
import com.ixlemex.merchant.model.entity.InvalidateResponse;
import com.ixlemex.merchant.model.entity.Product;
import com.ixlemex.merchant.net.Api;
import com.ixlemex.merchant.util.AppLogger;
import com.ixlemex.merchant.util.ToastUtils;

public class InvalidateDialogFragment extends BaseDialogFragment {
	public static String TAG = InvalidateDialogFragment.class.getSimpleName();

	/**
	 * All four values are read back in onCreate; the coupon travels as a Serializable.
	 */
	public static InvalidateDialogFragment newInstance(Coupon coupon, String controlCode, boolean invalidated, boolean embedded) {
		InvalidateDialogFragment fragment = new InvalidateDialogFragment();
		Bundle args = new Bundle();
		args.putSerializable(ARG_COUPON, coupon);
		args.putString(ARG_CONTROL_CODE, controlCode);
		args.putBoolean(ARG_INVALIDATED, invalidated);
		args.putBoolean(ARG_EMBEDDED, embedded);
		fragment.setArguments(args);
		return fragment;
	}

	private static String ARG_COUPON = "coupon";
	private static String ARG_CONTROL_CODE = "control_code";
	private static String ARG_INVALIDATED = "invalidated";
	private static String ARG_EMBEDDED = "embedded";

	@BindView(R.id.buttons_layout)
	View buttonsLayout;
	@BindView(R.id.coupon_code)
	TextView couponCodeView;
	@BindView(R.id.coupon_title)
	TextView couponTitleView;
	@BindView(R.id.invalidating_progress)
	ProgressBar invalidatingProgress;
	@BindView(R.id.no_button)
	Button noButton;
	@BindView(R.id.owner_name)
	TextView ownerNameView;
	@BindView(R.id.status_icon)
	ImageView statusIcon;
	@BindView(R.id.status_text)
	TextView statusText;
	@BindView(R.id.yes_button)
	Button yesButton;

	private Coupon coupon;
	private String controlCode;
	/**
	 * Decides the first state shown and whether a tap on the dialog closes it; markInvalidated
	 * sets it after a successful request.
	 */
	private boolean invalidated;
	/**
	 * When true, a tap on the dialog never dismisses it.
	 */
	private boolean embedded;

	public InvalidateDialogFragment() {
		invalidated = false;
		embedded = false;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle args = getArguments();
		coupon = (Coupon) args.getSerializable(ARG_COUPON);
		controlCode = args.getString(ARG_CONTROL_CODE);
		// Missing flags fall back to the constructor's false.
		invalidated = args.getBoolean(ARG_INVALIDATED, invalidated);
		embedded = args.getBoolean(ARG_EMBEDDED, embedded);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		AppLogger.logCaller();
		View view = inflater.inflate(R.layout.dialog_invalidate, container, false);
		// Window features must be requested before the dialog's content is added, so this stays
		// ahead of returning the view. Embedded in a holder, the fragment has no dialog.
		Window window = getDialog() != null ? getDialog().getWindow() : null;
		if(window != null) {
			window.requestFeature(Window.FEATURE_NO_TITLE);
			window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		}
		// Views must be bound before bindCouponData and the state calls touch them.
		ButterKnife.bind(this, view);
		bindCouponData();
		postInitialState();
		return view;
	}

	private void postInitialState() {
		if(invalidated) {
			postSuccessState();
		} else {
			postConfirmState();
		}
	}

	@OnClick
	protected void onNoButtonClick() {
		dismissSafely();
	}

	@OnClick
	protected void onYesButtonClick() {
		// Progress is posted first, which also makes the dialog non-cancelable while the request
		// runs.
		postProgressState();
		sendInvalidateRequest();
	}

	private void bindCouponData() {
		ownerNameView.setText(coupon.getCustomerName());
		couponCodeView.setText(coupon.getMerchantCode());
		try {
			// The title comes from the local Database; if loadProduct throws ControlCodeException
			// the title is left blank and the dialog still opens.
			Product product = Database.getInstance().loadProduct(coupon.getProductId());
			couponTitleView.setText(product.getTitle());
		} catch(ControlCodeException error) {
			AppLogger.logException(error);
			couponTitleView.setText("");
		}
	}

	private void sendInvalidateRequest() {
		// The request pairs the control code with the coupon id.
		Api.getInstance().invalidateCoupon(
				new InvalidateRequest(controlCode, coupon.getId()),
				InvalidateSuccessCallback.create(this),
				InvalidateErrorCallback.create(this));
	}

	void handleInvalidateResponse(InvalidateResponse response) {
		AppLogger.logCaller();

		// A successful response marks the coupon, a used coupon gets the warning state without
		// buttons, and anything else returns to confirm so yes can be tried again.
		if(response.isSuccessful()) {
			markInvalidated();
		} else if(response.isCouponUsed()) {
			ToastUtils.showToast(getContext(), R.string.message_code_used, Toast.LENGTH_SHORT);
			postUsedState();
		} else {
			showFailure();
		}
	}

	void handleInvalidateError(Throwable error) {
		AppLogger.logCaller();

		AppLogger.logException(error);
		// A failed call is handled the same as a refused request.
		showFailure();
	}

	private void showFailure() {
		ToastUtils.showToast(getContext(), R.string.invalidating_failed, Toast.LENGTH_SHORT);
		// Back in the confirm state, the buttons reappear and the dialog can be cancelled again.
		postConfirmState();
	}

	private void markInvalidated() {
		// Set before posting the state, so a tap on the success view can dismiss it.
		invalidated = true;
		logInvalidatedEvent();
		postSuccessState();
	}

	private void logInvalidatedEvent() {
		analyticsTracker.send(
				new HitBuilders.EventBuilder().setCategory("events").setAction("coupon invalidated").build());
	}

	@OnClick
	protected void onDialogClick() {
		// Only a completed invalidation in a standalone dialog closes on tap; otherwise the tap is
		// ignored.
		if(invalidated && !embedded) {
			dismissSafely();
		}
	}

	private void postConfirmState() {
		runSafely(InvalidateShowConfirmRunnable.create(this));
	}

	/**
	 * Each show method sets the icon, progress bar, status text, button row and cancelability
	 * together, so nothing is carried over from the previous state.
	 */
	final void showConfirmState() {
		statusIcon.setVisibility(View.VISIBLE);
		statusIcon.setImageResource(R.drawable.check_circle);
		invalidatingProgress.setVisibility(View.INVISIBLE);
		statusText.setText(R.string.invalidate_question);
		buttonsLayout.setVisibility(View.VISIBLE);
		setCancelable(true);
	}

	private void postProgressState() {
		runSafely(InvalidateShowProgressRunnable.create(this));
	}

	final void showProgressState() {
		statusIcon.setVisibility(View.INVISIBLE);
		invalidatingProgress.setVisibility(View.VISIBLE);
		statusText.setText(R.string.invalidating_in_progress);
		buttonsLayout.setVisibility(View.INVISIBLE);
		// Back presses and outside taps cannot close the dialog while the request is pending.
		setCancelable(false);
	}

	private void postSuccessState() {
		runSafely(InvalidateShowSuccessRunnable.create(this));
	}

	final void showSuccessState() {
		statusIcon.setVisibility(View.VISIBLE);
		statusIcon.setImageResource(R.drawable.check_circle);
		invalidatingProgress.setVisibility(View.INVISIBLE);
		statusText.setText(R.string.invalidated_successfully);
		buttonsLayout.setVisibility(View.INVISIBLE);
		setCancelable(true);
	}

	private void postUsedState() {
		runSafely(InvalidateShowUsedRunnable.create(this));
	}

	/**
	 * Same layout as success but with the warning icon and the used message; with no buttons, this
	 * coupon cannot be retried from here.
	 */
	final void showUsedState() {
		statusIcon.setVisibility(View.VISIBLE);
		statusIcon.setImageResource(R.drawable.warning_circle);
		invalidatingProgress.setVisibility(View.INVISIBLE);
		statusText.setText(R.string.message_code_used);
		buttonsLayout.setVisibility(View.INVISIBLE);
		setCancelable(true);
	}
}
