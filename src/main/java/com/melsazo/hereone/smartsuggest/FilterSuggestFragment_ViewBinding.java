/*
 * Connects FilterSuggestFragment to its layout and resources. The constructor fills the view
 * fields, sends taps on the title to onClickTitle, resolves the white color against the current
 * theme and loads the title strings. unbind clears the view fields and the title listener, while
 * the color and strings stay on the fragment.
 */
package com.melsazo.hereone.smartsuggest;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melsazo.hereone.R;

public class FilterSuggestFragment_ViewBinding<T extends FilterSuggestFragment> implements Unbinder {
  protected T target;

  /**
   * Held only so unbind can remove the title's click listener.
   */
  private View titleView;

  @UiThread
  public FilterSuggestFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mFilterSuggestRoot = Utils.findRequiredViewAsType(source, R.id.filter_suggest_root, "field 'mFilterSuggestRoot'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.title, "field 'mTitle' and method 'onClickTitle'");
    target.mTitle = Utils.castView(view, R.id.title, "field 'mTitle'", TextView.class);
    titleView = view;
    // Debounced, so a quick double tap on the title reaches the host once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickTitle();
      }
    });
    target.mSmartSuggestList = Utils.findRequiredViewAsType(source, R.id.suggestions_list, "field 'mSmartSuggestList'", RecyclerView.class);
    // The color and strings are read once here, from the context of the bound view.
    Context context = source.getContext();
    Resources res = context.getResources();
    // Passing the theme lets a themed color resource resolve to the value for the current theme.
    target.mWhiteColor = Utils.getColor(res, context.getTheme(), R.color.whiteColor);
    target.mTitleBase = res.getString(R.string.smart_suggest_title_base);
    target.mNoRecoTitlePrefix = res.getString(R.string.smart_suggest_title_no_reco_prefix);
    target.mNoRecoTitleSuffix = res.getString(R.string.smart_suggest_title_no_reco_suffix);
    target.mHomeStr = res.getString(R.string.smart_suggest_home);
    target.mWorkStr = res.getString(R.string.smart_suggest_work);
    target.mNoTitle = res.getString(R.string.smart_suggest_title_no_name);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind works once; after that the target is null and a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.mFilterSuggestRoot = null;
    target.mTitle = null;
    target.mSmartSuggestList = null;

    titleView.setOnClickListener(null);
    titleView = null;

    this.target = null;
  }
}
