/*
 * Connects a ProfileFragment to its inflated layout and disconnects it again. The constructor
 * stores the user name and email views and the two support text views in the target's fields. It
 * also binds debounced click handlers on the logout, support phone and support email views, which
 * call the matching target methods. Those three clickable views are kept only here, so unbind can
 * detach their listeners before it clears every reference.
 */
package com.ixlemex.merchant.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.ixlemex.merchant.R;

public class ProfileFragmentBinding<T extends ProfileFragment> implements Unbinder {
  protected T target;

  private View logoutButton;

  private View supportPhoneView;

  private View supportEmailView;

  /**
   * Any missing or wrongly typed view makes Finder throw, with the description string naming the
   * field or method involved.
   */
  public ProfileFragmentBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.userNameView = finder.findRequiredViewAsType(source, R.id.user_name_view, "field 'userNameView'", TextView.class);
    target.userEmailView = finder.findRequiredViewAsType(source, R.id.user_email_view, "field 'userEmailView'", TextView.class);
    target.supportEmailText = finder.findRequiredViewAsType(source, R.id.support_email_text, "field 'supportEmailText'", TextView.class);
    target.supportPhoneText = finder.findRequiredViewAsType(source, R.id.support_phone_text, "field 'supportPhoneText'", TextView.class);
    // The logout and support views have no target fields; each is found only to attach a click
    // handler.
    logoutButton = finder.findRequiredView(source, R.id.logout_button, "method 'onLogoutButtonClick'");
    logoutButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLogoutButtonClick();
      }
    });
    supportPhoneView = finder.findRequiredView(source, R.id.support_phone_view, "method 'onSupportPhoneClick'");
    supportPhoneView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSupportPhoneClick();
      }
    });
    supportEmailView = finder.findRequiredView(source, R.id.support_email_view, "method 'onSupportEmailClick'");
    supportEmailView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSupportEmailClick();
      }
    });
  }

  public void unbind() {
    T target = this.target;
    // Throws on a second call, because the first call ends by nulling target.
    if(target == null) throw new IllegalStateException("Bindings already cleared.");

    target.userNameView = null;
    target.userEmailView = null;
    target.supportEmailText = null;
    target.supportPhoneText = null;

    // Each listener captures target, so removing them keeps the views from holding the fragment.
    logoutButton.setOnClickListener(null);
    logoutButton = null;
    supportPhoneView.setOnClickListener(null);
    supportPhoneView = null;
    supportEmailView.setOnClickListener(null);
    supportEmailView = null;

    this.target = null;
  }
}
