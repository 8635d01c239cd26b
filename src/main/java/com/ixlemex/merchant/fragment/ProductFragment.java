package com.ixlemex.merchant.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixlemex.merchant.R;
import com.ixlemex.merchant.activity.BaseActivity;
import com.ixlemex.merchant.db.Database;
import com.ixlemex.merchant.model.entity.Product;
import com.ixlemex.merchant.util.AppLogger;
import com.ixlemex.merchant.util.DateUtils;
import com.ixlemex.merchant.util.DigitConverter;

/**
 * Shows one product from the local database, with three text tabs sharing a single scrollable text
 * view.
 */
public class ProductFragment extends BaseFragment implements TabsFragment.TabListener {

    @BindView
    TextView ixlemexNumberView;
    @BindView
    TextView creationDateView;
    @BindView
    TextView couponsNumberView;
    @BindView
    TextView paymentsNumberView;
    @BindView
    TextView tabContentsTextView;
    @BindView
    TextView titleView;
    @BindView
    ImageView pictureView;
    @BindView
    ScrollView rootScrollView;

    private long productId;
    private Product product;
    /**
     * A logging no-op keeps listener non-null, so button clicks before attach or after detach
     * cannot throw.
     */
    private static final ProductActionListener defaultListener = new ProductActionListener() {
        @Override
        public void onCouponsClicked(long productId) {
            AppLogger.describe(productId);
        }
        @Override
        public void onPaymentsClicked(long productId) {
            AppLogger.describe(productId);
        }
    };

    private ProductActionListener listener = defaultListener;

    public static ProductFragment newInstance(long productId) {
        ProductFragment fragment = new ProductFragment();
        Bundle arguments = new Bundle();
        arguments.putLong("product_id", productId);
        fragment.g(arguments);
        return fragment;
    }

    @Override
    public void a(Context context) {
        super.a(context);

        // Candidates are checked in this order; the first one implementing ProductActionListener
        // wins. If none does, the default listener stays.
        for (Object candidate : new Object[] {p(), j(), k()}) {
            if (candidate instanceof ProductActionListener) {
                listener = (ProductActionListener) candidate;
                break;
            }
        }
    }

    @Override
    public void d() {
        super.d();
        listener = defaultListener;
    }

    @Override
    public void a(Bundle savedInstanceState) {
        super.a(savedInstanceState);
        trackScreenView();
        productId = i().getLong("product_id");
        // Loaded once per creation and dereferenced without a null check when the views are bound.
        product = Database.getInstance().loadProduct(productId);
    }

    @Override
    public void s() {
        AppLogger.logCaller();
        super.s();
        logScreenName();
        onConfirm();
    }

