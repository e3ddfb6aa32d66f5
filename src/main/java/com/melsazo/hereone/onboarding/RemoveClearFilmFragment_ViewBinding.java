/*
 * Binds RemoveClearFilmFragment's setup image and heading fields, and routes clicks on the
 * continue view to onClickContinueButton through a debounced listener. unbind clears both fields,
 * detaches the listener and drops the target. A second call throws because the target is already
 * null.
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

public class RemoveClearFilmFragment_ViewBinding<T extends RemoveClearFilmFragment> implements Unbinder {
  protected T target;

  private View continueButtonView;

  @UiThread
  public RemoveClearFilmFragment_ViewBinding(final T target, View source) {
    View view;
    this.target = target;

    // Each lookup throws if the id is missing or the view found is not of the expected class.
    target.mSetupImageView = Utils.findRequiredViewAsType(source, R.id.setup_image, "field 'mSetupImageView'", ImageView.class);
    target.mHeadingTV = Utils.findRequiredViewAsType(source, R.id.heading, "field 'mHeadingTV'", TextView.class);
    view = Utils.findRequiredView(source, R.id.continue_btn, "method 'onClickContinueButton'");
    continueButtonView = view;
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
    final T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");


    target.mSetupImageView = null;
    target.mHeadingTV = null;

    // The listener is removed before the view reference is dropped, because that held reference is
    // the only way to reach the view here.
    continueButtonView.setOnClickListener(null);
    continueButtonView = null;

    this.target = null;
  }
}
