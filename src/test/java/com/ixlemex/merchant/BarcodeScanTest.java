/*
 * Robolectric tests of the scan tab, each run against a fresh server after a new log-in. A test
 * grants or refuses the camera, opens the tab, finds the BarcodeScanFragment in the tab's child
 * fragment manager, and feeds codes straight into barcodeResult. Outcomes are read from the main
 * activity's dialog fragments, looked up by tag, from toasts, and from whether the BarcodeView
 * holds a camera. awaitClosed also demands that the scanner runs again, so every flow that ends by
 * closing a dialog checks that scanning resumed.
 */
package com.ixlemex.merchant;

import android.Manifest;
import android.app.Activity;
import android.app.Instrumentation;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.ixlemex.merchant.activity.MainActivity;
import com.ixlemex.merchant.db.Database;
import com.ixlemex.merchant.fragment.BarcodeScanFragment;
import com.ixlemex.merchant.model.entity.InvalidateRequest;
import com.ixlemex.merchant.model.entity.User;
import com.ixlemex.merchant.net.Api;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.BarcodeView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The scan tab: the camera is a device, so a test hands the scan page the result the scanner
 * would deliver. The camera counts as running while the BarcodeView holds a camera instance.
 */
@RunWith(RobolectricTestRunner.class)
public class BarcodeScanTest {
    private static final String PERMISSIONS = "android.content.pm.extra.REQUEST_PERMISSIONS_NAMES";
    private MainActivity main;
    private BarcodeScanFragment page;

    @Before
    public void setUp() throws Exception {
        AppHost.startServer();
        // Registers camera 0 so the shadow camera system has a device the BarcodeView can open.
        ShadowCamera.addCameraInfo(0, new Camera.CameraInfo());
        main = AppHost.logIn();
    }

    @Test
    public void refusedCameraToastsAndGrantedCameraRuns() {
        // With the permission denied, opening the tab makes the fragment issue a permission
        // request, which answerPermission then answers.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CAMERA);
        openScanTab();
        answerPermission(PackageManager.PERMISSION_DENIED);
        assertEquals(main.getString(R.string.permission_camera_error), ShadowToast.getTextOfLatestToast());
        assertFalse(scanning());

        // Opening the tab again asks afresh; this time the grant is set before the reply arrives,
        // so the camera can start once the reply is handled.
        openScanTab();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        answerPermission(PackageManager.PERMISSION_GRANTED);
        assertTrue(scanning());
    }

    @Test
    public void scannedCodeIsInvalidatedAndScanningResumes() {
        openCameraPage();
        scan("PZ-TD-14(9353)");
        assertFalse(scanning());
        // Commits the pending dialog transaction so the validating dialog can be found by tag
        // right away.
        main.getSupportFragmentManager().executePendingTransactions();
        assertEquals(main.getString(R.string.validating_scanned_code), alertTitle("ValidatingDialogFragment"));
        DialogFragment question = awaitDialog("InvalidateDialogFragment");
        assertNull(dialog("ValidatingDialogFragment"));
        assertEquals("PZ-TD-14(____)", text(question, R.id.coupon_code));
        assertEquals("Ali Rezaei", text(question, R.id.owner_name));
        assertEquals("Pizza for two", text(question, R.id.coupon_title));
        // No closes the question without invalidating, so the same code can be scanned again
        // below.
        question.getDialog().findViewById(R.id.no_button).performClick();
        awaitClosed("InvalidateDialogFragment");

        scan("PZ-TD-14(9353)");
        DialogFragment again = awaitDialog("InvalidateDialogFragment");
        again.getDialog().findViewById(R.id.yes_button).performClick();
        // Yes sends the invalidation; the dialog stays open with its status text until its root
        // layout is tapped.
        AppHost.waitUntil(() -> text(again, R.id.status_text).equals(main.getString(R.string.invalidated_successfully)));
        again.getDialog().findViewById(R.id.root_layout).performClick();
        awaitClosed("InvalidateDialogFragment");

        // The coupon is used now; its status dialog, closed with back, leaves the scanner running.
        scan("PZ-TD-14(9353)");
        awaitDialog("CouponStatusDialogFragment");
        assertEquals(main.getString(R.string.message_code_used), alertTitle("CouponStatusDialogFragment"));
        dialog("CouponStatusDialogFragment").getDialog().onBackPressed();
        awaitClosed("CouponStatusDialogFragment");
    }

    @Test
    public void codeWithoutBracketsShowsInvalidAtOnceAndClosesItself() {
        openCameraPage();
        scan("PZ-TD-14");
        main.getSupportFragmentManager().executePendingTransactions();
        // A code without a control part in brackets gets no lookup, so no progress dialog appears.
        assertNull(dialog("ValidatingDialogFragment"));
        assertEquals(main.getString(R.string.message_code_invalid), alertTitle("CouponStatusDialogFragment"));
        assertFalse(scanning());
        // Timed from when the dialog is seen, so the 2500 ms check shows it closes by itself after
        // a delay, not at once.
        long shown = System.currentTimeMillis();
        awaitClosed("CouponStatusDialogFragment");
        assertTrue(System.currentTimeMillis() - shown > 2500);
    }

