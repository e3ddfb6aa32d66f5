/*
 * Connects mEffectsList to the effects_list RecyclerView of the fragment's view and disconnects it
 * on unbind. The lookup is required: a missing view or a wrong type throws at construction.
 */
package com.melsazo.hereone.livemix;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melsazo.hereone.R;

public class EffectsFragment_ViewBinding<T extends EffectsFragment> implements Unbinder {
  protected T target;

  @UiThread
  public EffectsFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mEffectsList = Utils.findRequiredViewAsType(source, R.id.effects_list, "field 'mEffectsList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target marks a finished unbind; a repeated call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mEffectsList = null;

    this.target = null;
  }
}
