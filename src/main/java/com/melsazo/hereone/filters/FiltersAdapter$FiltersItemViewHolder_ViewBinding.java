/*
 * Connects a FiltersItemViewHolder to one inflated filter row. It fills the icon, name,
 * description and root fields, sends debounced clicks on the root to OnClickFilter, and resolves
 * two colors against the row's theme. unbind undoes the view and listener bindings and may be
 * called only once.
 */
package com.melsazo.hereone.filters;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melsazo.hereone.R;

public class FiltersAdapter$FiltersItemViewHolder_ViewBinding<T extends FiltersAdapter.FiltersItemViewHolder> implements Unbinder {
  protected T target;

  private View itemRootView;

  @UiThread
  public FiltersAdapter$FiltersItemViewHolder_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.filterIcon = Utils.findRequiredViewAsType(source, R.id.filter_icon, "field 'filterIcon'", ImageView.class);
    target.filterName = Utils.findRequiredViewAsType(source, R.id.filter_name, "field 'filterName'", TextView.class);
    target.filterDescription = Utils.findRequiredViewAsType(source, R.id.filter_description, "field 'filterDescription'", TextView.class);
    view = Utils.findRequiredView(source, R.id.filter_item_root, "field 'filterItemRoot' and method 'OnClickFilter'");
    // The root is cast to ViewGroup, so filter_item_root must be a ViewGroup in the row layout or
    // binding fails with an error.
    target.filterItemRoot = Utils.castView(view, R.id.filter_item_root, "field 'filterItemRoot'", ViewGroup.class);
    itemRootView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickFilter();
      }
    });

    // Colors are resolved with the row's own context, so themed color resources follow that
    // context's theme.
    Context context = source.getContext();
    Resources res = context.getResources();
    Resources.Theme theme = context.getTheme();

    // Unlike the views, these ints stay set after unbind; they hold no references.
    target.gray3 = Utils.getColor(res, theme, R.color.H1UIGray3);
    target.hereOrange = Utils.getColor(res, theme, R.color.H1Orange);

  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.filterIcon = null;
    target.filterName = null;
    target.filterDescription = null;
    target.filterItemRoot = null;

    // Detaching the listener drops the reference to the holder that the anonymous listener keeps.
    itemRootView.setOnClickListener(null);
    itemRootView = null;

    this.target = null;
  }
}