    @Test
    public void codeLookedUpWhileTheScreenIsPutAwayLetsScanningGoOnOnReturn() {
        openCameraPage();
        Instrumentation host = InstrumentationRegistry.getInstrumentation();
        // the answer comes in after the screen is put away
        scan("PZ-TD-14(9353)");
        main.getSupportFragmentManager().executePendingTransactions();
        DialogFragment progress = dialog("ValidatingDialogFragment");
        // Saving instance state after the pause puts the fragment manager where commits throw, so
        // the answer must be handled without showing the question dialog.
        host.callActivityOnPause(main);
        host.callActivityOnSaveInstanceState(main, new Bundle());
        AppHost.waitUntil(() -> !progress.getDialog().isShowing());
        host.callActivityOnResume(main);
        AppHost.waitUntil(this::scanning);
        assertNull(dialog("InvalidateDialogFragment"));
    }

    @Test
    public void wrongControlCodeReturnsToQuestionAndCodeUsedMeanwhileShowsUsed() {
        openCameraPage();
        // A code with wrong control digits is still found, so the question appears; only the
        // invalidation is refused.
        scan("PZ-TD-14(0000)");
        DialogFragment question = awaitDialog("InvalidateDialogFragment");
        question.getDialog().findViewById(R.id.yes_button).performClick();
        AppHost.waitUntil(() -> main.getString(R.string.invalidating_failed).equals(ShadowToast.getTextOfLatestToast()));
        // After the failure the dialog goes back to its question with yes visible, so the user can
        // try again.
        assertEquals(main.getString(R.string.invalidate_question), text(question, R.id.status_text));
        assertTrue(question.getDialog().findViewById(R.id.yes_button).isShown());

        // Another till invalidates the coupon with the right code before this one tries again.
        boolean[] used = {false};
        // Uses coupon 1014 directly through the Api with the right control code; the null error
        // callback is never needed because the test waits for success.
        Api.getInstance().invalidateCoupon(new InvalidateRequest("9353", 1014), response -> used[0] = true, null);
        AppHost.waitUntil(() -> used[0]);
        question.getDialog().findViewById(R.id.yes_button).performClick();
        // The retry now answers used, shown both in the dialog and as a toast.
        AppHost.waitUntil(() -> text(question, R.id.status_text).equals(main.getString(R.string.message_code_used)));
        assertEquals(main.getString(R.string.message_code_used), ShadowToast.getTextOfLatestToast());
        question.getDialog().onBackPressed();
        awaitClosed("InvalidateDialogFragment");
    }

    @Test
    public void failedSearchToastsAndResumesScanning() {
        openCameraPage();
        // Replacing the stored user with one holding a different token makes the server refuse the
        // lookup.
        Database.getInstance().saveUser(new User(AppHost.EMAIL, "expired-token", 1, "Sample Merchant"));
        scan("PZ-TD-14(9353)");
        AppHost.waitUntil(() -> main.getString(R.string.validating_failed).equals(ShadowToast.getTextOfLatestToast()));
        assertNull(dialog("ValidatingDialogFragment"));
        assertNull(dialog("InvalidateDialogFragment"));
        assertTrue(scanning());
    }

    private void openScanTab() {
        main.findViewById(R.id.tab_barcode).performClick();
        // The tab's fragment may have no view right after the click, so the looper runs until it
        // has one; only then is the page in its child manager.
        AppHost.waitUntil(() -> main.getSupportFragmentManager().findFragmentById(R.id.fragment_holder).getView() != null);
        FragmentManager pages = main.getSupportFragmentManager().findFragmentById(R.id.fragment_holder).getChildFragmentManager();
        // The scan page lives in the tab fragment's child manager, not in the activity's.
        page = (BarcodeScanFragment) pages.findFragmentById(R.id.page_fragment_holder);
    }

    private void openCameraPage() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        openScanTab();
        assertTrue(scanning());
    }

    /** Answers the permission request the way Android does, through the request's result. */
    private void answerPermission(int result) {
        // Robolectric records the permission request as an activity started for result; this reads
        // it back to check that only the camera was asked for.
        Intent request = shadowOf(main).getNextStartedActivityForResult().intent;
        assertArrayEquals(new String[]{Manifest.permission.CAMERA}, request.getStringArrayExtra(PERMISSIONS));
        // Replies in the shape Android uses: names and results in matching arrays under the
        // request extras.
        shadowOf(main).receiveResult(request, Activity.RESULT_OK, new Intent()
                .putExtra(PERMISSIONS, new String[]{Manifest.permission.CAMERA})
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[]{result}));
        // A condition that is already true just idles the main looper once, so the result is
        // delivered.
        AppHost.waitUntil(() -> true);
    }

    private void scan(String code) {
        // Skips the camera and decoder: the code reaches the fragment as a QR result with no raw
        // bytes and no points.
        page.barcodeResult(new BarcodeResult(new Result(code, null, null, BarcodeFormat.QR_CODE), null));
    }

    private boolean scanning() {
        return ((BarcodeView) page.getView().findViewById(R.id.barcode_view)).getCameraInstance() != null;
    }

    private DialogFragment dialog(String tag) {
        return (DialogFragment) main.getSupportFragmentManager().findFragmentByTag(tag);
    }

    private DialogFragment awaitDialog(String tag) {
        AppHost.waitUntil(() -> dialog(tag) != null && dialog(tag).getDialog().isShowing());
        return dialog(tag);
    }

    /** Waits until the dialog is shut and gone from the fragment manager, and the scanner runs. */
    private void awaitClosed(String tag) {
        DialogFragment shown = dialog(tag);
        AppHost.waitUntil(() -> dialog(tag) == null && scanning());
        assertFalse(shown.getDialog() != null && shown.getDialog().isShowing());
    }

    private String alertTitle(String tag) {
        return ((SweetAlertDialog) dialog(tag).getDialog()).getTitleText();
    }

    private static String text(DialogFragment fragment, int id) {
        return ((TextView) fragment.getDialog().findViewById(id)).getText().toString();
    }
}
