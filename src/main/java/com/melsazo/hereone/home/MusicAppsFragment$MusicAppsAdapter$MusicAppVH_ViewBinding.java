/*
 * Binds one music-app row. The constructor fills the holder's appIcon and appName fields from the
 * row view and sends taps on the row root to onClickItem through a debouncing listener. unbind
 * clears both fields and the listener, and it throws if called a second time.
 */
package com.melsazo.hereone.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melsazo.hereone.R;

public class MusicAppsFragment$MusicAppsAdapter$MusicAppVH_ViewBinding<T extends MusicAppsFragment.MusicAppsAdapter.MusicAppVH> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can detach the row root's listener, since the holder has no field for that
   * view.
   */
  private View itemRootView;

  @UiThread
  public MusicAppsFragment$MusicAppsAdapter$MusicAppVH_ViewBinding(final T target, View source) {
    this.target = target;

    target.appIcon = Utils.findRequiredViewAsType(source, R.id.app_icon, "field 'appIcon'", ImageView.class);
    target.appName = Utils.findRequiredViewAsType(source, R.id.app_name, "field 'appName'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.app_item_root, "method 'onClickItem'");
    itemRootView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickItem();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.appIcon = null;
    target.appName = null;

    itemRootView.setOnClickListener(null);
    itemRootView = null;

    this.target = null;
  }
}
