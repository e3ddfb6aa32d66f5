/*
 * Connects LPStatusFragment to its inflated layout. The constructor looks up the chart, status
 * text, switch and button, routes switch changes to onLPSwitchChanged and button clicks to
 * onRemeasure, and fills the color and string fields from resources using the view's context and
 * theme. unbind reverses this by nulling the view fields and detaching both listeners.
 */
package com.melsazo.hereone.listeningprofile;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melsazo.hereone.R;
import com.github.mikephil.charting.charts.LineChart;

public class LPStatusFragment_ViewBinding<T extends LPStatusFragment> implements Unbinder {
  protected T target;

  /**
   * Kept only so that unbind can detach the listeners set here.
   */
  private View lpSwitchView;

  private View remeasureView;

  @UiThread
  public LPStatusFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mLPView = Utils.findRequiredViewAsType(source, R.id.line_chart, "field 'mLPView'", LineChart.class);
    target.mLpStatusView = Utils.findRequiredViewAsType(source, R.id.lp_status, "field 'mLpStatusView'", TextView.class);
    // findRequiredView throws when the id is missing, and the description text names the field and
    // method that needed it.
    view = Utils.findRequiredView(source, R.id.lp_switch, "field 'mLpSwitchCompat' and method 'onLPSwitchChanged'");
    target.mLpSwitchCompat = Utils.castView(view, R.id.lp_switch, "field 'mLpSwitchCompat'", SwitchCompat.class);
    lpSwitchView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        target.onLPSwitchChanged(isChecked);
      }
    });
    view = Utils.findRequiredView(source, R.id.remeasure, "field 'mLPRemeasure' and method 'onRemeasure'");
    target.mLPRemeasure = Utils.castView(view, R.id.remeasure, "field 'mLPRemeasure'", Button.class);
    remeasureView = view;
    // ButterKnife's debouncing listener ignores rapid repeat clicks, so a double tap reaches
    // onRemeasure once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onRemeasure();
      }
    });

    Context context = source.getContext();
    Resources res = context.getResources();
    Resources.Theme theme = context.getTheme();
    target.mLeftColor = Utils.getColor(res, theme, R.color.H1UILiteBlue);
    target.mRightColor = Utils.getColor(res, theme, R.color.H1UILiteAqua);
    target.mLpOff = res.getString(R.string.user_profile_lp_off);
    target.mLpOn = res.getString(R.string.user_profile_lp_on);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws, so the bindings are released only once. Only
    // view fields are cleared; the resolved colors and strings stay on the fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mLPView = null;
    target.mLpStatusView = null;
    target.mLpSwitchCompat = null;
    target.mLPRemeasure = null;

    ((CompoundButton) lpSwitchView).setOnCheckedChangeListener(null);
    lpSwitchView = null;

    remeasureView.setOnClickListener(null);
    remeasureView = null;

    this.target = null;
  }
}
