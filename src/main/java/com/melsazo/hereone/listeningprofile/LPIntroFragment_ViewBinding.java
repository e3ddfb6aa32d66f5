/*
 * Connects LPIntroFragment's image, three text views and continue button to views under a source
 * view and sends continue clicks to onClickActionBtn. On unbind it clears all of these again, so
 * the fragment keeps no view references.
 */
package com.melsazo.hereone.listeningprofile;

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

public class LPIntroFragment_ViewBinding<T extends LPIntroFragment> implements Unbinder {
  protected T target;

  private View continueBtnView;

  @UiThread
  public LPIntroFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent or the view has another type, so a layout lacking one
    // of these views fails while binding.
    target.mSetupImageView = Utils.findRequiredViewAsType(source, R.id.setup_image, "field 'mSetupImageView'", ImageView.class);
    target.mHeadingTV = Utils.findRequiredViewAsType(source, R.id.heading, "field 'mHeadingTV'", TextView.class);
    target.mMessageTV = Utils.findRequiredViewAsType(source, R.id.message, "field 'mMessageTV'", TextView.class);
    target.mExtraMessageTV = Utils.findRequiredViewAsType(source, R.id.extra_text, "field 'mExtraMessageTV'", TextView.class);
    view = Utils.findRequiredView(source, R.id.continue_btn, "field 'mActionBtn' and method 'onClickActionBtn'");
    target.mActionBtn = Utils.castView(view, R.id.continue_btn, "field 'mActionBtn'", Button.class);
    continueBtnView = view;
    // The debouncing listener drops a tap that arrives before the previous one's handling has
    // finished, so a quick double tap does not forward the step twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickActionBtn();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mSetupImageView = null;
    target.mHeadingTV = null;
    target.mMessageTV = null;
    target.mExtraMessageTV = null;
    target.mActionBtn = null;

    continueBtnView.setOnClickListener(null);
    continueBtnView = null;

    this.target = null;
  }
}
