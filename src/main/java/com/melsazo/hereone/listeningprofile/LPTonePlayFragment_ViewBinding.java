/*
 * Connects LPTonePlayFragment to its layout. The constructor looks up each required view by id,
 * stores it in the fragment's fields, routes Continue clicks to onClickContinue, and resolves the
 * green color. unbind undoes all of this once; a second call throws.
 */
package com.melsazo.hereone.listeningprofile;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melsazo.hereone.R;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;

public class LPTonePlayFragment_ViewBinding<T extends LPTonePlayFragment> implements Unbinder {
  protected T target;

  private View continueBtn;

  /**
   * Must run after the fragment's layout is inflated, with source as its root view. A required
   * view that is missing or has the wrong type raises an error whose message names the field.
   */
  @UiThread
  public LPTonePlayFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mStepIndicator = Utils.findRequiredViewAsType(source, R.id.step_indicator, "field 'mStepIndicator'", TextView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mMessage = Utils.findRequiredViewAsType(source, R.id.message, "field 'mMessage'", TextView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress, "field 'mProgressBar'", CircularProgressBar.class);
    target.mDirectionIndicator = Utils.findRequiredViewAsType(source, R.id.direction_indicator, "field 'mDirectionIndicator'", TextView.class);
    target.mVolumeSlider = Utils.findRequiredViewAsType(source, R.id.slider, "field 'mVolumeSlider'", SeekBar.class);
    // The Continue view is looked up once and serves both the mContinueButton field and the click
    // handler; the description string names both uses for error messages.
    view = Utils.findRequiredView(source, R.id.continue_btn, "field 'mContinueButton' and method 'onClickContinue'");
    target.mContinueButton = Utils.castView(view, R.id.continue_btn, "field 'mContinueButton'", Button.class);
    // A reference is kept so that unbind can remove the click listener later.
    continueBtn = view;
    // The debouncing listener drops taps that come right after another one, so a double tap does
    // not advance two steps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickContinue();
      }
    });

    Context context = source.getContext();
    Resources res = context.getResources();
    Resources.Theme theme = context.getTheme();
    // The color is resolved against the context theme, so themed color resources give the right
    // value.
    target.mHereGreenColor = Utils.getColor(res, theme, R.color.H1UIGreen);
  }

  /**
   * Clears every bound field and the click listener so the fragment no longer holds its old views;
   * a second call throws because target is already null.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mStepIndicator = null;
    target.mTitle = null;
    target.mMessage = null;
    target.mProgressBar = null;
    target.mDirectionIndicator = null;
    target.mVolumeSlider = null;
    target.mContinueButton = null;

    // Removing the listener breaks the link from the old button back to the fragment.
    continueBtn.setOnClickListener(null);
    continueBtn = null;

    this.target = null;
  }
}
