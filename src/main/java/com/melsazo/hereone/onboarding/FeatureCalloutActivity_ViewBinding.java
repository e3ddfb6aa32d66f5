/*
 * Binds the activity's pager, indicator and skip button from the root view and sends skip clicks
 * to onSkip. unbind undoes all of it. The activity's fields are filled only once the constructor
 * has run.
 */
package com.melsazo.hereone.onboarding;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melsazo.hereone.R;
import com.viewpagerindicator.CirclePageIndicator;

public class FeatureCalloutActivity_ViewBinding<T extends FeatureCalloutActivity> implements Unbinder {
  protected T target;

  private View skipView;

  @UiThread
  public FeatureCalloutActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mFCPager = Utils.findRequiredViewAsType(source, R.id.fc_pager, "field 'mFCPager'", ViewPager.class);
    target.mIndicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'mIndicator'", CirclePageIndicator.class);
    // One lookup serves both the mSkip field and the onSkip click. It is kept in skipView so
    // unbind can detach the listener.
    view = Utils.findRequiredView(source, R.id.skip, "field 'mSkip' and method 'onSkip'");
    target.mSkip = Utils.castView(view, R.id.skip, "field 'mSkip'", Button.class);
    skipView = view;
    // Ignores a click that comes in before the previous one has finished, so a quick double tap
    // starts HomeActivity only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSkip();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind nulls target at its end, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mFCPager = null;
    target.mIndicator = null;
    target.mSkip = null;

    skipView.setOnClickListener(null);
    skipView = null;

    this.target = null;
  }
}
