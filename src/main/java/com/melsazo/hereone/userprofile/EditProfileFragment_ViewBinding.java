/*
 * Connects EditProfileFragment to its layout. The constructor finds each view by id and stores it
 * in the fragment. It wires the username text watcher and the save, email and password click
 * handlers, then loads the three row icons, the tint colour and the padding. unbind detaches every
 * listener it added and nulls the view references; calling it twice throws.
 */
package com.melsazo.hereone.userprofile;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melsazo.hereone.R;

public class EditProfileFragment_ViewBinding<T extends EditProfileFragment> implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  protected T target;

  /**
   * Views with listeners are kept here because unbind still needs them after it has nulled the
   * target's view fields.
   */
  private View viewUserName;

  private TextWatcher userNameTextWatcher;

  private View viewSave;

  private View viewEmail;

  private View viewPassword;

  @UiThread
  public EditProfileFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    // findRequiredView throws when the id is absent, and castView throws when the view is not of
    // the stated class; the description strings name the field and method in that error.
    view = Utils.findRequiredView(source, R.id.username, "field 'mUserName' and method 'onEditUserName'");
    target.mUserName = Utils.castView(view, R.id.username, "field 'mUserName'", EditText.class);
    viewUserName = view;
    userNameTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        // Fires on each text change, and the fragment's onEditUserName is its only receiver.
        target.onEditUserName();
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {

      }

      @Override
      public void afterTextChanged(Editable p0) {

      }
    };
    ((TextView) view).addTextChangedListener(userNameTextWatcher);
    view = Utils.findRequiredView(source, R.id.save, "field 'mSave' and method 'onClickSave'");
    target.mSave = Utils.castView(view, R.id.save, "field 'mSave'", TextView.class);
    viewSave = view;
    // A debouncing listener drops a click that closely follows another.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSave();
      }
    });
    view = Utils.findRequiredView(source, R.id.email, "field 'mEmail' and method 'onClickEmail'");
    target.mEmail = Utils.castView(view, R.id.email, "field 'mEmail'", TextView.class);
    viewEmail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEmail();
      }
    });
    view = Utils.findRequiredView(source, R.id.password, "field 'mPwd' and method 'onClickPwd'");
    target.mPwd = Utils.castView(view, R.id.password, "field 'mPwd'", TextView.class);
    viewPassword = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPwd();
      }
    });

    Context context = source.getContext();
    Resources res = context.getResources();
    Resources.Theme theme = context.getTheme();
    // Three different drawable resources, each resolved with the source view's theme.
    target.mUserNameDr = Utils.getDrawable(res, theme, R.drawable.edit_profile_icon);
    target.mEmailDr = Utils.getDrawable(res, theme, R.drawable.edit_profile_email_icon);
    target.mPwdDr = Utils.getDrawable(res, theme, R.drawable.edit_profile_pwd_icon);
    target.mDrTintColor = Utils.getColor(res, theme, R.color.H1UIGray3);
    // getDimensionPixelSize converts the dimension to whole pixels for setCompoundDrawablePadding.
    target.mDrPad = res.getDimensionPixelSize(R.dimen.size_2x);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // View fields are nulled first; the listeners are then removed through the views saved in this
    // binding.
    target.mToolbar = null;
    target.mUserName = null;
    target.mSave = null;
    target.mEmail = null;
    target.mPwd = null;

    ((TextView) viewUserName).removeTextChangedListener(userNameTextWatcher);
    userNameTextWatcher = null;
    viewUserName = null;
    viewSave.setOnClickListener(null);
    viewSave = null;
    viewEmail.setOnClickListener(null);
    viewEmail = null;
    viewPassword.setOnClickListener(null);
    viewPassword = null;

    this.target = null;
  }
}
