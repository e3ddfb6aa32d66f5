/*
 * Binds PairBudsFragment's views, click handlers and strings from a layout root, and undoes the
 * bindings in unbind. The constructor assigns each annotated field by view id, keeps the three
 * clickable views so their listeners can be removed later, and installs debouncing listeners that
 * call onClickActionBtn, onClickContinue and onClickExtraText. unbind may run only once; it clears
 * the fragment's view fields and the listeners and drops the target.
 */
package com.melsazo.hereone.onboarding;

import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melsazo.hereone.R;

public class PairBudsFragment_ViewBinding<T extends PairBudsFragment> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can detach this view's listener; the same holds for the two fields below.
   */
  private View actionButtonView;

  private View continueButtonView;

  private View extraTextView;

  @UiThread
  public PairBudsFragment_ViewBinding(final T fragment, View source) {
    this.target = fragment;

    // The required-view lookups throw IllegalStateException naming the field when the id is absent
    // or the view has another type.
    fragment.mSetupImageView = Utils.findRequiredViewAsType(source, R.id.setup_image, "field 'mSetupImageView'", ImageView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.action_btn, "field 'mPairBudsButton' and method 'onClickActionBtn'");
    fragment.mPairBudsButton = Utils.castView(view, R.id.action_btn, "field 'mPairBudsButton'", Button.class);
    actionButtonView = view;
    // DebouncingOnClickListener drops repeat clicks that arrive before the next frame, so a double
    // tap does not start two scans.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.onClickActionBtn();
      }
    });
    view = Utils.findRequiredView(source, R.id.continue_btn, "field 'mContinueButton' and method 'onClickContinue'");
    fragment.mContinueButton = Utils.castView(view, R.id.continue_btn, "field 'mContinueButton'", Button.class);
    continueButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.onClickContinue();
      }
    });
    view = Utils.findRequiredView(source, R.id.extra_text, "field 'mHelpText' and method 'onClickExtraText'");
    fragment.mHelpText = Utils.castView(view, R.id.extra_text, "field 'mHelpText'", TextView.class);
    extraTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.onClickExtraText();
      }
    });
    fragment.mHeading = Utils.findRequiredViewAsType(source, R.id.heading, "field 'mHeading'", TextView.class);
    fragment.mMessage = Utils.findRequiredViewAsType(source, R.id.message, "field 'mMessage'", TextView.class);
    fragment.mStatusRoot = Utils.findRequiredViewAsType(source, R.id.status_root, "field 'mStatusRoot'", ViewGroup.class);
    fragment.mStatus = Utils.findRequiredViewAsType(source, R.id.status, "field 'mStatus'", TextView.class);

    // Resolved once here from the root view's resources to fill the two string fields.
    Resources res = source.getResources();
    fragment.mSearching = res.getString(R.string.pair_buds_status_searching);
    fragment.mPairing = res.getString(R.string.pair_buds_status_pairing);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here instead of touching views that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mSetupImageView = null;
    target.mPairBudsButton = null;
    target.mContinueButton = null;
    target.mHelpText = null;
    target.mHeading = null;
    target.mMessage = null;
    target.mStatusRoot = null;
    target.mStatus = null;

    // Removing the listeners stops the views from calling back into a fragment that is going away.
    actionButtonView.setOnClickListener(null);
    actionButtonView = null;
    continueButtonView.setOnClickListener(null);
    continueButtonView = null;
    extraTextView.setOnClickListener(null);
    extraTextView = null;

    this.target = null;
  }
}
