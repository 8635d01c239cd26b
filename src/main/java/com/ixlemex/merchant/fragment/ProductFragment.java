/*
 * Shows one product read from the local Database in onCreate: image, title, counts, id,
 * availability date and a tabbed text panel. A nested TabsFragment reports tab selections through
 * onTabSelected, which swaps the contents of one shared text view between coupon details,
 * conditions and highlights. The coupons and payments buttons pass the product id to a
 * ProductActionListener chosen in onAttach. When no candidate implements it, or after detach, a
 * logging default takes those clicks. Touch listeners let the tab text scroll on its own inside
 * the outer ScrollView.
 */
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

import com.google.android.gms.analytics.HitBuilders;
import com.ixlemex.merchant.R;
import com.ixlemex.merchant.activity.BaseActivity;
import com.ixlemex.merchant.db.Database;
import com.ixlemex.merchant.model.entity.Product;
import com.ixlemex.merchant.util.AppLogger;
import com.ixlemex.merchant.util.DateUtils;
import com.ixlemex.merchant.util.DigitConverter;
import com.squareup.picasso.Picasso;

public class ProductFragment extends BaseFragment implements TabsFragment.TabListener {

    @BindView(R.id.ixlemex_number)
    TextView ixlemexNumberView;
    @BindView(R.id.creation_date)
    TextView creationDateView;
    @BindView(R.id.coupons_number)
    TextView couponsNumberView;
    @BindView(R.id.payments_number)
    TextView paymentsNumberView;
    @BindView(R.id.tabs_contents_text_view)
    TextView tabContentsTextView;
    @BindView(R.id.title)
    TextView titleView;
    @BindView(R.id.picture)
    ImageView pictureView;
    @BindView(R.id.root_scroll_view)
    ScrollView rootScrollView;

    /**
     * Set from the arguments in onCreate, so the fragment must have been built through newInstance
     * for the "product_id" key to exist.
     */
    private long productId;
    /**
     * Loaded once in onCreate and read by every bind and tab method, each of which assumes it is
     * not null.
     */
    private Product product;
    /**
     * Fallback that only logs the id, so the click handlers never need a null check on the
     * listener.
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
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Candidates are checked in this order: parent fragment, target fragment, then the
        // context. The first that implements the interface wins, and if none does the default
        // stays.
        for (Object candidate : new Object[] {getParentFragment(), getTargetFragment(), getContext()}) {
            if (candidate instanceof ProductActionListener) {
                listener = (ProductActionListener) candidate;
                break;
            }
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Resetting to the default keeps clicks made after detach from reaching the old host.
        listener = defaultListener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        trackScreenView();
        productId = getArguments().getLong("product_id");
        // Read synchronously before any view exists, so onViewCreated can fill the views directly.
        product = Database.getInstance().loadProduct(productId);
    }

    @Override
    public void onResume() {
        AppLogger.logCaller();
        super.onResume();
        logScreenName();
        updateActionBarTitle();
    }

    private void updateActionBarTitle() {
        // Assumes the host activity is a BaseActivity; another host throws ClassCastException
        // here.
        BaseActivity baseActivity = (BaseActivity) getActivity();
        String actionBarTitle = getString(R.string.product_action_title,
                DigitConverter.toPersianDigits(productId));
        baseActivity.setActionBarTitle(actionBarTitle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        return inflater.inflate(R.layout.fragment_product, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        // Both the touch setup and the detail binding need the views bound just above, so they
        // must follow ButterKnife.bind.
        setUpTouchListeners();

        bindProductDetails();
    }

    private void trackScreenView() {
        logScreenName();
        analyticsTracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

    private void logScreenName() {
        analyticsTracker.setScreenName("product page");
    }

    private void setUpTouchListeners() {
        // ScrollingMovementMethod lets the text view scroll its own contents when they are taller
        // than the view.
        tabContentsTextView.setMovementMethod(new ScrollingMovementMethod());

        // Touches on the outer scroll view allow interception again, undoing the block set by the
        // text view. Both handlers return false, so the views still handle the event normally.
        rootScrollView.setOnTouchListener((view, motionEvent) ->  allowParentTouch(view, motionEvent));
        tabContentsTextView.setOnTouchListener((view, motionEvent) -> blockParentTouch(view, motionEvent));
    }

    boolean allowParentTouch(View view, MotionEvent event) {
        tabContentsTextView.getParent().requestDisallowInterceptTouchEvent(false);
        return false;
    }
    /**
     * requestDisallowInterceptTouchEvent(true) is passed up the parent chain, so the root
     * ScrollView stops taking drags that start on the tab text.
     */
    boolean blockParentTouch(View view, MotionEvent event) {
        tabContentsTextView.getParent().requestDisallowInterceptTouchEvent(true);
        return false;
    }

