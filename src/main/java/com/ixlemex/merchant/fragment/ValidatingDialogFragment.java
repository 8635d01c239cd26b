/*
 * Shows a non-cancelable progress-style SweetAlertDialog titled with the validating_scanned_code
 * string. It takes no arguments. Because it extends BaseDialogFragment, dismissing it notifies the
 * first BarcodeInputListener found.
 */
package com.ixlemex.merchant.fragment;

import android.app.Dialog;
import android.os.Bundle;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.ixlemex.merchant.R;

public class ValidatingDialogFragment extends BaseDialogFragment {

    public static final String TAG = ValidatingDialogFragment.class.getSimpleName();

    public static ValidatingDialogFragment newInstance() {
        return new ValidatingDialogFragment();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        SweetAlertDialog dialog = new SweetAlertDialog(getContext(), SweetAlertDialog.PROGRESS_TYPE);
        dialog.setTitleText(getContext().getString(R.string.validating_scanned_code));
        dialog.setCancelable(false);

        return dialog;
    }

}
