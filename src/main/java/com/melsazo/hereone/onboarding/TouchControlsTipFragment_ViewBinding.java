/*
 * Binds a TouchControlsTipFragment's views and click handlers. The constructor fills five required
 * view fields. Continue and extra text are each looked up once, cast for their fields, and given
 * debounced listeners that call onClickContinueButton and onClickExtraText; they are kept so
 * unbind can detach them. unbind nulls the five fields, removes both listeners, and throws if the
 * binding was already cleared.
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

public class TouchControlsTipFragment_ViewBinding<T extends TouchControlsTipFragment> implements Unbinder {
  protected T target;

  private View continueButtonView;

  private View extraTextView;

  @UiThread
  public TouchControlsTipFragment_ViewBinding(final T fragment, View source) {
    this.target = fragment;

    View view;
    // Each lookup throws with the field name in its message when the id is missing or the view is
    // of another type.
    fragment.mSetupImageView = Utils.findRequiredViewAsType(source, R.id.setup_image, "field 'mSetupImageView'", ImageView.class);
    fragment.mHeadingTV = Utils.findRequiredViewAsType(source, R.id.heading, "field 'mHeadingTV'", TextView.class);
    fragment.mMessageTV = Utils.findRequiredViewAsType(source, R.id.message, "field 'mMessageTV'", TextView.class);
    view = Utils.findRequiredView(source, R.id.continue_btn, "field 'mContinueBtn' and method 'onClickContinueButton'");
    fragment.mContinueBtn = Utils.castView(view, R.id.continue_btn, "field 'mContinueBtn'", Button.class);
    continueButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.onClickContinueButton();
      }
    });
    // The extra text is both a field and a click target, so one lookup serves both.
    view = Utils.findRequiredView(source, R.id.extra_text, "field 'mExtraText' and method 'onClickExtraText'");
    fragment.mExtraText = Utils.castView(view, R.id.extra_text, "field 'mExtraText'", TextView.class);
    extraTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.onClickExtraText();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Clearing target before the nulling makes a second call stop at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSetupImageView = null;
    target.mHeadingTV = null;
    target.mMessageTV = null;
    target.mContinueBtn = null;
    target.mExtraText = null;

    // Removing the listeners releases the closures that hold the fragment.
    continueButtonView.setOnClickListener(null);
    continueButtonView = null;
    extraTextView.setOnClickListener(null);
    extraTextView = null;
  }
}
