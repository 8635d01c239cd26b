/*
 * Robolectric tests of a product's coupon list against the fresh server: open goes through
 * ProductsTest.openProduct and waits for the first page of 25. Paging is driven by scrolling the
 * RecyclerView far down and waiting for the lazy-loading spinner to vanish; search types into the
 * search field and waits for the expected row count. Failures come from swapping the stored token
 * through ProductsTest.setToken, and rows are read with ProductsTest's row and text helpers.
 */
package com.ixlemex.merchant;

import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ixlemex.merchant.activity.MainActivity;
import com.ixlemex.merchant.db.Database;
import com.ixlemex.merchant.model.entity.Coupon;
import com.ixlemex.merchant.model.entity.InvalidateRequest;
import com.ixlemex.merchant.net.Api;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import static com.ixlemex.merchant.ProductsTest.openProduct;
import static com.ixlemex.merchant.ProductsTest.pull;
import static com.ixlemex.merchant.ProductsTest.row;
import static com.ixlemex.merchant.ProductsTest.text;
import static com.ixlemex.merchant.ProductsTest.visible;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Jobs 3 and 4: product 101's coupon list (30 coupons: pages of 25, 5 and none) and invalidation
 * from its rows.
 */
@RunWith(RobolectricTestRunner.class)
public class CouponsTest {
    private MainActivity main;
    private RecyclerView list;

    @Before
    public void start() throws Exception {
        AppHost.startServer();
    }

    private void open() {
        main = openProduct(R.id.coupons_button);
        list = main.findViewById(R.id.coupon_list_view);
        // Waits for both the rows and the content layout, so the loading state has ended too.
        AppHost.waitUntil(() -> list.getAdapter().getItemCount() == 25 && visible(main, R.id.content_layout));
    }

    private int count() {
        return list.getAdapter().getItemCount();
    }

    /** Scrolls to the end and waits until the page it asks for has come in. */
    private void scrollToEnd() {
        list.scrollBy(0, 1000000);
        // Returns once the spinner is hidden, so the asked-for page has come in or failed.
        AppHost.waitUntil(() -> !visible(main, R.id.lazy_loading_progress));
    }

    private void search(String code, int expected) {
        ((EditText) main.findViewById(R.id.search_edit)).setText(code);
        AppHost.waitUntil(() -> count() == expected && visible(main, R.id.content_layout));
    }

    private void assertStatus(int position, int background, int textColor) {
        TextView status = row(list, position).findViewById(R.id.status);
        assertEquals(main.getColor(background), ((ColorDrawable) status.getBackground()).getColor());
        assertEquals(main.getColor(textColor), status.getCurrentTextColor());
    }

    @Test
    public void pagesLoadOnScrollUntilAnEmptyPageAndStatusesHaveTheirColours() {
        open();
        assertEquals(25, Database.getInstance().loadProductCoupons(101).size());
        assertEquals("PZ-LE-01(____)", text(row(list, 0), R.id.code));
        assertStatus(0, R.color.coupon_status_valid_background, R.color.coupon_status_valid_text);
        assertStatus(2, R.color.coupon_status_invalid_background, R.color.coupon_status_invalid_text);
        assertStatus(4, R.color.coupon_status_invalid_background, R.color.coupon_status_invalid_text);
        assertStatus(11, R.color.coupon_status_completed_background, R.color.coupon_status_completed_text);

        scrollToEnd();
        assertEquals(30, count());
        scrollToEnd();
        // Scrolling back and forth fires the scroll handling again at the end; after the empty
        // third page no more pages are asked for, so the spinner stays hidden and the count stays
        // 30.
        list.scrollBy(0, -100);
        list.scrollBy(0, 1000);
        assertFalse(visible(main, R.id.lazy_loading_progress));
        assertEquals(30, count());
    }