    /**
     * Counts and id are shown with Persian digits; the creation date is first converted to a
     * Jalali string.
     */
    private void bindProductDetails() {
        loadPicture();
        titleView.setText(product.getTitle());
        couponsNumberView.setText(DigitConverter.toPersianDigits(product.getCouponsNumber()));
        paymentsNumberView.setText(DigitConverter.toPersianDigits(product.getPaymentsNumber()));
        ixlemexNumberView.setText(DigitConverter.toPersianDigits(product.getId()));
        creationDateView.setText(DigitConverter.toPersianDigits(DateUtils.toJalaliString(product.getAvailableFrom())));
        showTabs();
        // Fills the shared panel with highlights, the same content onTabSelected shows for
        // position 2, which is also the index passed to TabsFragment.newInstance.
        showHighlights();
    }

    /**
     * Only the first image id is used, with a fixed size of 372 high by 600 wide in the request,
     * and nothing is loaded when there are no images. The placeholder shows while loading and on
     * failure, and fit().centerCrop() scales the image to fill the view.
     */
    private void loadPicture() {
        if (!product.getImages().isEmpty()) {
            String productImageLink = "http://shop.example/images/1.0?id="
                    + product.getImages().get(0) + "&height=372&width=600";
            Picasso.with(getContext())
                    .load(productImageLink)
                    .placeholder(R.drawable.placeholder).error(R.drawable.placeholder)
                    .fit().centerCrop().into(pictureView);
        }
    }

    private void showTabs() {
        // The title order fixes the positions onTabSelected handles: 0 is coupon details, 1 is
        // conditions and 2 is properties, shown as highlights.
        TabsFragment fragment = TabsFragment.newInstance(
                new String[]{getString(R.string.product_tab_coupondetails_title),
                        getString(R.string.product_tab_conditions_title),
                        getString(R.string.product_tab_properties_title)},
                2
        );
        // Replaces the tabs kept from an earlier view, so a single row of tabs shows.
        getChildFragmentManager().beginTransaction()
                .replace(R.id.tabs_fragment_holder, fragment)
                .commit();
    }

    /**
     * Shows the title alone, or the title plus the validity range when both formatted dates are
     * non-empty; if either is empty the range is dropped. The newline belongs to couponValidity,
     * so the concatenation puts the range on its own line.
     */
    private void showCouponDetails() {
        String productTitle = product.getTitle();
        String couponValidFrom = DigitConverter.toPersianDigits(DateUtils.toJalaliString(product.getCouponValidFrom()));
        String couponValidTo = DigitConverter.toPersianDigits(DateUtils.toJalaliString(product.getCouponValidTo()));
        String couponValidity = couponValidFrom.isEmpty() || couponValidTo.isEmpty()
                ? ""
                : "\n" + getString(R.string.product_coupondetails_valid, couponValidFrom, couponValidTo);
        String couponDetails = couponValidity.isEmpty() ? productTitle : productTitle + couponValidity;
        tabContentsTextView.setText(couponDetails);
    }

    private void showConditions() {
        // A NullPointerException while building the text clears the panel instead of propagating.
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

    /**
     * Both buttons pass the same productId to whichever listener onAttach picked, or to the
     * logging default.
     */
    @OnClick
    protected void onCouponsButtonClick() {
        listener.onCouponsClicked(productId);
    }
    @OnClick
    protected void onPaymentsButtonClick() {
        listener.onPaymentsClicked(productId);
    }

    /**
     * TabsFragment.TabListener callback; any position other than 0, 1 or 2 clears the panel.
     */
    @Override
    public void onTabSelected(int position) {
        AppLogger.describe(position);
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

    /**
     * Implemented by the parent fragment, target fragment or context that should receive coupons
     * and payments button clicks along with the product id.
     */
    public interface ProductActionListener {
        void onCouponsClicked(long productId);
        void onPaymentsClicked(long productId);
    }
}
