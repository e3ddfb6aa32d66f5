/*
 * Binds the TimeToChargeFragment's views, click handlers and colors. The constructor assigns seven
 * required views to the fragment's fields, attaches debounced click listeners for replay,
 * continue, ready and extra text, and resolves the orange and green colors against the view's
 * theme. unbind nulls the seven view fields and detaches the four listeners, using the click views
 * it stored for that purpose. It throws if called a second time.
 */
package com.melsazo.hereone.onboarding;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melsazo.hereone.R;

public class TimeToChargeFragment_ViewBinding<T extends TimeToChargeFragment> implements Unbinder {
  protected T target;

  private View replayView;

  private View continueButtonView;

  private View readyView;

  private View extraTextView;

  @UiThread
  public TimeToChargeFragment_ViewBinding(final T fragment, View source) {
    this.target = fragment;

    View view;
    // Each lookup throws with the field name in its message when the id is absent or the view has
    // another type, so a layout change surfaces here rather than as a null later.
    fragment.mSetupImageView = Utils.findRequiredViewAsType(source, R.id.setup_image, "field 'mSetupImageView'", ImageView.class);
    fragment.mLedView = Utils.findRequiredViewAsType(source, R.id.led_view, "field 'mLedView'", ImageView.class);
    fragment.mHeadingAndContinue = Utils.findRequiredViewAsType(source, R.id.heading_and_continue, "field 'mHeadingAndContinue'", ViewGroup.class);
    fragment.mHeadingAndMsg = Utils.findRequiredViewAsType(source, R.id.heading_and_message, "field 'mHeadingAndMsg'", ViewGroup.class);
    fragment.mHeadingBtnAndExtra = Utils.findRequiredViewAsType(source, R.id.heading_button_and_extra, "field 'mHeadingBtnAndExtra'", ViewGroup.class);
    // Replay and continue are both fields and click targets, so each view is looked up once, cast
    // for the field, and kept for unbind.
    view = Utils.findRequiredView(source, R.id.replay, "field 'mReplayButton' and method 'onClickReplay'");
    fragment.mReplayButton = Utils.castView(view, R.id.replay, "field 'mReplayButton'", ImageView.class);
    replayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.onClickReplay();
      }
    });
    view = Utils.findRequiredView(source, R.id.continue_btn, "field 'mContinueBtn' and method 'onClickContinueButton'");
    fragment.mContinueBtn = Utils.castView(view, R.id.continue_btn, "field 'mContinueBtn'", Button.class);
    continueButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.onClickContinueButton();
      }
    });
    // charged_and_ready and extra_text only carry click handlers, so no fragment field receives
    // them.
    view = Utils.findRequiredView(source, R.id.charged_and_ready, "method 'onClickReady'");
    readyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.onClickReady();
      }
    });
    view = Utils.findRequiredView(source, R.id.extra_text, "method 'onClickExtraText'");
    extraTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.onClickExtraText();
      }
    });
    // Colors come from the source view's context and theme, so a themed color resolves as it does
    // for that view; they are plain ints, and unbind leaves them set.
    Context context = source.getContext();
    Resources res = context.getResources();
    Resources.Theme theme = context.getTheme();
    fragment.mH1OrangeColor = Utils.getColor(res, theme, R.color.H1Orange);
    fragment.mGreenColor = Utils.getColor(res, theme, R.color.H1UIGreen);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is cleared before the rest of the work, so a repeated call throws at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSetupImageView = null;
    target.mLedView = null;
    target.mHeadingAndContinue = null;
    target.mHeadingAndMsg = null;
    target.mHeadingBtnAndExtra = null;
    target.mReplayButton = null;
    target.mContinueBtn = null;

    replayView.setOnClickListener(null);
    replayView = null;
    continueButtonView.setOnClickListener(null);
    continueButtonView = null;
    readyView.setOnClickListener(null);
    readyView = null;
    extraTextView.setOnClickListener(null);
    extraTextView = null;
  }
}
