/*
 * Connects ChangePwdFragment to its layout. The constructor looks up each view by id, assigns it
 * to the fragment's field and attaches listeners that call the fragment's click and text handlers.
 * It also loads the icon, tint colour and padding from resources. unbind reverses this by
 * detaching the listeners and nulling the view references, and it may run only once per binding.
 */
package com.melsazo.hereone.userprofile;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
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

public class ChangePwdFragment_ViewBinding<T extends ChangePwdFragment> implements Unbinder {
  /**
   * The fragment being bound; unbind sets it to null, which marks the binding as cleared.
   */
  protected T target;

  /**
   * Views that carry listeners are kept here so that unbind can detach exactly the listeners and
   * watchers added in the constructor.
   */
  private View viewSave;

  private View viewNewPwd;

  private TextWatcher newPwdTextWatcher;

  private View viewConfirm;

  private TextWatcher confirmTextWatcher;

  @UiThread
  public ChangePwdFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view is not of the stated class; the
    // description string names the field and method in that error.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.save, "field 'mSave' and method 'onClickSave'");
    target.mSave = Utils.castView(view, R.id.save, "field 'mSave'", TextView.class);
    viewSave = view;
    // Clicks go through a debouncing listener, which drops a click that arrives too soon after
    // another.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSave();
      }
    });
    view = Utils.findRequiredView(source, R.id.new_password, "field 'mNewPwd' and method 'onEditNewPwd'");
    target.mNewPwd = Utils.castView(view, R.id.new_password, "field 'mNewPwd'", EditText.class);
    viewNewPwd = view;
    newPwdTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        // Both watchers act only in onTextChanged, so an edit to either field reruns the
        // fragment's match check.
        target.onEditNewPwd();
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {

      }

      @Override
      public void afterTextChanged(Editable p0) {

      }
    };
    ((TextView) view).addTextChangedListener(newPwdTextWatcher);
    view = Utils.findRequiredView(source, R.id.confirm, "field 'mConfirmPwd' and method 'onEditConfirm'");
    target.mConfirmPwd = Utils.castView(view, R.id.confirm, "field 'mConfirmPwd'", EditText.class);
    viewConfirm = view;
    confirmTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onEditConfirm();
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {

      }

      @Override
      public void afterTextChanged(Editable p0) {

      }
    };
    ((TextView) view).addTextChangedListener(confirmTextWatcher);
    target.mPwdMatchErr = Utils.findRequiredViewAsType(source, R.id.pwd_match_error, "field 'mPwdMatchErr'", TextView.class);

    Context context = source.getContext();
    Resources res = context.getResources();
    Resources.Theme theme = context.getTheme();
    Drawable dr;
    int color, dimensionPixelSize;
    // Resources are resolved against the source view's theme, and getDimensionPixelSize converts
    // the dimension to whole pixels.
    dr = Utils.getDrawable(res, theme, R.drawable.edit_profile_pwd_icon);
    color = Utils.getColor(res, theme, R.color.H1UIGray3);
    dimensionPixelSize = res.getDimensionPixelSize(R.dimen.size_2x);

    // The fragment's onViewCreated reads these three fields, so the binding must exist before that
    // method runs.
    target.mPwdDr = dr;
    target.mDrTintColor = color;
    target.mDrPad = dimensionPixelSize;
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Only view fields are cleared; the drawable, colour and padding stay on the fragment.
    target.mToolbar = null;
    target.mSave = null;
    target.mNewPwd = null;
    target.mConfirmPwd = null;
    target.mPwdMatchErr = null;

    viewSave.setOnClickListener(null);
    viewSave = null;
    ((TextView) viewNewPwd).removeTextChangedListener(newPwdTextWatcher);
    newPwdTextWatcher = null;
    viewNewPwd = null;
    ((TextView) viewConfirm).removeTextChangedListener(confirmTextWatcher);
    confirmTextWatcher = null;
    viewConfirm = null;

    this.target = null;
  }
}
