/*
 * Connects YourLPFragment to its layout. The constructor binds the required chart view, routes
 * continue_btn clicks to onContinue, and resolves both curve colors with the theme. unbind clears
 * the chart field and the listener, and only one call is allowed.
 */
package com.melsazo.hereone.listeningprofile;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melsazo.hereone.R;
import com.github.mikephil.charting.charts.LineChart;

public class YourLPFragment_ViewBinding<T extends YourLPFragment> implements Unbinder {
  protected T target;

  private View continueBtn;

  /**
   * Must run after inflation; a missing or mistyped view raises an error that names the field or
   * method.
   */
  @UiThread
  public YourLPFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Binds the chart before onViewCreated, which is where configureChart uses it.
    target.mLPView = Utils.findRequiredViewAsType(source, R.id.line_chart, "field 'mLPView'", LineChart.class);
    view = Utils.findRequiredView(source, R.id.continue_btn, "method 'onContinue'");
    continueBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onContinue();
      }
    });

    Context context = source.getContext();
    Resources res = context.getResources();
    Resources.Theme theme = context.getTheme();
    // Both colors are resolved against the context theme; the blue one is for the left curve and
    // the aqua one for the right curve.
    target.mLeftColor = Utils.getColor(res, theme, R.color.H1UILiteBlue);
    target.mRightColor = Utils.getColor(res, theme, R.color.H1UILiteAqua);
  }

  /**
   * Clears the bound chart field and the click listener so the fragment does not keep its old
   * views; a second call throws.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Only mLPView is cleared; the color ints are plain values and are left as they are.
    target.mLPView = null;

    continueBtn.setOnClickListener(null);
    continueBtn = null;

    this.target = null;
  }
}
