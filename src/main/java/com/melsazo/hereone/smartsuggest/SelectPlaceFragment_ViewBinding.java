/*
 * Wires a SelectPlaceFragment to its layout and resources. The constructor fills the list, search
 * bar, home and work fields and routes search-bar editor actions and text changes to
 * onEditorAction and onTextChanged. It routes taps on home, work and outside_view to their click
 * methods and copies four strings from source's resources into the fragment. unbind reverses this:
 * it nulls the fields, detaches every listener through the views it kept, and drops the target,
 * throwing if called a second time.
 */
package com.melsazo.hereone.smartsuggest;

import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melsazo.hereone.R;

public class SelectPlaceFragment_ViewBinding<T extends SelectPlaceFragment> implements Unbinder {
  protected T target;

  /**
   * Views kept only so unbind can detach the listeners set on them.
   */
  private View homeView;
  private View searchBarView;
  /**
   * Stored because removeTextChangedListener needs the same instance that was added.
   */
  private TextWatcher searchBarTextWatcher;
  private View outsideView;
  private View workView;

  @UiThread
  public SelectPlaceFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.mPlacesList = Utils.findRequiredViewAsType(source, R.id.places_list, "field 'mPlacesList'", RecyclerView.class);
    View view;
    // One search-bar view backs a field and two handlers, so it is looked up once and reused for
    // all three.
    view = Utils.findRequiredView(source, R.id.search_bar, "field 'mSearchBar', method 'onEditorAction', and method 'onTextChanged'");
    target.mSearchBar = Utils.castView(view, R.id.search_bar, "field 'mSearchBar'", EditText.class);
    searchBarView = view;
    ((TextView) view).setOnEditorActionListener(
        new TextView.OnEditorActionListener() {
          @Override
          public boolean onEditorAction(TextView textView, int actionId, KeyEvent event
          ) {
            // Only actionId is forwarded; the fragment's boolean becomes the listener's consumed
            // result.
            return target.onEditorAction(
                actionId
            );
          }
        });
    searchBarTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Fires on every edit, deletions included, so the fragment re-runs its query and button
        // visibility on each keystroke.
        target.onTextChanged();
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(searchBarTextWatcher);
    view = Utils.findRequiredView(source, R.id.home, "field 'mHome' and method 'onClickHome'");
    target.mHome = Utils.castView(view, R.id.home, "field 'mHome'", TextView.class);
    homeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickHome();
      }
    });
    view = Utils.findRequiredView(source, R.id.work, "field 'mWork' and method 'onClickWork'");
    target.mWork = Utils.castView(view, R.id.work, "field 'mWork'", TextView.class);
    workView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickWork();
      }
    });
    // outside_view has no field in the fragment; only its click is bound.
    view = Utils.findRequiredView(source, R.id.outside_view, "method 'onClickOutsideView'");
    outsideView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickOutsideView();
      }
    });

    // The strings are read once at bind time; the fragment's fields do not follow later resource
    // changes until it binds again.
    Resources res = source.getResources();
    target.mSetHomeStr = res.getString(R.string.smart_suggest_set_home);
    target.mSetWorkStr = res.getString(R.string.smart_suggest_set_work);
    target.mChangeHomeStr = res.getString(R.string.smart_suggest_change_home);
    target.mChangeWorkStr = res.getString(R.string.smart_suggest_change_work);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mPlacesList = null;
    target.mSearchBar = null;
    target.mHome = null;
    target.mWork = null;

    ((TextView) searchBarView).setOnEditorActionListener(null);
    ((TextView) searchBarView).removeTextChangedListener(searchBarTextWatcher);
    // Dropped only after the removal above, since removal needs this same reference.
    searchBarTextWatcher = null;
    searchBarView = null;
    homeView.setOnClickListener(null);
    homeView = null;
    workView.setOnClickListener(null);
    workView = null;
    outsideView.setOnClickListener(null);
    outsideView = null;

    this.target = null;
  }
}
