/*
 * Shows coupons in a RecyclerView and lets the user open one valid coupon, type a code and send an
 * invalidation request. Each row's UI state lives on its Coupon (the showInvalidation and
 * invalidating flags). So onBindViewHolder rebuilds a row from the coupon alone, and every change
 * is a flag update followed by notifyItemChanged. Clicks reach the adapter through small listener
 * objects that carry the coupon and its bound position, and the network reply returns the same way
 * through success and error callback objects. While a request is pending, the invalidating flag
 * blocks a second request and the row shows a progress bar in place of the button.
 */
package com.ixlemex.merchant.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.ixlemex.merchant.R;
import com.ixlemex.merchant.model.entity.Coupon;
import com.ixlemex.merchant.model.entity.InvalidateRequest;
import com.ixlemex.merchant.model.entity.InvalidateResponse;
import com.ixlemex.merchant.net.Api;
import com.ixlemex.merchant.util.AppLogger;
import com.ixlemex.merchant.util.ColorResolver;
import com.ixlemex.merchant.util.KeyboardUtils;
import com.ixlemex.merchant.util.ToastUtils;

import java.util.List;

/**
 * The constructor stores the caller's list reference as given, so the flags set here change the
 * caller's Coupon objects too.
 */
public class CouponAdapter extends RecyclerView.Adapter<CouponViewHolder> {

    // =================================================================================================================
    // FIELDS
    // =================================================================================================================
    private final static String TAG = CouponAdapter.class.getSimpleName();

    /**
     * Used to get the inflater, resolve colors, hide the keyboard and show toasts.
     */
    private Activity activity;
    private LayoutInflater inflater;
    /**
     * May be null; getItemCount then reports 0, so onBindViewHolder never reads it.
     */
    private List<Coupon> coupons;
    /**
     * Only used to scroll a newly opened row to the top.
     */
    private LinearLayoutManager layoutManager;
    /**
     * Receives one analytics event per successful invalidation.
     */
    private Tracker tracker;


    // =================================================================================================================
    // ALLOCATION & BINDING
    // =================================================================================================================

    public CouponAdapter(Activity activity, List<Coupon> coupons, LinearLayoutManager layoutManager, Tracker tracker) {
        this.activity = activity;
        this.coupons = coupons;
        this.layoutManager = layoutManager;
        this.tracker = tracker;
        // Fetched once from the activity and reused for every row that is created.
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public CouponViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; parent still supplies
        // the layout params.
        View view = inflater.inflate(R.layout.item_coupon, parent, false);
        CouponViewHolder holder = new CouponViewHolder(view);
        // One watcher per holder: it refreshes whichever coupon the holder shows.
        addControlEditWatcher(holder);
        return holder;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return coupons != null ? coupons.size() : 0;
    }

    @Override
    public void onBindViewHolder(final CouponViewHolder holder, final int position) {
        // Out-of-range positions are logged and the holder is left as it was.
        if (position < 0 || position >= coupons.size()) {
            AppLogger.logWarning(TAG, "Wrong position " + position + " for list of size " + coupons.size());
            return;
        }

        // ==========================================================================================================
        // GETTING DATA
        // ==========================================================================================================

        final Coupon coupon = coupons.get(position);

        // ==========================================================================================================
        // BINDING
        // ==========================================================================================================

        holder.nameView.setText(coupon.getCustomerName());
        // The full code goes here; bindCodePrefix separately shows only the part up to and
        // including '('.
        holder.codeView.setText(coupon.getMerchantCode());

        bindStatus(holder, coupon);

        // toggleInvalidationDisplay clears the flag on every other coupon before setting it, so at
        // most one row opened that way is expanded.
        holder.invalidateArea.setVisibility(coupon.isShowInvalidation() ? View.VISIBLE : View.GONE);

        // ==========================================================================================================
        // BINDING CALLBACKS
        // ==========================================================================================================

        holder.infoArea.setOnClickListener(CouponInfoClickListener.create(this, coupon, position));
        // Listeners are rebuilt on each bind, so they carry the coupon and position of this bind,
        // not of an earlier coupon the recycled holder showed.
        holder.invalidateButton.setOnClickListener(CouponInvalidateClickListener.create(this, holder, coupon, position));

        bindCodePrefix(holder, coupon);
        // This runs last, after the prefix, so the button, progress and edit end up
        // matching the coupon's invalidating flag and the current text.
        updateInvalidateButton(holder, coupon);
    }

    /**
     * Entry point for CouponInfoClickListener.
     */
    void onInfoAreaClick(Coupon coupon, int position, View v) {
        toggleInvalidationDisplay(coupon, position);
    }

    /**
     * Entry point for CouponInvalidateClickListener; the holder is passed so the request reads the
     * code typed in that row.
     */
    final void onInvalidateClick(CouponViewHolder holder, Coupon coupon, int position, View v) {
        invalidateCoupon(holder, coupon, position);
    }

