/*
 * Binds a SuggestionVH to its row layout by looking up the name, image, text and root views by id
 * and storing them in the holder's fields. Clicks on the image go to OnSelectSuggestItem and
 * clicks on the text go to onSelectSuggestionText, each through a debouncing listener that calls
 * back into the holder. unbind reverses all of this in one pass and throws if the bindings were
 * already cleared.
 */
package com.melsazo.hereone.smartsuggest;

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

public class SuggestionAdapter$SuggestionVH_ViewBinding<T extends SuggestionAdapter.SuggestionVH> implements Unbinder {
  protected T target;

  /**
   * viewImage and viewText hold the clickable views apart from the holder's fields, so unbind can
   * still detach their listeners after nulling those fields.
   */
  private View viewImage;

  private View viewText;

  @UiThread
  public SuggestionAdapter$SuggestionVH_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.suggestionName = Utils.findRequiredViewAsType(source, R.id.name, "field 'suggestionName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.image, "field 'suggestionImage' and method 'OnSelectSuggestItem'");
    target.suggestionImage = Utils.castView(view, R.id.image, "field 'suggestionImage'", ImageView.class);
    viewImage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnSelectSuggestItem();
      }
    });
    view = Utils.findRequiredView(source, R.id.text, "field 'suggestionText' and method 'onSelectSuggestionText'");
    target.suggestionText = Utils.castView(view, R.id.text, "field 'suggestionText'", TextView.class);
    viewText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSelectSuggestionText();
      }
    });
    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", ViewGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // The holder fields are cleared before the listeners are detached, which works because the
    // listeners are removed through viewImage and viewText rather than through the holder.
    target.suggestionName = null;
    target.suggestionImage = null;
    target.suggestionText = null;
    target.root = null;

    viewImage.setOnClickListener(null);
    viewImage = null;
    viewText.setOnClickListener(null);
    viewText = null;

    this.target = null;
  }
}
