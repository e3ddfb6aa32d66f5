/*
 * Binds the scan results ListView (ble_scan_list_view) to mListView and the toolbar to mToolbar,
 * and unbinds both together. If either lookup fails the constructor throws, naming that field;
 * mListView may already be set by then.
 */
package com.melsazo.hereone.settings;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melsazo.hereone.R;

public class HereOneScanningActivity_ViewBinding<T extends HereOneScanningActivity> implements Unbinder {
  protected T target;

  @UiThread
  public HereOneScanningActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mListView = Utils.findRequiredViewAsType(source, R.id.ble_scan_list_view, "field 'mListView'", ListView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A repeated unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mListView = null;
    target.mToolbar = null;

    this.target = null;
  }
}
