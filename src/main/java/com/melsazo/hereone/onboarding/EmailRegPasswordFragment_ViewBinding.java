/*
 * Binds the password registration layout to an EmailRegPasswordFragment. Each required view is
 * found in the inflated source and assigned to the fragment's fields. The entry gets an
 * editor-action listener and a text watcher, and the action button gets a debounced click
 * listener, all of which call straight into the fragment. Through these listeners, Go, typing and
 * taps reach onEditorAction, onEntryChanged and onClickAction. The views with listeners and the
 * watcher are held here so unbind can remove them, after which the instance cannot be reused.
 */
package com.melsazo.hereone.onboarding;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melsazo.hereone.R;

public class EmailRegPasswordFragment_ViewBinding<T extends EmailRegPasswordFragment> implements Unbinder {
  protected T target;

  private View viewEntry;

  private TextWatcher viewEntryTextWatcher;

  private View viewActionBtn;

  @UiThread
  public EmailRegPasswordFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mTitleTV = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleTV'", TextView.class);
    // One lookup feeds the field, the editor-action listener and the watcher. The description
    // string names all three, so a missing view reports every binding that depends on it.
    view = Utils.findRequiredView(source, R.id.entry, "field 'mEntryText', method 'onEditorAction', and method 'onEntryChanged'");
    target.mEntryText = Utils.castView(view, R.id.entry, "field 'mEntryText'", EditText.class);
    viewEntry = view;
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
        // actionId passes through unchanged, and the fragment's boolean result decides whether the
        // action is consumed.
        return target.onEditorAction(actionId);
      }
    });
    viewEntryTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onEntryChanged();
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(viewEntryTextWatcher);
    target.mErrorMessageView = Utils.findRequiredViewAsType(source, R.id.error_message, "field 'mErrorMessageView'", TextView.class);
    target.mErrorActionBtn = Utils.findRequiredViewAsType(source, R.id.error_action_btn, "field 'mErrorActionBtn'", Button.class);
    view = Utils.findRequiredView(source, R.id.action_btn, "field 'mActionBtn' and method 'onClickAction'");
    target.mActionBtn = Utils.castView(view, R.id.action_btn, "field 'mActionBtn'", ImageView.class);
    viewActionBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickAction();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The fragment's fields are cleared first and then the listeners. This stops the fragment from
    // reaching views it no longer owns and stops the views from calling back into the fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTitleTV = null;
    target.mEntryText = null;
    target.mErrorMessageView = null;
    target.mErrorActionBtn = null;
    target.mActionBtn = null;

    ((TextView) viewEntry).setOnEditorActionListener(null);
    ((TextView) viewEntry).removeTextChangedListener(viewEntryTextWatcher);
    viewEntryTextWatcher = null;
    viewEntry = null;

    viewActionBtn.setOnClickListener(null);
    viewActionBtn = null;

    this.target = null;
  }
}
