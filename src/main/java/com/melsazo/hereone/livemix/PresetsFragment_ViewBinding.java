/*
 * Binds two of the fragment's views, the presets toolbar and the presets list, into mToolbar and
 * mPresetsList, and nulls both on unbind. Each lookup is required and throws, naming its field,
 * when the view is absent or of another type.
 */
package com.melsazo.hereone.livemix;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melsazo.hereone.R;

public class PresetsFragment_ViewBinding<T extends PresetsFragment> implements Unbinder {
  protected T target;

  @UiThread
  public PresetsFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.presets_toolbar, "field 'mToolbar'", Toolbar.class);
    target.mPresetsList = Utils.findRequiredViewAsType(source, R.id.presets_list, "field 'mPresetsList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind again after it has completed throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mToolbar = null;
    target.mPresetsList = null;

    this.target = null;
  }
}