    private void onConfirm() {
        BaseActivity baseActivity = (BaseActivity) l();
        String actionBarTitle = a(R.string.product_action_title,
                new Object[]{DigitConverter.toPersianDigits(productId)});
        baseActivity.setActionBarTitle(actionBarTitle);
    }

    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.a(inflater, container, savedInstanceState);
        return inflater.inflate(R.layout.fragment_product, container, false);
    }

    @Override
    public void a(View view, Bundle savedInstanceState) {
        super.a(view, savedInstanceState);
        ButterKnife.bind(this, view);
        setUpTouchListeners();

        bindProductDetails();
    }

    private void trackScreenView() {
        logScreenName();
        analyticsTracker.a(new com.google.android.gms.analytics.f.d().a());
    }

    private void logScreenName() {
        analyticsTracker.a("product page");
    }

    private void setUpTouchListeners() {
        // The text view scrolls its own content inside rootScrollView.
        tabContentsTextView.setMovementMethod(new ScrollingMovementMethod());

        // Touching outside the text view lets the ancestors intercept again, so the outer scroll
        // works. Both handlers return false, so the events still reach normal handling.
        rootScrollView.setOnTouchListener((view, motionEvent) ->  allowParentTouch(view, motionEvent));
        tabContentsTextView.setOnTouchListener((view, motionEvent) -> blockParentTouch(view, motionEvent));
    }

    private boolean allowParentTouch(View view, MotionEvent event) {
        tabContentsTextView.getParent().requestDisallowInterceptTouchEvent(false);
        return false;
    }
    private boolean blockParentTouch(View view, MotionEvent event) {
        // The request travels up through all ancestors, including rootScrollView, so a drag inside
        // the text scrolls the text, not the page.
        tabContentsTextView.getParent().requestDisallowInterceptTouchEvent(true);
        return false;
    }

    private void bindProductDetails() {
        loadPicture();
        titleView.setText(product.getTitle());
        couponsNumberView.setText(DigitConverter.toPersianDigits(product.getCouponsNumber()));
        paymentsNumberView.setText(DigitConverter.toPersianDigits(product.getPaymentsNumber()));
        ixlemexNumberView.setText(DigitConverter.toPersianDigits(product.getId()));
        creationDateView.setText(DigitConverter.toPersianDigits(DateUtils.formatJalali(product.getAvailableFrom())));
        showTabs();
        showHighlights();
    }

    private void loadPicture() {
        // Only the first image is shown; with no images the view keeps its layout default.
        if (!product.getImages().isEmpty()) {
            String productImageLink = "http://shop.example/images/1.0?id="
                    + product.getImages().get(0) + "&height=372&width=600";
            com.b.a.t.a(k())
                    .a(productImageLink)
                    .b(R.drawable.placeholder).a(R.drawable.placeholder)
                    .a().c().a(pictureView);
        }
    }

    private void showTabs() {
        TabsFragment fragment = TabsFragment.newInstance(
                new String[]{a(R.string.product_tab_coupondetails_title),
                        a(R.string.product_tab_conditions_title),
                        a(R.string.product_tab_properties_title)},
                2
        );
        // Every call adds another TabsFragment to the holder.
        o().a()
                .a(R.id.tabs_fragment_holder, fragment)
                .a();
    }

    private void showCouponDetails() {
        String productTitle = product.getTitle();
        String couponValidFrom = DigitConverter.toPersianDigits(DateUtils.formatJalali(product.getCouponValidFrom()));
        String couponValidTo = DigitConverter.toPersianDigits(DateUtils.formatJalali(product.getCouponValidTo()));
        // The validity line is added only when both formatted dates are non-empty; otherwise the
        // title stands alone. For example: "Title\n" plus the valid-from/valid-to sentence.
        String couponValidity = couponValidFrom.isEmpty() || couponValidTo.isEmpty()
                ? ""
                : "\n" + a(R.string.product_coupondetails_valid, couponValidFrom, couponValidTo);
        String couponDetails = couponValidity.isEmpty() ? productTitle : productTitle + couponValidity;
        tabContentsTextView.setText(couponDetails);
    }

    private void showConditions() {
        try {
            tabContentsTextView.setText(Html.fromHtml(product.getConditions()));
        } catch (NullPointerException exception) {
            tabContentsTextView.setText("");
        }
    }

    private void showHighlights() {
        try {
            tabContentsTextView.setText(Html.fromHtml(product.getHighlights()));
        } catch (NullPointerException exception) {
            tabContentsTextView.setText("");
        }
    }

    @OnClick
    protected void onCouponsButtonClick() {
        listener.onCouponsClicked(productId);
    }
    @OnClick
    protected void onPaymentsButtonClick() {
        listener.onPaymentsClicked(productId);
    }

    @Override
    public void onTabSelected(int position) {
        AppLogger.describe(position);
        // Positions follow the title order given in showTabs; any other position clears the text.
        if (0 == position) {
            showCouponDetails();
        } else if (1 == position) {
            showConditions();
        } else if (2 == position) {
            showHighlights();
        }else{
            tabContentsTextView.setText("");
        }
    }

    public interface ProductActionListener {
        void onCouponsClicked(long productId);
        void onPaymentsClicked(long productId);
    }
}
