/*
 * Binds the HomeActivity layout views into the activity's fields and later clears them. The
 * constructor looks up each id in the source view, casts it to the field's type and assigns it.
 * The three clickable views also get debouncing click listeners that call loadMenu,
 * loadSmartSuggest and onClickPlay, and they are kept in fields so unbind can detach those
 * listeners. The default track title is resolved from resources at bind time. unbind nulls every
 * bound field, removes the listeners and drops the target, so a second call throws.
 */
package com.melsazo.hereone.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melsazo.hereone.R;

public class HomeActivity_ViewBinding<T extends HomeActivity> implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null, which is what its guard checks.
   */
  protected T target;

  /**
   * Kept only so unbind can remove the click listener from this view.
   */
  private View menuButtonView;

  private View smartSuggestRootView;

  private View streamingPlayView;

  @UiThread
  public HomeActivity_ViewBinding(final T homeActivity, View source) {
    this.target = homeActivity;

    View view;
    // Fails if the id is missing; the message names the field and the method the view is bound to.
    view = Utils.findRequiredView(source, R.id.menu_btn, "field 'mMenuBtn' and method 'loadMenu'");
    homeActivity.mMenuBtn = Utils.castView(view, R.id.menu_btn, "field 'mMenuBtn'", ImageView.class);
    menuButtonView = view;
    // The debouncing listener ignores a click that arrives while an earlier one is still being
    // dispatched, so rapid taps do not add the menu twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        homeActivity.loadMenu();
      }
    });
    homeActivity.mFragmentRootBottom = Utils.findRequiredViewAsType(source, R.id.fragment_root_bottom, "field 'mFragmentRootBottom'", FrameLayout.class);
    homeActivity.mFragmentRootTop = Utils.findRequiredViewAsType(source, R.id.fragment_root_top, "field 'mFragmentRootTop'", FrameLayout.class);
    homeActivity.mFragmentMusicAppsRoot = Utils.findRequiredViewAsType(source, R.id.fragment_music_app_root, "field 'mFragmentMusicAppsRoot'", FrameLayout.class);
    homeActivity.mSmartSuggestLayoutRoot = Utils.findRequiredViewAsType(source, R.id.smart_suggest_layout_root, "field 'mSmartSuggestLayoutRoot'", ViewGroup.class);
    // Same lookup and cast as the menu button, for the smart-suggest area that calls
    // loadSmartSuggest.
    view = Utils.findRequiredView(source, R.id.smart_suggest_root, "field 'mSmartSuggestRoot' and method 'loadSmartSuggest'");
    homeActivity.mSmartSuggestRoot = Utils.castView(view, R.id.smart_suggest_root, "field 'mSmartSuggestRoot'", FrameLayout.class);
    smartSuggestRootView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        homeActivity.loadSmartSuggest();
      }
    });
    homeActivity.mNewSuggestionPulse = Utils.findRequiredViewAsType(source, R.id.new_suggestion_pulse, "field 'mNewSuggestionPulse'", ImageView.class);
    homeActivity.mStreamingWidgetLayoutRoot = Utils.findRequiredViewAsType(source, R.id.streaming_widget_layout_root, "field 'mStreamingWidgetLayoutRoot'", ViewGroup.class);
    // The play button opens the music-apps list through onClickPlay.
    view = Utils.findRequiredView(source, R.id.streaming_widget_play, "field 'mStreamingPlayButton' and method 'onClickPlay'");
    homeActivity.mStreamingPlayButton = Utils.castView(view, R.id.streaming_widget_play, "field 'mStreamingPlayButton'", ImageView.class);
    streamingPlayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        homeActivity.onClickPlay();
      }
    });
    homeActivity.mStreamingWidgetControls = Utils.findRequiredViewAsType(source, R.id.streaming_widget_music_phone_controls, "field 'mStreamingWidgetControls'", LinearLayout.class);
    homeActivity.mPhoneIcon = Utils.findRequiredViewAsType(source, R.id.streaming_phone, "field 'mPhoneIcon'", ImageView.class);
    homeActivity.mStreamingTitle = Utils.findRequiredViewAsType(source, R.id.streaming_title, "field 'mStreamingTitle'", TextView.class);
    homeActivity.mStreamingSubTitle = Utils.findRequiredViewAsType(source, R.id.streaming_subtitle, "field 'mStreamingSubTitle'", TextView.class);
    homeActivity.mStreamingVolumeSlider = Utils.findRequiredViewAsType(source, R.id.streaming_volume_slider, "field 'mStreamingVolumeSlider'", SeekBar.class);
    // Resolved once here from the source view's resources rather than bound to a view.
    homeActivity.mDefaultTrackTitle = source.getResources().getString(R.string.home_streaming_title_unavailable);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mMenuBtn = null;
    target.mFragmentRootBottom = null;
    target.mFragmentRootTop = null;
    target.mFragmentMusicAppsRoot = null;
    target.mSmartSuggestLayoutRoot = null;
    target.mSmartSuggestRoot = null;
    target.mNewSuggestionPulse = null;
    target.mStreamingWidgetLayoutRoot = null;
    target.mStreamingPlayButton = null;
    target.mStreamingWidgetControls = null;
    target.mPhoneIcon = null;
    target.mStreamingTitle = null;
    target.mStreamingSubTitle = null;
    target.mStreamingVolumeSlider = null;

    // Removing the listeners drops the views' references to the activity held by the anonymous
    // listeners.
    menuButtonView.setOnClickListener(null);
    menuButtonView = null;
    smartSuggestRootView.setOnClickListener(null);
    smartSuggestRootView = null;
    streamingPlayView.setOnClickListener(null);
    streamingPlayView = null;

    this.target = null;
  }
}
