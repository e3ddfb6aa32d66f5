/*
 * Looks up the callout fragment's image, heading, message and root views by id and assigns them to
 * its fields. unbind sets them back to null so the fragment holds no views once its own view is
 * gone.
 */
package com.melsazo.hereone.onboarding;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melsazo.hereone.R;

public class FeatureCalloutFragment_ViewBinding<T extends FeatureCalloutFragment> implements Unbinder {
  protected T target;

  @UiThread
  public FeatureCalloutFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if the id is missing or the view has another type, and the message names the field.
    target.mCalloutImage = Utils.findRequiredViewAsType(source, R.id.callout_image, "field 'mCalloutImage'", ImageView.class);
    target.mHeadingTV = Utils.findRequiredViewAsType(source, R.id.heading, "field 'mHeadingTV'", TextView.class);
    target.mMessageTV = Utils.findRequiredViewAsType(source, R.id.message, "field 'mMessageTV'", TextView.class);
    target.mRootView = Utils.findRequiredViewAsType(source, R.id.root, "field 'mRootView'", ViewGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is cleared at the end of unbind, so only the first call gets past this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mCalloutImage = null;
    target.mHeadingTV = null;
    target.mMessageTV = null;
    target.mRootView = null;

    this.target = null;
  }
}
