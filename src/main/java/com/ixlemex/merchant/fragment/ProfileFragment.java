/*
 * Shows the signed-in merchant's name and email from the database together with fixed support
 * contact details, and turns taps on them into a dial screen or an email app chooser. Logout goes
 * through a confirmation dialog; on confirm it sends an analytics event, deletes the stored
 * products, coupons, user, payments and payment request dates, then opens the login screen and
 * finishes the current activity. A screen-view hit is sent on creation, and the screen name is set
 * again on each resume.
 */
package com.ixlemex.merchant.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.analytics.HitBuilders;
import com.ixlemex.merchant.R;
import com.ixlemex.merchant.activity.BaseActivity;
import com.ixlemex.merchant.activity.LoginActivity;
import com.ixlemex.merchant.db.Database;
import com.ixlemex.merchant.exception.ControlCodeException;
import com.ixlemex.merchant.model.entity.User;

import static com.ixlemex.merchant.util.AppLogger.logCaller;
import static com.ixlemex.merchant.util.AppLogger.logException;

public class ProfileFragment extends BaseFragment implements ConfirmDialogFragment.ConfirmListener {
    @BindView(R.id.support_phone_text)
    TextView supportPhoneText;
    @BindView(R.id.support_email_text)
    TextView supportEmailText;
    @BindView(R.id.user_name_view)
    TextView userNameView;
    @BindView(R.id.user_email_view)
    TextView userEmailView;

    public static ProfileFragment newInstance() {
        return new ProfileFragment();
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The screen-view hit is sent once per creation; onResume only sets the screen name again.
        trackScreen();
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        logCaller();

        return inflater.inflate(R.layout.fragment_profile, container, false);
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);

        bindUserInfo();
    }

    @Override
    public void onResume() {
        logCaller();
        super.onResume();
        logPageView();
        setToolbarTitle();
    }

    private void trackScreen() {
        logPageView();
        analyticsTracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

    private void logPageView() {
        analyticsTracker.setScreenName("profile page");
    }

    private void setToolbarTitle() {
        ((BaseActivity) getActivity()).setTitleResId(R.string.profile_action_title);
    }

    private void bindUserInfo() {
        User user = null;
        try {
            // A ControlCodeException from loading the user leaves the name and email views unset,
            // but the support details below are still filled in.
            user = Database.getInstance().loadUser();
            userNameView.setText(user.getMerchantName());
            userEmailView.setText(user.getEmail());
        } catch (ControlCodeException e) {
            logException(e);
        }
        supportEmailText.setText("support@merchant.example");
        supportPhoneText.setText("000-12345");
    }

    @OnClick
    protected void onLogoutButtonClick() {
        // The dialog is shown in the child fragment manager; this fragment's onConfirm and
        // onCancel implement the dialog's ConfirmListener.
        ConfirmDialogFragment
                .newInstance(R.drawable.logout, R.string.logout_confirm_question)
                .show(getChildFragmentManager());
    }

    @Override
    public void onConfirm() {
        logCaller();
        // Must run before the user row is removed below, since the event reads the user's email
        // from the database. Without a stored user no event is sent and the logout goes on.
        trackLogout();

        // Every stored table tied to the merchant is cleared, so the next login starts with no
        // products, coupons or payment data left behind.
        Database.getInstance().removeProducts();
        Database.getInstance().removeCoupons();
        Database.getInstance().removeUser();
        Database.getInstance().removePayments();
        Database.getInstance().removePaymentRequestDates();

        // Finishing the host activity after starting the login screen keeps Back from returning to
        // the signed-out profile.
        startActivity(new Intent(getActivity(), LoginActivity.class));
        getActivity().finish();
    }

    @Override
    public void onCancel() {
        logCaller();
    }

    private void trackLogout() {
        try {
            // The label joins the stored user's email onto the text "User: ".
            analyticsTracker.send(new HitBuilders.EventBuilder()
                    .setCategory("events")
                    .setAction("logout")
                    .setLabel("User: " + Database.getInstance().loadUser().getEmail())
                    .build());
        } catch (ControlCodeException e) {
            logException(e);
        }
    }

    @OnClick
    protected void onSupportPhoneClick() {
        try {
            final Intent phoneCallIntent = new Intent(Intent.ACTION_DIAL);
            // Dashes are stripped from the number before it is built into a tel: URI; ACTION_DIAL
            // only opens the dialer with the number filled in and does not place a call.
            phoneCallIntent.setData(Uri.parse("tel:" + "000-12345".replace("-", "")));
            try {
                startActivity(phoneCallIntent);
            } catch (android.content.ActivityNotFoundException ignored) {
                // No phone app installed
            }
        } catch (Exception e) {
            // Any other failure while building or starting the dial intent is logged rather than
            // passed on.
            logException(e);
        }
    }

    @OnClick
    protected void onSupportEmailClick() {
        final Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
        // ACTION_SENDTO with a mailto: URI limits the choices to email apps, and the chooser lets
        // the user pick one of them.
        emailIntent.setData(Uri.parse("mailto:support@merchant.example"));
        try {
            startActivity(Intent.createChooser(emailIntent, "Send email using..."));
        } catch (android.content.ActivityNotFoundException ex) {
            Toast.makeText(getActivity(), "No email clients installed.", Toast.LENGTH_SHORT).show();
        }
    }
}
