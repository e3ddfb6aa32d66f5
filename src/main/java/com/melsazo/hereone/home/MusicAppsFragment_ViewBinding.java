/*
 * Connects MusicAppsFragment to its layout. The constructor stores the RecyclerView in mAppList,
 * sends taps on the close button and the outside area to their handlers through debouncing
 * listeners, and loads the package-name array into mSupportedMusicApps. unbind clears mAppList and
 * both listeners but leaves mSupportedMusicApps in place, and it throws if called twice.
 */
package com.melsazo.hereone.home;

import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melsazo.hereone.R;

public class MusicAppsFragment_ViewBinding<T extends MusicAppsFragment> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove the listener, since the fragment has no field for either view.
   */
  private View closeView;

  private View outsideView;

  @UiThread
  public MusicAppsFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.mAppList = Utils.findRequiredViewAsType(source, R.id.app_list, "field 'mAppList'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.close, "method 'onClickClose'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickClose();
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
    
    // onActivityCreated reads this array, so it holds whatever was loaded here at bind time.
    Resources res = source.getResources();
    target.mSupportedMusicApps = res.getStringArray(R.array.music_apps_packages);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mAppList = null;

    closeView.setOnClickListener(null);
    closeView = null;
    outsideView.setOnClickListener(null);
    outsideView = null;

    this.target = null;
  }
}
