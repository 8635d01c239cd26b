/*
 * Tests the payment list of product 101, which ProductsTest.openProduct reaches, using
 * ProductsTest's row, text, visible and pull helpers. payments() waits until the list view exists,
 * holds the expected count and content_layout is visible, so rows are read only after loading. The
 * first test checks the rows and their status colors, and that only one row's details are open at
 * a time. It then checks that a successful payment request shows today's Persian-calendar date,
 * and that the date is still shown after leaving and reopening the list. The second test stores
 * one payment and fetches with an expired token. It checks that the stored row is shown, that a
 * failed request toasts and shows no date, and that a pull with the valid token loads the three
 * server payments.
 */
package com.ixlemex.merchant;

import android.graphics.drawable.ColorDrawable;
import android.icu.text.SimpleDateFormat;
import android.icu.util.ULocale;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.ixlemex.merchant.activity.MainActivity;
import com.ixlemex.merchant.db.Database;
import com.ixlemex.merchant.model.entity.Payment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Date;

import static com.ixlemex.merchant.ProductsTest.openProduct;
import static com.ixlemex.merchant.ProductsTest.pull;
import static com.ixlemex.merchant.ProductsTest.row;
import static com.ixlemex.merchant.ProductsTest.text;
import static com.ixlemex.merchant.ProductsTest.visible;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Job 5: product 101's payments (complete, pending, rejected) and the payment request.
 */
@RunWith(RobolectricTestRunner.class)
public class PaymentsTest {
    @Before
    public void start() throws Exception {
        AppHost.startServer();
    }

    private static RecyclerView payments(MainActivity main, int expected) {
        // A one-element array, because the lambda can only capture effectively final locals but
        // must hand back the view it found.
        RecyclerView[] list = new RecyclerView[1];
        // && short-circuits, so getAdapter() is called only once the view exists.
        AppHost.waitUntil(() -> (list[0] = main.findViewById(R.id.payment_list_view)) != null
                && list[0].getAdapter().getItemCount() == expected && visible(main, R.id.content_layout));
        return list[0];
    }

    private static void assertStatus(View row, int label, int background, int textColor) {
        TextView status = row.findViewById(R.id.status);
        assertEquals(status.getContext().getString(label), status.getText().toString());
        // The cast requires a plain color background; any other drawable throws ClassCastException
        // here.
        assertEquals(status.getContext().getColor(background), ((ColorDrawable) status.getBackground()).getColor());
        assertEquals(status.getContext().getColor(textColor), status.getCurrentTextColor());
    }

    private static void waitForToast(MainActivity main, int message) {
        // Only the latest toast is compared, and nothing resets ShadowToast in this class, so a
        // matching toast already shown earlier in the test would end the wait at once.
        AppHost.waitUntil(() -> main.getString(message).equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void paymentsShowWithDetailsAndARequestDateThatStays() {
        MainActivity main = openProduct(R.id.payments_button);
        RecyclerView list = payments(main, 3);
        // The fetched payments are also stored, so the database holds the same three rows the list
        // shows.
        assertEquals(3, Database.getInstance().loadProductPayments(101).size());
        assertEquals("۱۳۹۵/۰۲/۳۱", text(row(list, 0), R.id.date));
        assertEquals(main.getString(R.string.payment_type_prepayment), text(row(list, 0), R.id.type));
        assertStatus(row(list, 0), R.string.payment_status_complete, R.color.payment_status_complete_background, R.color.payment_status_complete_text);
        assertStatus(row(list, 1), R.string.payment_status_pending, R.color.payment_status_pending_background, R.color.payment_status_pending_text);
        assertStatus(row(list, 2), R.string.payment_status_rejected, R.color.payment_status_rejected_background, R.color.payment_status_rejected_text);

        // Tapping a row's info_area expands it, and tapping another row collapses the first one.
        row(list, 0).findViewById(R.id.info_area).performClick();
        assertEquals("REF-۱۰۰۱", text(row(list, 0), R.id.reference_number_value));
        assertTrue(row(list, 0).findViewById(R.id.details_area).isShown());
        row(list, 1).findViewById(R.id.info_area).performClick();
        assertFalse(row(list, 0).findViewById(R.id.details_area).isShown());
        assertTrue(row(list, 1).findViewById(R.id.details_area).isShown());

        assertFalse(visible(main, R.id.payment_request_last_date));
        main.findViewById(R.id.payment_request_button).performClick();
        // The button is disabled while the request runs and enabled again once the success toast
        // appears.
        assertFalse(main.findViewById(R.id.payment_request_button).isEnabled());
        waitForToast(main, R.string.payment_request_success);
        assertTrue(main.findViewById(R.id.payment_request_button).isEnabled());
        // Formats today in the same yyyy/MM/dd Persian-calendar form the label is expected to use.
        String today = new SimpleDateFormat("yyyy/MM/dd", new ULocale("fa_IR@calendar=persian")).format(new Date());
        String label = main.getString(R.string.payment_request_last_date, today);
        assertEquals(label, text(main.getWindow().getDecorView(), R.id.payment_request_last_date));

        // Going back to the product page and opening the list again must keep the label, so the
        // request date outlives the list fragment.
        main.onBackPressed();
        main.findViewById(R.id.payments_button).performClick();
        payments(main, 3);
        assertEquals(label, text(main.getWindow().getDecorView(), R.id.payment_request_last_date));
    }

    @Test
    public void storedPaymentsStayWhenTheFetchFailsAndAFailedRequestToasts() throws Exception {
        // 0 stops at the product page, so the payment below is stored before the list ever loads.
        MainActivity main = openProduct(0);
        Database.getInstance().saveProductPayments(101, Arrays.asList(new Payment(101, "2016-05-01",
                "payment", "Bank Melli", "REF-OLD", 1000, 1, "IR12-0000-1111", "pending")));
        // With this token the fetch fails, and the list must fall back to the one stored row,
        // hence payments(main, 1).
        ProductsTest.setToken("expired-token");
        main.findViewById(R.id.payments_button).performClick();
        waitForToast(main, R.string.error_getting_data_fortoast);
        RecyclerView list = payments(main, 1);
        assertEquals("۱۳۹۵/۰۲/۱۲", text(row(list, 0), R.id.date));

        main.findViewById(R.id.payment_request_button).performClick();
        waitForToast(main, R.string.payment_request_failure);
        assertTrue(main.findViewById(R.id.payment_request_button).isEnabled());
        // A failed request sets no last-request date.
        assertFalse(visible(main, R.id.payment_request_last_date));

        ProductsTest.setToken("sample-merchant-token");
        // The refetch with the valid token replaces the single stored row with the three fetched
        // payments, in the list and in the database.
        pull(main);
        payments(main, 3);
        assertEquals(3, Database.getInstance().loadProductPayments(101).size());
    }
}
