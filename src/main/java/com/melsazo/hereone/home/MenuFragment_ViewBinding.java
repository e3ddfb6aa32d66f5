/*
 * Connects MenuFragment to its inflated layout. The constructor looks up each required view by id,
 * stores it in the fragment's fields, attaches click listeners that call the fragment's @OnClick
 * methods, and resolves the two theme colors. unbind undoes this: it clears the fragment's view
 * fields and detaches every listener, using the View references kept in the private fields. The
 * constructor is marked @UiThread, and unbind may run only once.
 */
package com.melsazo.hereone.home;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melsazo.hereone.R;

public class MenuFragment_ViewBinding<T extends MenuFragment> implements Unbinder {
  /**
   * The fragment being bound. unbind sets it to null, which is how a second unbind is detected.
   */
  protected T target;

  /**
   * Each view that gets a listener is kept here so unbind can detach it later, even where the
   * fragment holds no field for it.
   */
  private View collapseBtnView;

  private View filtersView;

  private View liveMixView;

  private View settingsView;

  private View helpView;

  private View listeningProfileView;

  private View outsideView;

  @UiThread
  public MenuFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description string names the field and method that need this id, for the error raised
    // when the layout lacks it.
    view = Utils.findRequiredView(source, R.id.collapse_btn, "field 'mCollapseBtn' and method 'onClickCollapse'");
    // castView checks that the found view really is an ImageView, so a widget type change in the
    // layout fails here, not at first use.
    target.mCollapseBtn = Utils.castView(view, R.id.collapse_btn, "field 'mCollapseBtn'", ImageView.class);
    collapseBtnView = view;
    // DebouncingOnClickListener filters out rapid repeat taps, so a quick double tap does not call
    // onClickCollapse twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCollapse();
      }
    });
    target.mProfileImage = Utils.findRequiredViewAsType(source, R.id.profile_image, "field 'mProfileImage'", ImageView.class);
    target.mDeviceStatusText = Utils.findRequiredViewAsType(source, R.id.status, "field 'mDeviceStatusText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.filters, "field 'mFilters' and method 'onClickFilters'");
    target.mFilters = Utils.castView(view, R.id.filters, "field 'mFilters'", TextView.class);
    filtersView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickFilters();
      }
    });
    view = Utils.findRequiredView(source, R.id.live_mix, "field 'mLiveMix' and method 'onClickLiveMix'");
    target.mLiveMix = Utils.castView(view, R.id.live_mix, "field 'mLiveMix'", TextView.class);
    liveMixView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLiveMix();
      }
    });
    view = Utils.findRequiredView(source, R.id.listening_profile, "field 'mListeningProfile' and method 'onClickListeningProfile'");
    target.mListeningProfile = Utils.castView(view, R.id.listening_profile, "field 'mListeningProfile'", TextView.class);
    listeningProfileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickListeningProfile();
      }
    });
    target.mNotApplicableText = Utils.findRequiredViewAsType(source, R.id.not_applicable, "field 'mNotApplicableText'", TextView.class);
    target.mBatteryProgress = Utils.findRequiredViewAsType(source, R.id.battery_progress, "field 'mBatteryProgress'", ProgressBar.class);
    // Settings and help have click handlers but no fragment fields, so the view found here is kept
    // only in this class.
    view = Utils.findRequiredView(source, R.id.settings, "method 'onClickSettings'");
    settingsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSettings();
      }
    });
    view = Utils.findRequiredView(source, R.id.help, "method 'onClickHelp'");
    helpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickHelp();
      }
    });
    view = Utils.findRequiredView(source, R.id.outside_view, "method 'onClickOutsideView'");
    outsideView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickOutsideView();
      }
    });

    // Colors are resolved against the context's theme, so theme-dependent color resources get the
    // themed value.
    Context context = source.getContext();
    Resources res = context.getResources();
    Resources.Theme theme = context.getTheme();
    target.mGreenColor = Utils.getColor(res, theme, R.color.H1UIGreen);
    target.mRedColor = Utils.getColor(res, theme, R.color.H1Orange);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mCollapseBtn = null;
    target.mProfileImage = null;
    target.mDeviceStatusText = null;
    target.mFilters = null;
    target.mLiveMix = null;
    target.mListeningProfile = null;
    target.mNotApplicableText = null;
    target.mBatteryProgress = null;

    // Removing the listeners stops the views from keeping anonymous classes that reference the
    // fragment after unbinding.
    collapseBtnView.setOnClickListener(null);
    collapseBtnView = null;
    filtersView.setOnClickListener(null);
    filtersView = null;
    liveMixView.setOnClickListener(null);
    liveMixView = null;
    listeningProfileView.setOnClickListener(null);
    listeningProfileView = null;
    settingsView.setOnClickListener(null);
    settingsView = null;
    helpView.setOnClickListener(null);
    helpView = null;
    outsideView.setOnClickListener(null);
    outsideView = null;

    this.target = null;
  }
}
