/*
 * Binds the four view fields of LocSettingsReqFragment from the inflated layout and sends
 * action-button clicks to onClickActionBtn through a DebouncingOnClickListener. unbind nulls the
 * fields, detaches the listener and marks the binding cleared.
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

public class LocSettingsReqFragment_ViewBinding<T extends LocSettingsReqFragment> implements Unbinder {
  protected T target;

  /**
   * Kept separately from the target's field so that unbind can remove the click listener.
   */
  private View actionBtnView;

  @UiThread
  public LocSettingsReqFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mSetupImageView = Utils.findRequiredViewAsType(source, R.id.setup_image, "field 'mSetupImageView'", ImageView.class);
    target.mTitleTV = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleTV'", TextView.class);
    target.mMessageTV = Utils.findRequiredViewAsType(source, R.id.message, "field 'mMessageTV'", TextView.class);
    // The button is found once as a View and cast to Button, so the field and the listener share
    // one instance.
    view = Utils.findRequiredView(source, R.id.action_btn, "field 'mActionButton' and method 'onClickActionBtn'");
    target.mActionButton = Utils.castView(view, R.id.action_btn, "field 'mActionButton'", Button.class);
    actionBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickActionBtn();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind a second time throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mSetupImageView = null;
    target.mTitleTV = null;
    target.mMessageTV = null;
    target.mActionButton = null;

    // Clearing the listener releases the anonymous listener's hold on the fragment.
    actionBtnView.setOnClickListener(null);
    actionBtnView = null;

    this.target = null;
  }
}
