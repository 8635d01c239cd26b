/*
 * Scans QR codes with the camera, turns each one into a coupon search and shows the outcome in a
 * dialog. Decoding starts once camera permission is known to be held, either at view creation or
 * after the permission request is granted. A QR result pauses the camera and sets pausedForDialog;
 * the flag is saved with the instance state and keeps onResume from restarting the camera while a
 * dialog is open. When the status or invalidate dialog reports back through onBarcodeScanned, or
 * when the search fails, a posted runnable resumes the camera and clears the flag.
 */
package com.ixlemex.merchant.fragment;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.analytics.HitBuilders;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.ResultPoint;
import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.BarcodeView;
import com.ixlemex.merchant.R;
import com.ixlemex.merchant.exception.ControlCodeException;
import com.ixlemex.merchant.model.entity.Coupon;
import com.ixlemex.merchant.net.Api;
import com.ixlemex.merchant.util.AppLogger;
import com.ixlemex.merchant.util.ToastUtils;

import java.util.List;

public class BarcodeScanFragment extends BaseFragment implements BarcodeCallback, BarcodeInputListener {
    private static final String TAG = BarcodeScanFragment.class.getSimpleName();
    private static final String KEY_PAUSED_FOR_DIALOG = "paused_for_dialog";
    private static final int CAMERA_PERMISSION_REQUEST = 16;
    /**
     * Set by needsCameraPermission and again after a granted request; onResume resumes the camera
     * only when this is true.
     */
    boolean hasCameraPermission = false;
    private ValidatingDialogFragment progressDialog;
    /**
     * True from a QR hit until a dialog reports back, a search error resumes scanning, or showing
     * a dialog throws IllegalStateException.
     */
    private boolean pausedForDialog;
    @BindView(R.id.barcode_view)
    BarcodeView barcodeView;

    public static BarcodeScanFragment newInstance() {
        return new BarcodeScanFragment();
    }

