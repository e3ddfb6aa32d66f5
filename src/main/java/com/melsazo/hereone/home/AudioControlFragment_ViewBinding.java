/*
 * Binds the fragment's view fields to views in the inflated layout by id, connects the bypass
 * button's clicks to toggleBypass, and reads the pill elevation dimension. unbind reverses this,
 * and it can run only once: a second call throws IllegalStateException. The fragment and the
 * button are held between the two calls.
 */
package com.melsazo.hereone.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melsazo.hereone.R;

public class AudioControlFragment_ViewBinding<T extends AudioControlFragment> implements Unbinder {
  protected T target;

  private View bypassButtonView;

  @UiThread
  public AudioControlFragment_ViewBinding(final T fragment, View source) {
    this.target = fragment;

    fragment.mAudioControlRoot = Utils.findRequiredViewAsType(source, R.id.audio_control_root, "field 'mAudioControlRoot'", ViewGroup.class);
    fragment.mBudsVolumeRoot = Utils.findRequiredViewAsType(source, R.id.buds_volume_root, "field 'mBudsVolumeRoot'", ViewGroup.class);
    fragment.mBudsVolumeTV = Utils.findRequiredViewAsType(source, R.id.buds_volume, "field 'mBudsVolumeTV'", TextView.class);
    fragment.mBudsVolumeSignTV = Utils.findRequiredViewAsType(source, R.id.buds_volume_sign, "field 'mBudsVolumeSignTV'", TextView.class);
    // The button is fetched once as a plain View, so one reference can be cast for the field and
    // kept for removing the click listener in unbind.
    View view = Utils.findRequiredView(source, R.id.bypass_btn, "field 'mBypassBtn' and method 'toggleBypass'");
    fragment.mBypassBtn = Utils.castView(view, R.id.bypass_btn, "field 'mBypassBtn'", Button.class);
    bypassButtonView = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one's debounce has
    // reset, so a rapid double tap does not toggle bypass twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        fragment.toggleBypass();
      }
    });
    fragment.mPillRoot = Utils.findRequiredViewAsType(source, R.id.pill_root, "field 'mPillRoot'", LinearLayout.class);
    fragment.mPillNameTV = Utils.findRequiredViewAsType(source, R.id.pill_name, "field 'mPillNameTV'", TextView.class);
    fragment.mPillIcon = Utils.findRequiredViewAsType(source, R.id.pill_icon, "field 'mPillIcon'", ImageView.class);
    fragment.mDeleteIcon = Utils.findRequiredViewAsType(source, R.id.pill_delete_icon, "field 'mDeleteIcon'", ImageView.class);

    // Pixel size, so mEnabledDimen can be passed straight to setElevation.
    fragment.mEnabledDimen = source.getResources().getDimensionPixelSize(R.dimen.size_0_5x);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mAudioControlRoot = null;
      target.mBudsVolumeRoot = null;
      target.mBudsVolumeTV = null;
      target.mBudsVolumeSignTV = null;
      target.mBypassBtn = null;
      target.mPillRoot = null;
      target.mPillNameTV = null;
      target.mPillIcon = null;
      target.mDeleteIcon = null;

    // Removing the listener stops clicks from reaching a fragment whose view fields were just
    // cleared.
    bypassButtonView.setOnClickListener(null);
    bypassButtonView = null;

    this.target = null;
  }
}
