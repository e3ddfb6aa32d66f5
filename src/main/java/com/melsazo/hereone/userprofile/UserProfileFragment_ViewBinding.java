/*
 * Wires a UserProfileFragment to its view tree: two text views are display-only and four views are
 * clickable. Each view that has both a field and a click method is looked up once, cast to the
 * field's type and given a debounced listener. The edit view has only a click method and no field.
 * Each clickable view is kept in a private field, so unbind can detach its listener and then clear
 * every reference, leaving the fragment's view fields null.
 */
package com.melsazo.hereone.userprofile;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melsazo.hereone.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class UserProfileFragment_ViewBinding<T extends UserProfileFragment> implements Unbinder {
  protected T target;

  /**
   * Held only so unbind can remove the listener; the next three fields serve the same purpose for
   * their views.
   */
  private View profileImageView;

  private View listeningProfileView;

  private View logoutView;

  private View editView;

  @UiThread
  public UserProfileFragment_ViewBinding(final T activity, View source) {
    this.target = activity;
    // Throws if the layout has no profile_image; the message names both the field and the method,
    // pointing to the binding that failed.
    View view = Utils.findRequiredView(source, R.id.profile_image, "field 'mProfileImage' and method 'onClickProfilePic'");
    // castView throws if the view found is not a CircleImageView.
    activity.mProfileImage = Utils.castView(view, R.id.profile_image, "field 'mProfileImage'", CircleImageView.class);
    profileImageView = view;
    view.setOnClickListener(
            new DebouncingOnClickListener() {
              @Override
              public void doClick(
                      View p0) {
                activity.onClickProfilePic();
              }
            });
    activity.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", TextView.class);
    activity.mEmail = Utils.findRequiredViewAsType(source, R.id.email, "field 'mEmail'", TextView.class);
    // The local view variable is reused for each clickable lookup; its value is copied into a
    // dedicated field before it is overwritten.
    view = Utils.findRequiredView(source, R.id.listening_profile, "field 'mLP' and method 'onClickLP'");
    activity.mLP = Utils.castView(view, R.id.listening_profile, "field 'mLP'", TextView.class);
    listeningProfileView = view;
    view.setOnClickListener(
            new DebouncingOnClickListener() {
              @Override
              public void doClick(
                      View p0) {
                activity.onClickLP();
              }
            });
    view = Utils.findRequiredView(source, R.id.logout, "field 'mLogout' and method 'onClickLogout'");
    activity.mLogout = Utils.castView(view, R.id.logout, "field 'mLogout'", TextView.class);
    logoutView = view;
    view.setOnClickListener(
            new DebouncingOnClickListener() {
              @Override
              public void doClick(
                      View p0) {
                activity.onClickLogout();
              }
            });
    // No field is declared for the edit button, so the view is only looked up and given a
    // listener.
    view = Utils.findRequiredView(source, R.id.edit, "method 'onClickEdit'");
    editView = view;
    view.setOnClickListener(
            new DebouncingOnClickListener() {
              @Override
              public void doClick(
                      View p0) {
                activity.onClickEdit();
              }
            });
  }

  @Override
  @CallSuper
  public void unbind() {
    T activity = this.target;
    // Calling unbind a second time throws here.
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }

    activity.mProfileImage = null;
    activity.mName = null;
    activity.mEmail = null;
    activity.mLP = null;
    activity.mLogout = null;

    profileImageView.setOnClickListener(null);
    profileImageView = null;

    listeningProfileView.setOnClickListener(null);
    listeningProfileView = null;

    logoutView.setOnClickListener(null);
    logoutView = null;

    editView.setOnClickListener(null);
    editView = null;

    // Clearing target last makes any later unbind fail the check above.
    this.target = null;
  }
}
