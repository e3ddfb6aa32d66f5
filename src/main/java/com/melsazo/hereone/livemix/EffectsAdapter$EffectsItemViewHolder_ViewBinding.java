/*
 * Connects an EffectsItemViewHolder to its row views. The constructor finds the icon, name and
 * root views by ID and stores them in the holder's fields. It also sends clicks and long clicks on
 * the root to the holder's handlers. unbind reverses all of this and can run only once.
 */
package com.melsazo.hereone.livemix;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melsazo.hereone.R;

public class EffectsAdapter$EffectsItemViewHolder_ViewBinding<T extends EffectsAdapter.EffectsItemViewHolder> implements Unbinder {
  protected T target;

  /**
   * Kept in its own field so unbind can still detach both listeners after it clears the holder's
   * effectsItemRoot field.
   */
  private View itemRootView;

  @UiThread
  public EffectsAdapter$EffectsItemViewHolder_ViewBinding(final T target, View source) {
    this.target = target;

    target.effectIcon = Utils.findRequiredViewAsType(source, R.id.effect_icon, "field 'effectIcon'", TextView.class);
    target.effectName = Utils.findRequiredViewAsType(source, R.id.effect_name, "field 'effectName'", TextView.class);
    View view;
    // One lookup serves the field and both listeners. findRequiredView throws instead of returning
    // null when the ID is missing from the row layout.
    view = Utils.findRequiredView(source, R.id.effects_item_root, "field 'effectsItemRoot', method 'OnClickEffect', and method 'OnLongClickEffect'");
    target.effectsItemRoot = Utils.castView(view, R.id.effects_item_root, "field 'effectsItemRoot'", ViewGroup.class);
    itemRootView = view;
    // Butter Knife's debouncing listener filters repeated clicks that arrive in a quick burst, so
    // a fast double tap reaches OnClickEffect once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickEffect();
      }
    });
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View v
      ) {
        // Passes the holder's result straight back to the view, which tells Android whether the
        // long click was consumed.
        return target.OnLongClickEffect();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The first unbind sets target to null, so a second call fails here instead of touching
    // cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.effectIcon = null;
    target.effectName = null;
    target.effectsItemRoot = null;

    itemRootView.setOnClickListener(null);
    itemRootView.setOnLongClickListener(null);
    itemRootView = null;

    this.target = null;
  }
}
