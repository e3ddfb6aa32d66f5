/*
 * Wires the last-name registration layout to an EmailRegLastNameFragment. The constructor looks up
 * each required view, stores it in the fragment's fields, and attaches listeners that pass editor
 * actions, text changes and clicks on to the fragment's onEditorAction, onEntryChanged and
 * onClickAction. This object also keeps the entry view, the action-button view and the text
 * watcher, so that unbind can later detach exactly those listeners. Construction must happen on
 * the UI thread after the layout is inflated, and unbind may run only once per instance.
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

public class EmailRegLastNameFragment_ViewBinding<T extends EmailRegLastNameFragment> implements Unbinder {
  protected T target;

  private View viewEntry;

  private TextWatcher viewEntryTextWatcher;

  private View viewActionBtn;

  @UiThread
  public EmailRegLastNameFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mTitleTV = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleTV'", TextView.class);
    // The entry view is looked up once and then cast, because it serves a field and two listeners.
    // Butter Knife throws if it is missing or is not an EditText.
    view = Utils.findRequiredView(source, R.id.entry, "field 'mEntryText', method 'onEditorAction', and method 'onEntryChanged'");
    target.mEntryText = Utils.castView(view, R.id.entry, "field 'mEntryText'", EditText.class);
    viewEntry = view;
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
        return target.onEditorAction(actionId);
      }
    });
    // The watcher is kept in a field because removeTextChangedListener needs this same instance.
    // onTextChanged fires on each edit, including programmatic setText calls.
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
    // The debouncing listener ignores further clicks until the main thread re-enables it, so a
    // quick double tap normally yields one onClickAction call.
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
    // A second unbind finds target null and throws, rather than touching views that were already
    // cleared.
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
