/*
 * Wires an SSPreConditionFragment to its layout. The constructor fills the image, title, message
 * and button fields from source and routes clicks on the action button to onClickActionBtn. unbind
 * nulls the fields, detaches the click listener and drops the target, throwing if called twice.
 */
package com.melsazo.hereone.smartsuggest;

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

public class SSPreConditionFragment_ViewBinding<T extends SSPreConditionFragment> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the click listener set on it.
   */
  private View actionBtnView;

  @UiThread
  public SSPreConditionFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.mSetupImageView = Utils.findRequiredViewAsType(source, R.id.setup_image, "field 'mSetupImageView'", ImageView.class);
    target.mTitleTV = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleTV'", TextView.class);
    target.mMessageTV = Utils.findRequiredViewAsType(source, R.id.message, "field 'mMessageTV'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.action_btn, "field 'mActionButton' and method 'onClickActionBtn'");
    target.mActionButton = Utils.castView(view, R.id.action_btn, "field 'mActionButton'", Button.class);
    actionBtnView = view;
    // A debouncing listener, so taps that follow too closely on the last one are dropped rather
    // than calling onClickActionBtn again.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickActionBtn();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mSetupImageView = null;
    target.mTitleTV = null;
    target.mMessageTV = null;
    target.mActionButton = null;

    // Removing the listener stops a late click from calling into a fragment whose fields are now
    // null.
    actionBtnView.setOnClickListener(null);
    actionBtnView = null;

    this.target = null;
  }
}