    // =================================================================================================================
    // INNER IMPLEMENTATION
    // =================================================================================================================

    private void bindCodePrefix(CouponViewHolder holder, Coupon coupon) {
        String code = coupon.getMerchantCode();
        String firstPart = "(";
        // For "AB(12)", openIndex is 2 and firstPart becomes "AB("; with no '(' the default "(" is
        // kept.
        int openIndex = code.indexOf('(');
        if (-1 != openIndex) {
            firstPart = code.substring(0, openIndex + 1);
        }
        holder.codeFirstPartView.setText(firstPart);
    }

    /**
     * Added once per holder at creation rather than per bind, so rebinding never stacks watchers;
     * it reads the holder's current views, so it serves whichever coupon is bound.
     */
    private void addControlEditWatcher(final CouponViewHolder holder) {
        holder.controlEdit.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                refreshInvalidateButton(holder);
            }
        });
    }

    /**
     * Checks run in order: valid first, then invalid or used (which share colors), then completed.
     */
    private void bindStatus(CouponViewHolder holder, Coupon coupon) {
        holder.statusView.setText(coupon.getDisplayStatus());
        if (coupon.isValid()) applyStatusColors(holder, R.color.coupon_status_valid_background, R.color.coupon_status_valid_text);
        else if (coupon.isInvalid() || coupon.isUsed()) applyStatusColors(holder, R.color.coupon_status_invalid_background, R.color.coupon_status_invalid_text);
        else if (coupon.isCompleted()) applyStatusColors(holder, R.color.coupon_status_completed_background, R.color.coupon_status_completed_text);
    }

    private void applyStatusColors(CouponViewHolder holder, int backgroundColorResource, int textColorResource) {
        // ColorResolver turns the color resource ids into color values using the activity.
        holder.statusView.setBackgroundColor(ColorResolver.resolveColor(activity, backgroundColorResource));
        holder.statusView.setTextColor(ColorResolver.resolveColor(activity, textColorResource));
    }

    /**
     * Opens or closes the invalidation area of a coupon, keeping at most one open at a time.
     */
    private void toggleInvalidationDisplay(Coupon coupon, int position) {
        AppLogger.describe("?, Coupon[" + coupon.getId() + "]");

        // The keyboard is hidden first, even for a non-valid coupon where nothing else happens.
        KeyboardUtils.hideKeyboard(activity);
        if (!coupon.isValid()) {
            return;
        }

        if (coupon.isShowInvalidation()) {
            // Hide current item
            coupon.setShowInvalidation(false);
            // Rebinding this row hides its invalidateArea, because the flag is now false.
            notifyItemChanged(position);
        }
        else {
            // Hide any item that is currently opened
            for (int i = 0; i < coupons.size(); ++i) {
                // The tapped coupon's flag is false in this branch, so this loop only closes other
                // rows.
                Coupon c = coupons.get(i);
                if (c.isShowInvalidation()) {
                    c.setShowInvalidation(false);
                    notifyItemChanged(i);
                }
            }

            // Show current item
            coupon.setShowInvalidation(true);
            // The row is rebound open, then scrolled so it sits at the top with offset 0.
            notifyItemChanged(position);

            // +++++++++++++++++++++++++++++++++++++
            // Make sure the opened item is visible
            // +++++++++++++++++++++++++++++++++++++

            layoutManager.scrollToPositionWithOffset(position, 0);
        }
    }

    /**
     * Starts one invalidation request for the coupon using the code typed in the holder's edit
     * field.
     */
    private void invalidateCoupon(final CouponViewHolder holder, final Coupon coupon, final int position) {
        AppLogger.describe("?, Coupon[" + coupon.getId() + "]");

        KeyboardUtils.hideKeyboard(activity);

        // Blocks a second request while one is pending for the same coupon.
        if (coupon.isInvalidating())
            return;

        // Set before the request goes out, so a quick second tap stops at the check above and the
        // rebind below shows the progress state.
        coupon.setInvalidating(true);

        // The text is sent as typed, without trimming, together with the coupon's id.
        InvalidateRequest request = new InvalidateRequest(holder.controlEdit.getText().toString(), coupon.getId());
        Api.getInstance().invalidateCoupon(request,
                                           InvalidateSuccessCallback.create(this, coupon, position),
                                           InvalidateErrorCallback.create(this, coupon, position));

        // Rebinding now hides the button, shows the progress bar and disables the edit field
        // through updateInvalidateButton.
        notifyItemChanged(position);
    }

    /**
     * Called by InvalidateSuccessCallback with the coupon and position captured when the request
     * started.
     */
    void onInvalidateSuccess(Coupon coupon, int position, InvalidateResponse response) {
        handleInvalidateResponse(coupon, response, position);
    }

    /**
     * Called by InvalidateErrorCallback with the same captured coupon and position.
     */
    void onInvalidateError(Coupon coupon, int position, Throwable exception) {
        handleInvalidateError(coupon, exception, position);
    }

    private void handleInvalidateResponse(Coupon coupon, InvalidateResponse response, int position) {
        AppLogger.describe("Coupon[" + coupon.getId() + "]," + response.getStatus());

        // The returned coupon's data is copied into the existing object, so the list and the
        // listeners keep the same instance.
        response.getCoupon().copyTo(coupon);
        // Cleared so the next bind restores the button and re-enables the edit field.
        coupon.setInvalidating(false);

        // +++++++++++++++++++++++++++++
        // In case coupon is now invalid
        // +++++++++++++++++++++++++++++

        if (!coupon.isValid() && coupon.isShowInvalidation()) {
            // A coupon that is no longer valid is closed; toggleInvalidationDisplay would not let
            // it reopen.
            coupon.setShowInvalidation(false);
        }

        // +++++++++++++++++++++++++
        // In case of success update
        // +++++++++++++++++++++++++

        if (response.isSuccessful()) {
            // Tracking happens only on a successful response, never on the used or failed
            // branches.
            trackInvalidation();
            ToastUtils.showToast(activity, R.string.invalidated_successfully, Toast.LENGTH_SHORT);
        }

        // ++++++++++++++++++
        // In case not valid
        // ++++++++++++++++++

        else if (response.isCouponUsed()) {
            ToastUtils.showToast(activity, R.string.message_code_used, Toast.LENGTH_SHORT);
        }

        // +++++++++++++++++++++++++++++++++++++++++++++++
        // In case of failure or unknown status (Really?)
        // +++++++++++++++++++++++++++++++++++++++++++++++

        else {
            ToastUtils.showToast(activity, R.string.invalidating_failed, Toast.LENGTH_SHORT);
        }

        // ++++++++++++++++++++
        // Update display
        // ++++++++++++++++++++

        notifyItemChanged(position);
    }

    private void trackInvalidation() {
        // Sends one event with category "events" and action "coupon invalidated".
        this.tracker.send(new HitBuilders.EventBuilder()
            .setCategory("events")
            .setAction("coupon invalidated")
            .build());
    }

    /**
     * Failure path: logs the exception, releases the coupon, shows the failure toast and rebinds
     * the row.
     */
    private void handleInvalidateError(Coupon coupon, Throwable exception, int position) {
        AppLogger.describe("Coupon[" + coupon.getId() + "], Exception[" + exception.getMessage() + "]");
        AppLogger.logException(exception);

        // Without this the guard in invalidateCoupon would block every later attempt, and the row
        // would keep showing progress.
        coupon.setInvalidating(false);

        // +++++++++++++
        // Show message
        // +++++++++++++

        ToastUtils.showToast(activity, R.string.invalidating_failed, Toast.LENGTH_SHORT);

        // +++++++++++++++++
        // Update component
        // +++++++++++++++++

        notifyItemChanged(position);
    }

    /**
     * Sets the row's action controls from the coupon's invalidating flag, then updates
     * clickability and background from the current text.
     */
    private void updateInvalidateButton(CouponViewHolder holder, Coupon coupon) {
        if (!coupon.isInvalidating()) {
            holder.invalidateButton.setText(R.string.invalidate_button_title);
            holder.invalidateButton.setVisibility(View.VISIBLE);
            holder.invalidateProgress.setVisibility(View.GONE);
            holder.controlEdit.setEnabled(true);
        }
        else {
            holder.invalidateButton.setText("");
            holder.invalidateButton.setClickable(false);
            // INVISIBLE keeps the button's space in the layout while the progress bar is shown.
            holder.invalidateButton.setVisibility(View.INVISIBLE);
            holder.invalidateProgress.setVisibility(View.VISIBLE);
            holder.controlEdit.setEnabled(false);
        }

        refreshInvalidateButton(holder);
    }

    /**
     * Runs on every text change through the watcher and at the end of every bind.
     */
    private void refreshInvalidateButton(CouponViewHolder holder) {
        String newCode = holder.controlEdit.getText().toString();
        // For example, " 12 " has a code and "  " gets the disabled background.
        boolean hasCode = !newCode.trim().isEmpty();
        holder.invalidateButton.setClickable(hasCode);
        // Swaps between the normal and disabled rectangular backgrounds depending on whether any
        // non-blank code is entered.
        holder.invalidateButton.setBackgroundResource(hasCode ?
                                                              R.drawable.bg_invalidate_button_rectangular :
                                                              R.drawable.bg_invalidate_button_rectangular_disabled);
    }
}
