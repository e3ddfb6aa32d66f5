/*
 * Binds five view fields of MicAccessFragment from the inflated layout. It attaches debouncing
 * click listeners that call onClickActionBtn for the button and onClickExtraText for the extra
 * text. unbind nulls every field, removes both listeners and can run only once.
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

public class MicAccessFragment_ViewBinding<T extends MicAccessFragment> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can detach the button's listener.
   */
  private View actionBtnView;

  /**
   * Kept so that unbind can detach the extra text's listener. The TextView is clickable through
   * this binding.
   */
  private View extraTextView;

  @UiThread
  public MicAccessFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mSetupImageView = Utils.findRequiredViewAsType(source, R.id.setup_image, "field 'mSetupImageView'", ImageView.class);
    target.mHeadingTV = Utils.findRequiredViewAsType(source, R.id.title, "field 'mHeadingTV'", TextView.class);
    target.mMessageTV = Utils.findRequiredViewAsType(source, R.id.message, "field 'mMessageTV'", TextView.class);
    // Each clickable view is found once as a View and cast, so the typed field and its listener
    // share the same instance.
    view = Utils.findRequiredView(source, R.id.action_btn, "field 'mActionBtn' and method 'onClickActionBtn'");
    target.mActionBtn = Utils.castView(view, R.id.action_btn, "field 'mActionBtn'", Button.class);
    actionBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickActionBtn();
      }
    });
    // The local view variable is reused for the second clickable view after the first view's
    // listener has been set.
    view = Utils.findRequiredView(source, R.id.extra_text, "field 'mExtraText' and method 'onClickExtraText'");
    target.mExtraText = Utils.castView(view, R.id.extra_text, "field 'mExtraText'", TextView.class);
    extraTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickExtraText();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mSetupImageView = null;
    target.mHeadingTV = null;
    target.mMessageTV = null;
    target.mActionBtn = null;
    target.mExtraText = null;

    // Both listeners are removed so that neither anonymous class keeps the fragment reachable
    // through the views.
    actionBtnView.setOnClickListener(null);
    actionBtnView = null;
    extraTextView.setOnClickListener(null);
    extraTextView = null;

    this.target = null;
  }
}