    @Test
    public void aFailedNextPageIsAskedForAgainOnTheNextScroll() {
        open();
        ProductsTest.setToken("expired-token");
        list.scrollBy(0, 1000000);
        AppHost.waitUntil(() -> main.getString(R.string.error_getting_data_fortoast).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(25, count());

        ProductsTest.setToken("sample-merchant-token");
        // The list is already at its end, so it is scrolled up and down again; the failed page is
        // asked for once more and brings the remaining 5.
        list.scrollBy(0, -100);
        list.scrollBy(0, 1000);
        AppHost.waitUntil(() -> count() == 30);
    }

    @Test
    public void storedCouponsShowWhileTheFetchFailsAndPagingGoesOnWhenTheyFitOnScreen() throws Exception {
        // Two stored coupons make a cache; a successful fetch replaces them with the first page of
        // 25.
        Database.getInstance().saveProductCoupons(101, Arrays.asList(
                new Coupon(1001, 101, "Pizza for two", "PZ-LE-01(____)", Coupon.STATUS_VALID),
                new Coupon(1002, 101, "Pizza for two", "PZ-WB-02(____)", Coupon.STATUS_VALID)));
        main = openProduct(R.id.coupons_button);
        list = main.findViewById(R.id.coupon_list_view);
        AppHost.waitUntil(() -> count() == 25);
        scrollToEnd();
        assertEquals(30, count());

        Database.getInstance().saveProductCoupons(101, Arrays.asList(
                new Coupon(1003, 101, "Pizza for two", "PZ-TD-03(____)", Coupon.STATUS_VALID)));
        // With the token broken, reopening the list can only show the single coupon stored just
        // above.
        ProductsTest.setToken("expired-token");
        // Back returns to the product screen, whose coupons button opens the list afresh, so the
        // new list view must be looked up again.
        main.onBackPressed();
        main.findViewById(R.id.coupons_button).performClick();
        AppHost.waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        list = main.findViewById(R.id.coupon_list_view);
        assertEquals(1, count());
        assertEquals("PZ-TD-03(____)", text(row(list, 0), R.id.code));
    }

    @Test
    public void searchTurnsPagingOffUntilClearedAndRefreshStartsOver() throws Exception {
        open();
        // "td" matches two codes, and scrolling during a search loads no further pages.
        search("td", 2);
        scrollToEnd();
        assertEquals(2, count());
        search("", 25);
        scrollToEnd();
        assertEquals(30, count());

        search("PZ-TD-14(9353)", 1);
        // Pulling to refresh empties the search field and reloads from the first page.
        pull(main);
        AppHost.waitUntil(() -> count() == 25);
        assertEquals("", ((EditText) main.findViewById(R.id.search_edit)).getText().toString());
        search("PZ-TD-14(9353)", 1);
        assertEquals("PZ-TD-14(____)", text(row(list, 0), R.id.code));
    }

    @Test
    public void validRowsOpenOneAtATimeAndInvalidateWithTheAnswersToast() {
        open();
        // Opening a row closes any other open one; row 2, being invalid, does not open and does
        // not close row 0.
        row(list, 1).findViewById(R.id.info_area).performClick();
        row(list, 0).findViewById(R.id.info_area).performClick();
        row(list, 2).findViewById(R.id.info_area).performClick();
        assertFalse(row(list, 1).findViewById(R.id.invalidate_area).isShown());
        assertFalse(row(list, 2).findViewById(R.id.invalidate_area).isShown());
        assertTrue(row(list, 0).findViewById(R.id.invalidate_area).isShown());
        assertEquals("PZ-LE-01(", text(row(list, 0), R.id.code_first_part));
        // The button stays unclickable until a control code is typed.
        assertFalse(row(list, 0).findViewById(R.id.invalidate_button).isClickable());
        // A wrong control code keeps the coupon valid with its button; the right one marks it used
        // and closes the invalidate area.
        invalidate(0, "1111", R.string.invalidating_failed, Coupon.STATUS_VALID);
        assertTrue(row(list, 0).findViewById(R.id.invalidate_button).isShown());
        invalidate(0, "6468", R.string.invalidated_successfully, Coupon.STATUS_USED);
        assertFalse(row(list, 0).findViewById(R.id.invalidate_area).isShown());

        row(list, 1).findViewById(R.id.info_area).performClick();
        boolean[] done = {false};
        // another device uses the coupon meanwhile
        Api.getInstance().invalidateCoupon(new InvalidateRequest("1186", 1002), response -> done[0] = true, null);
        AppHost.waitUntil(() -> done[0]);
        invalidate(1, "1186", R.string.message_code_used, Coupon.STATUS_USED);
    }

    private void invalidate(int position, String code, int message, String status) {
        ShadowToast.reset();
        View coupon = row(list, position);
        ((EditText) coupon.findViewById(R.id.code_control_edit)).setText(code);
        assertTrue(coupon.findViewById(R.id.invalidate_button).isClickable());
        coupon.findViewById(R.id.invalidate_button).performClick();
        assertTrue(row(list, position).findViewById(R.id.invalidate_progress).isShown());
        AppHost.waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(main.getString(message), ShadowToast.getTextOfLatestToast());
        assertEquals(status, text(row(list, position), R.id.status));
    }
}