    public BarcodeScanFragment() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restoring the flag keeps the camera paused after recreation if a dialog was still open.
        if (savedInstanceState != null) {
            pausedForDialog = savedInstanceState.getBoolean(KEY_PAUSED_FOR_DIALOG, false);
        }
        trackScreenView();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean(KEY_PAUSED_FOR_DIALOG, pausedForDialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        AppLogger.logCaller();

        return inflater.inflate(R.layout.fragment_barcode_scan, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);

        // Without permission the camera is not started here; onRequestPermissionsResult starts it
        // if the user grants access.
        if (needsCameraPermission()) {
            requestCameraPermission();
        } else {
            startScanning();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        logScreenView();
        // Both checks are needed: a dialog may still be waiting for the user, and without
        // permission decoding was never started.
        if (!pausedForDialog && hasCameraPermission) {
            barcodeView.resume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The camera is always paused here; onResume decides whether to start it again.
        barcodeView.pause();
    }

    private void startScanning() {
        barcodeView.decodeContinuous(this);
    }

    private void trackScreenView() {
        logScreenView();
        analyticsTracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

    private void logScreenView() {
        analyticsTracker.setScreenName("code scan page");
    }

    private boolean needsCameraPermission() {
        final boolean needPermission;
        // Below Android M, camera permission is granted at install time, so no request is needed.
        // The result also updates hasCameraPermission as a side effect.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
                ContextCompat.checkSelfPermission(getActivity(), (Manifest.permission.CAMERA)) != PackageManager.PERMISSION_GRANTED) {
            needPermission = true;
        } else {
            needPermission = false;
        }
        hasCameraPermission = !needPermission;
        return needPermission;
    }

    private void requestCameraPermission() {
        AppLogger.logCaller();

        requestPermissions(new String[]{Manifest.permission.CAMERA}, CAMERA_PERMISSION_REQUEST);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        AppLogger.logCaller(requestCode, permissions, grantResults);

        if (CAMERA_PERMISSION_REQUEST == requestCode) {
            // An empty grantResults array, which Android delivers when the request is interrupted,
            // is treated as a denial.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                startScanning();
                hasCameraPermission = true;
                // onResume already skipped the camera while permission was missing, so it is
                // resumed here if the fragment is active; otherwise the next onResume does it.
                if (isResumed()) {
                    barcodeView.resume();
                }
            } else {
                // On denial, scanning is not started for this view; permission is asked again only
                // when the view is created again.
                ToastUtils.showToast(getContext(), R.string.permission_camera_error, Toast.LENGTH_LONG);
            }
        }
    }

    @Override
    public void barcodeResult(BarcodeResult result) {
        AppLogger.logCaller();

        // Other barcode formats are ignored, and continuous decoding goes on.
        if (BarcodeFormat.QR_CODE == result.getBarcodeFormat()) {
            String barcode = result.getText();
            AppLogger.logDebug(TAG, "Found a barcode result: " + barcode);
            // Pausing first keeps the same code from being handled again while the search and its
            // dialog are pending.
            barcodeView.pause();
            pausedForDialog = true;
            processCode(barcode);
        }
    }

    private void processCode(String code) {
        try {
            // The control code is extracted first; if that fails, no search is made and a fixed
            // status text is shown instead.
            String controlCode = Coupon.extractControlCode(code);
            showProgressDialog();
            searchCoupon(code, controlCode);

        } catch (ControlCodeException e) {
            showMessageDialog("غیرمعتبر");
        } catch (IllegalStateException e) {
            // No dialog can be shown once the state is saved, so none will report back: the
            // camera starts again on the next resume.
            pausedForDialog = false;
        }
    }

    private void showProgressDialog() {
        AppLogger.logCaller();

        // Any earlier progress dialog is dismissed first, so two never stack.
        if (progressDialog != null) {
            progressDialog.dismissSafely();
        }

        FragmentActivity activity = getActivity();
        if (activity != null) {
            progressDialog = ValidatingDialogFragment.newInstance();
            progressDialog.show(activity.getSupportFragmentManager());
        }
    }

    private void searchCoupon(String code, String codeExtra) {
        AppLogger.describe(code);
        // The result listener carries the control code, so onSearchResultForCode can pass it on to
        // the invalidate dialog.
        Api.getInstance().searchCoupons(code, ScanResultListener.create(this, codeExtra), ScanErrorListener.create(this));
    }

    void onSearchResultForCode(String codeExtra, List<Coupon> coupons) {
        handleSearchResult(coupons, codeExtra);
    }

    private void handleSearchResult(List<Coupon> coupons, String codeExtra) {
        AppLogger.logCaller();

        // The progress dialog is hidden before any outcome dialog appears.
        hideProgressDialog();

        try {
            if (coupons.isEmpty()) {
                showMessageDialog("غیرمعتبر");
            } else if (!coupons.get(0).isValid()) {
                // A coupon that is not valid shows its own display status instead of the fixed
                // text.
                showMessageDialog(coupons.get(0).getDisplayStatus());
            } else {
                showInvalidateDialog(coupons.get(0), codeExtra);
            }

        } catch (IllegalStateException e) {
            // No dialog can be shown once the state is saved, so none will report back: the
            // camera starts again on the next resume.
            pausedForDialog = false;
        }
    }

    void handleSearchError(Throwable ex) {
        AppLogger.logCaller(ex);

        hideProgressDialog();
        ToastUtils.showToast(getContext(), R.string.validating_failed, Toast.LENGTH_LONG);
        // A failed search opens no dialog, so nothing would report back; scanning is resumed here
        // instead.
        runSafely(ScanResumeRunnable.create(this));
    }

    final void resumeScanning() {
        barcodeView.resume();
        pausedForDialog = false;
    }

    private void hideProgressDialog() {
        AppLogger.logCaller();

        if (progressDialog != null) {
            progressDialog.dismissSafely();
        }
    }

    private void showMessageDialog(String status) {
        AppLogger.describe(status);

        FragmentActivity activity = getActivity();
        if (activity != null) {
            CouponStatusDialogFragment.newInstance(status)
                    .show(activity.getSupportFragmentManager());
        }
    }

    private void showInvalidateDialog(Coupon coupon, String codeExtra) {
        AppLogger.logCaller();

        FragmentActivity activity = getActivity();
        if (activity != null) {
            // Both flags are false here, while the manual-entry screen passes true for both.
            InvalidateDialogFragment.newInstance(coupon, codeExtra, false, false).show(activity.getSupportFragmentManager());
        }
    }

    @Override
    public void possibleResultPoints(List<ResultPoint> possibleResultPoints) {
        // IGNORED
    }

    @Override
    public void onBarcodeScanned(String event) {
        AppLogger.describe(event);
        // Only events from the status and invalidate dialogs trigger ScanRestartRunnable. Any other
        // event is ignored.
        if (event.equals(CouponStatusDialogFragment.TAG) ||
                event.equals(InvalidateDialogFragment.TAG)) {
            runSafely(ScanRestartRunnable.create(this));

        }
    }

    final void restartScanning() {
        barcodeView.resume();
        pausedForDialog = false;
    }
}
