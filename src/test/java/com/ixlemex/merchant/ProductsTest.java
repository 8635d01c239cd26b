/*
 * Tests the product list and the product page, and holds static helpers that PaymentsTest imports.
 * Robolectric draws no frames on its own, so row() measures and lays out the list before it looks
 * up a view holder. pull() calls the swipe layout's refresh listener directly, and setToken
 * rewrites the stored user so that later server calls fail or succeed. openProduct logs in and
 * taps through to a product's page and, if asked, one of its buttons. The tests cover fetching and
 * storing, search filtering, falling back to stored products with a toast, the error and empty
 * layouts, and the product page's fields and tabs.
 */
package com.ixlemex.merchant;

import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixlemex.merchant.activity.MainActivity;
import com.ixlemex.merchant.db.Database;
import com.ixlemex.merchant.fragment.CouponListFragment;
import com.ixlemex.merchant.fragment.PaymentListFragment;
import com.ixlemex.merchant.fragment.ProductFragment;
import com.ixlemex.merchant.model.entity.Product;
import com.ixlemex.merchant.model.entity.User;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Arrays;

import io.realm.RealmList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Jobs 1 and 2: the product list and the product page; the helpers serve the other job tests too.
 */
@RunWith(RobolectricTestRunner.class)
public class ProductsTest {
    @Before
    public void start() throws Exception {
        AppHost.startServer();
    }

