/*
 * Shows an error-styled SweetAlertDialog titled by a coupon status and closes it 3 seconds after
 * each resume. newInstance puts the status into arguments and onCreate reads it back.
 * onCreateDialog maps it to a message resource. onResume starts a Timer whose task calls
 * dismissSafely on the timer's own thread, and onPause cancels that timer.
 */
package com.ixlemex.merchant.fragment;

import android.app.Dialog;
import android.os.Bundle;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.ixlemex.merchant.R;
import com.ixlemex.merchant.model.entity.Coupon;

import java.util.Timer;
import java.util.TimerTask;

public class CouponStatusDialogFragment extends BaseDialogFragment {
    public static final String TAG = CouponStatusDialogFragment.class.getSimpleName();

    private String status = "";
    private Timer dismissTimer;

    public static CouponStatusDialogFragment newInstance(String status) {
        CouponStatusDialogFragment fragment = new CouponStatusDialogFragment();
        Bundle args = new Bundle();
        args.putString("status", status);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The fallback string is used only when the "status" key is missing or holds null, as when
        // newInstance got null.
        status = getArguments().getString("status", "\u063a\u06cc\u0631\u0645\u0639\u062a\u0628\u0631");
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        SweetAlertDialog dialog = new SweetAlertDialog(getContext(), SweetAlertDialog.ERROR_TYPE);
        dialog.setTitleText(getStatusMessage());
        dialog.setCancelable(true);

        return dialog;
    }

    @Override
    public void onResume() {
        super.onResume();

        // 3000 ms: the dialog closes itself three seconds after it becomes visible, unless a pause
        // cancels the timer first.
        scheduleDismiss(3000);
    }

    @Override
    public void onPause() {
        super.onPause();
        // The timer and its thread end here; the next resume schedules a new one.
        dismissTimer.cancel();
    }

    /**
     * The used message takes precedence. A status that Coupon reports as both used and valid shows
     * the used message. The valid message needs isValid true and isInvalid false. Every other case
     * keeps the invalid message.
     */
    private String getStatusMessage() {
        int messageId = R.string.message_code_invalid;

        if (Coupon.isUsed(status)) {
            messageId = R.string.message_code_used;
        } else if (!Coupon.isInvalid(status) && Coupon.isValid(status)) {
            messageId = R.string.message_code_valid;
        }

        return getContext().getString(messageId);
    }

    private void scheduleDismiss(long delay) {
        // Each call replaces dismissTimer with a new Timer. onPause cancels whichever one is
        // current.
        dismissTimer = new Timer();
        dismissTimer
                .schedule(new TimerTask() {
                    @Override
                    public void run() {
                        // This runs on the Timer's background thread, and dismissSafely logs any
                        // exception from dismiss rather than letting it escape.
                        dismissSafely();
                    }
                }, delay);
    }

}
