/*
 * Drives the scan tab's manual coupon-entry page against the server that AppHost.startServer
 * starts. setUp logs in, opens the barcode tab and taps the tab tagged 1. It then keeps that page
 * fragment's root view in page, and every helper reads its fields from page. The first test types
 * a full code and checks the inline success result and the reset fields. The second sends several
 * codes, and then a changed token, through assertMessage, which requires the same message in the
 * error view and in the latest toast.
 */
package com.ixlemex.merchant;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ixlemex.merchant.activity.MainActivity;
import com.ixlemex.merchant.db.Database;
import com.ixlemex.merchant.fragment.BarcodeManualEnterFragment;
import com.ixlemex.merchant.fragment.InvalidateDialogFragment;
import com.ixlemex.merchant.model.entity.User;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The scan tab's second page: a coupon code typed in four parts, searched and then invalidated.
 */
@RunWith(RobolectricTestRunner.class)
public class ManualEnterTest {
    /**
     * Order matters: type() puts parts[i] into PARTS[i], so a call with fewer than four strings
     * leaves the later fields as they were.
     */
    private static final int[] PARTS = {R.id.coupon_code_part1, R.id.coupon_code_part2, R.id.coupon_code_part3, R.id.coupon_code_part4};
    private MainActivity main;
    private View page;

    @Before
    public void setUp() throws Exception {
        AppHost.startServer();
        main = AppHost.logIn();
        main.findViewById(R.id.tab_barcode).performClick();
        // holder() is read twice. The wait covers both the fragment being attached and its view
        // existing, and findViewWithTag below needs that view.
        AppHost.waitUntil(() -> holder() != null && holder().getView() != null);
        holder().getView().findViewById(R.id.tabs_layout).findViewWithTag(1).performClick();
        // The page fragment arrives asynchronously, so its view is read only once the holder
        // contains a BarcodeManualEnterFragment.
        AppHost.waitUntil(() -> holder().getChildFragmentManager().findFragmentById(R.id.page_fragment_holder) instanceof BarcodeManualEnterFragment);
        page = holder().getChildFragmentManager().findFragmentById(R.id.page_fragment_holder).getView();
    }

    @Test
    public void typedCodeIsInvalidatedAndFieldsCleared() {
        View button = page.findViewById(R.id.invalidate_button);
        assertFalse(button.isClickable());
        // A last part of a single space leaves the button unclickable, while "9353" in the same
        // place makes it clickable.
        type("pz", "td", "14", " ");
        assertFalse(button.isClickable());
        type("pz", "td", "14", "9353");
        assertTrue(button.isClickable());
        button.performClick();
        AppHost.waitUntil(() -> page.findViewById(R.id.invalidation_fragment_holder).isShown());

        // The invalidation fragment is a child of the page fragment, not of holder(), so two child
        // fragment managers are walked.
        FragmentManager children = holder().getChildFragmentManager().findFragmentById(R.id.page_fragment_holder).getChildFragmentManager();
        InvalidateDialogFragment done = (InvalidateDialogFragment) children.findFragmentById(R.id.invalidation_fragment_holder);
        // A null Dialog means the fragment is shown inline in its holder, not as a separate dialog
        // window.
        assertNull(done.getDialog());
        assertEquals(main.getString(R.string.invalidated_successfully), text(R.id.status_text));
        assertEquals("Ali Rezaei", text(R.id.owner_name));
        assertFalse(page.findViewById(R.id.buttons_layout).isShown());
        // After success every part field is emptied, which also turns the button back to
        // unclickable.
        for (int part : PARTS) {
            assertEquals("", text(part));
        }
        assertFalse(button.isClickable());
        assertFalse(page.findViewById(R.id.error_layout).isShown());
    }

    @Test
    public void failuresShowTheirMessage() {
        // Each call types all four parts, so no text carries over between cases.
        assertMessage(R.string.message_code_invalid, "zz", "zz", "99", "1111");
        assertMessage(R.string.message_code_used, "pz", "td", "03", "5991");
        assertMessage(R.string.message_code_invalid, "pz", "gb", "05", "1408");
        assertMessage(R.string.invalidating_failed, "pz", "td", "14", "0000");
        // Changing the stored token makes "9353", which succeeds in the test above, end in the
        // generic invalidating_failed message.
        Database.getInstance().saveUser(new User(AppHost.EMAIL, "expired-token", 1, "Sample Merchant"));
        assertMessage(R.string.invalidating_failed, "pz", "td", "14", "9353");
    }

    private void assertMessage(int message, String... parts) {
        // Clearing the toasts first means getTextOfLatestToast can only match a toast from this
        // attempt.
        ShadowToast.reset();
        type(parts);
        page.findViewById(R.id.invalidate_button).performClick();
        AppHost.waitUntil(() -> page.findViewById(R.id.error_layout).isShown());
        assertEquals(main.getString(message), text(R.id.error_view));
        assertEquals(main.getString(message), ShadowToast.getTextOfLatestToast());
        assertFalse(page.findViewById(R.id.invalidation_fragment_holder).isShown());
        assertTrue(page.findViewById(R.id.invalidate_button).isShown());
    }

    private Fragment holder() {
        return main.getSupportFragmentManager().findFragmentById(R.id.fragment_holder);
    }

    /**
     * More strings than PARTS holds would throw ArrayIndexOutOfBoundsException.
     */
    private void type(String... parts) {
        for (int i = 0; i < parts.length; i++) {
            ((EditText) page.findViewById(PARTS[i])).setText(parts[i]);
        }
    }

    private String text(int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }
}