    /**
     * Whatever fragment currently sits in fragment_holder, or null if none has been added.
     */
    static Fragment shown(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.fragment_holder);
    }

    /** Lays the list out at once (as the next frame would) and gives the row's view. */
    static View row(RecyclerView list, int position) {
        // The measure uses the list's current size with EXACTLY, so the list keeps its bounds. If
        // the position is still not bound afterwards, findViewHolderForAdapterPosition gives null
        // and .itemView throws NullPointerException.
        list.scrollToPosition(position);
        list.requestLayout();
        list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    static boolean visible(MainActivity main, int id) {
        // This checks only the view's own visibility, so a VISIBLE view inside a GONE parent still
        // counts, unlike View.isShown().
        return main.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /** What the swipe layout calls when the user pulls the list down. */
    static void pull(MainActivity main) throws Exception {
        // Reads the support library's private mListener field by reflection, which fails with
        // NoSuchFieldException if that field name differs. onRefresh is called without
        // setRefreshing, so any refreshing state comes from the app's listener itself.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(main.findViewById(R.id.swipe_refresh_layout))).onRefresh();
    }

    static void setToken(String token) {
        // Writes a user with the same email, id and name, so only the token changes.
        Database.getInstance().saveUser(new User(AppHost.EMAIL, token, 1, "Sample Merchant"));
    }

    /** Logs in, taps the first product and then the given button of its page (0: none). */
    static MainActivity openProduct(int button) {
        MainActivity main = AppHost.logIn();
        RecyclerView products = main.findViewById(R.id.product_list_view);
        // Waiting for the three products the server returns makes sure row 0 exists before it is
        // tapped.
        AppHost.waitUntil(() -> products.getAdapter().getItemCount() == 3);
        row(products, 0).performClick();
        AppHost.waitUntil(() -> shown(main) instanceof ProductFragment);
        // 0 is never a valid view id, so it serves as "no button".
        if (button != 0) {
            main.findViewById(button).performClick();
            // This waits only for the product page to be replaced, not for any particular
            // fragment.
            AppHost.waitUntil(() -> !(shown(main) instanceof ProductFragment));
        }
        return main;
    }

    @Test
    public void listFetchesStoresFiltersRefreshesAndOpensAProduct() throws Exception {
        MainActivity main = AppHost.logIn();
        RecyclerView list = main.findViewById(R.id.product_list_view);
        AppHost.waitUntil(() -> list.getAdapter().getItemCount() == 3);
        assertEquals(3, Database.getInstance().loadProducts().size());
        assertEquals("شمارهٔ محصول: ۱۰۲", text(row(list, 1), R.id.product_number));

        EditText search = main.findViewById(R.id.search_edit);
        // Filtering ignores case, "CINEMA" matching "Cinema ticket", and the count changes at once
        // with no wait.
        search.setText("CINEMA");
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("Cinema ticket", text(row(list, 0), R.id.product_title));
        SwipeRefreshLayout swipe = main.findViewById(R.id.swipe_refresh_layout);
        // The filter still applies after the refresh, so the list keeps a single item.
        pull(main);
        assertTrue(swipe.isRefreshing());
        AppHost.waitUntil(() -> !swipe.isRefreshing());
        assertEquals(1, list.getAdapter().getItemCount());
        row(list, 0).performClick();
        AppHost.waitUntil(() -> shown(main) instanceof ProductFragment);
        assertEquals("Cinema ticket", text(main.findViewById(R.id.fragment_holder), R.id.title));
    }

    @Test
    public void failedFetchToastsOverStoredProductsAndShowsErrorWithNone() throws Exception {
        Product stored = new Product();
        stored.setId(104);
        stored.setTitle("کیک یزدی");
        stored.setImages(new RealmList<>());
        Database.getInstance().saveProducts(Arrays.asList(stored));
        setToken("expired-token");
        // Launches MainActivity directly instead of logging in, since setToken has already stored
        // a user.
        MainActivity main = AppHost.launch(MainActivity.class);
        RecyclerView list = main.findViewById(R.id.product_list_view);
        AppHost.waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(main.getString(R.string.error_getting_data_fortoast), ShadowToast.getTextOfLatestToast());
        // Stored products exist, so content_layout is shown despite the failed fetch.
        assertTrue(visible(main, R.id.content_layout));
        // Arabic kaf and yeh find the Persian letters
        ((EditText) main.findViewById(R.id.search_edit)).setText("كيك");
        assertEquals("کیک یزدی", text(row(list, 0), R.id.product_title));

        // With nothing stored and the fetch still failing, reopening the tab leads to error_layout
        // instead.
        Database.getInstance().removeProducts();
        main.findViewById(R.id.tab_products).performClick();
        AppHost.waitUntil(() -> visible(main, R.id.error_layout));
        setToken("sample-merchant-token");
        // Reloading with the valid token fills the list with the three fetched products.
        main.findViewById(R.id.error_reload_button).performClick();
        AppHost.waitUntil(() -> visible(main, R.id.content_layout));
        assertEquals(3, ((RecyclerView) main.findViewById(R.id.product_list_view)).getAdapter().getItemCount());
        ((EditText) main.findViewById(R.id.search_edit)).setText("nothing like it");
        pull(main);
        AppHost.waitUntil(() -> visible(main, R.id.empty_layout));
    }

    @Test
    public void productPageShowsDetailsAndTabsAndOpensItsLists() {
        MainActivity main = openProduct(0);
        View page = main.findViewById(R.id.fragment_holder);
        assertEquals("Pizza for two", text(page, R.id.title));
        assertEquals("۳۰", text(page, R.id.coupons_number));
        assertEquals("۳", text(page, R.id.payments_number));
        assertEquals("۱۰۱", text(page, R.id.ixlemex_number));
        assertEquals("۱۳۹۵/۰۲/۰۱", text(page, R.id.creation_date));
        assertEquals("محصول ۱۰۱", text(main.getWindow().getDecorView(), R.id.actionbar_title_view));
        ImageView picture = main.findViewById(R.id.picture);
        // With no image loaded, the picture shows the placeholder drawable resource.
        assertEquals(R.drawable.placeholder, shadowOf(picture.getDrawable()).getCreatedFromResId());

        // This is the tab text before any tab is tapped. Tab 0 then shows the title plus the
        // formatted validity line, and tab 1 shows other text.
        assertEquals("Two large pizzas and drinks", text(page, R.id.tabs_contents_text_view));
        ViewGroup tabs = main.findViewById(R.id.tabs_layout);
        tabs.getChildAt(0).performClick();
        assertEquals("Pizza for two\n" + main.getString(R.string.product_coupondetails_valid, "۱۳۹۵/۰۲/۱۲", "۱۳۹۵/۰۶/۱۰"),
                text(page, R.id.tabs_contents_text_view));
        tabs.getChildAt(1).performClick();
        assertEquals("Booking needed, valid every day", text(page, R.id.tabs_contents_text_view));

        main.findViewById(R.id.coupons_button).performClick();
        AppHost.waitUntil(() -> shown(main) instanceof CouponListFragment);
        main.onBackPressed();
        AppHost.waitUntil(() -> shown(main) instanceof ProductFragment && shown(main).getView() != null);
        // After going back the tabs holder has exactly one child, so returning does not stack a
        // second tab fragment.
        assertEquals(1, ((ViewGroup) main.findViewById(R.id.tabs_fragment_holder)).getChildCount());
        main.findViewById(R.id.payments_button).performClick();
        AppHost.waitUntil(() -> shown(main) instanceof PaymentListFragment);
    }
}
