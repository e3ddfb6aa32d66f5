/*
 * Binds the insert-buds fragment's image, heading and continue button, and sends debounced
 * continue clicks to onClickContinueButton. unbind detaches the click listener and clears the
 * fields and the target, and a second unbind throws.
 */
package com.melsazo.hereone.onboarding;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melsazo.hereone.R;

public class InsertBudsFragment_ViewBinding<T extends InsertBudsFragment> implements Unbinder {
  protected T target;

  private View continueView;

  @UiThread
  public InsertBudsFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mSetupImageView = Utils.findRequiredViewAsType(source, R.id.setup_image, "field 'mSetupImageView'", ImageView.class);
    target.mHeadingTV = Utils.findRequiredViewAsType(source, R.id.heading, "field 'mHeadingTV'", TextView.class);
    // One lookup serves both the field and the click method. castView throws, naming the field, if
    // the view is not a Button.
    view = Utils.findRequiredView(source, R.id.continue_btn, "field 'mContinueBtn' and method 'onClickContinueButton'");
    target.mContinueBtn = Utils.castView(view, R.id.continue_btn, "field 'mContinueBtn'", Button.class);
    // Kept so unbind can take the click listener off this view.
    continueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickContinueButton();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mSetupImageView = null;
    target.mHeadingTV = null;
    target.mContinueBtn = null;

    // Taking the listener off means the view no longer points back at the fragment after
    // unbinding.
    continueView.setOnClickListener(null);
    continueView = null;

    this.target = null;
  }
}
