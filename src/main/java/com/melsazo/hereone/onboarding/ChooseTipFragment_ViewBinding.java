/*
 * Wires ChooseTipFragment to its inflated layout. The constructor looks up the image, heading and
 * message views and stores them in the fragment's fields, then puts a debounced click listener on
 * the continue button that calls onClickContinueButton. unbind reverses this by nulling the fields
 * and removing the listener, and it can succeed only once.
 */
package com.melsazo.hereone.onboarding;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melsazo.hereone.R;

public class ChooseTipFragment_ViewBinding<T extends ChooseTipFragment> implements Unbinder {
  protected T target;

  private View continueBtn;

  @UiThread
  public ChooseTipFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mSetupImageView = Utils.findRequiredViewAsType(source, R.id.setup_image, "field 'mSetupImageView'", ImageView.class);
    target.mHeadingTV = Utils.findRequiredViewAsType(source, R.id.heading, "field 'mHeadingTV'", TextView.class);
    target.mMessageTV = Utils.findRequiredViewAsType(source, R.id.message, "field 'mMessageTV'", TextView.class);
    // A required lookup fails at once, with the quoted description, if the layout lacks this id.
    view = Utils.findRequiredView(source, R.id.continue_btn, "method 'onClickContinueButton'");
    continueBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickContinueButton();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mSetupImageView = null;
    target.mHeadingTV = null;
    target.mMessageTV = null;

    continueBtn.setOnClickListener(null);
    continueBtn = null;

    this.target = null;
  }
}
