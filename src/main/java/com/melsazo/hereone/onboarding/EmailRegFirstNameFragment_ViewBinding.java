/*
 * Connects EmailRegFirstNameFragment to its layout. It fills the fragment's view fields, forwards
 * editor actions and text changes on the entry field to onEditorAction and onEntryChanged, and
 * sends debounced taps on the action button to onClickAction. unbind clears the fields, detaches
 * each listener it added and then drops the target, so the binding can be used only once.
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

public class EmailRegFirstNameFragment_ViewBinding<T extends EmailRegFirstNameFragment> implements Unbinder {
  protected T target;

  private View entryView;
  private TextWatcher entryTextWatcher;

  private View actionView;

  @UiThread
  public EmailRegFirstNameFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mTitleTV = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleTV'", TextView.class);
    view = Utils.findRequiredView(source, R.id.entry, "field 'mEntryText', method 'onEditorAction', and method 'onEntryChanged'");
    target.mEntryText = Utils.castView(view, R.id.entry, "field 'mEntryText'", EditText.class);
    entryView = view;
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView p0, int p1, KeyEvent p2) {
        // Only the action id is forwarded; the fragment compares it with Next.
        return target.onEditorAction(p1);
      }
    });
    // beforeTextChanged and afterTextChanged stay empty because only onTextChanged drives
    // validation.
    entryTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onEntryChanged();
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(entryTextWatcher);
    // The error message and error button are bound as fields only, with no listener; the layout
    // includes them, but this step gives them no action.
    target.mErrorMessageView = Utils.findRequiredViewAsType(source, R.id.error_message, "field 'mErrorMessageView'", TextView.class);
    target.mErrorActionBtn = Utils.findRequiredViewAsType(source, R.id.error_action_btn, "field 'mErrorActionBtn'", Button.class);
    view = Utils.findRequiredView(source, R.id.action_btn, "field 'mActionBtn' and method 'onClickAction'");
    target.mActionBtn = Utils.castView(view, R.id.action_btn, "field 'mActionBtn'", ImageView.class);
    actionView = view;
    // The debounced listener keeps rapid double taps from submitting the first name twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAction();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Fields are nulled first; the listeners then come off through the views held in this binding,
    // not through the fragment's fields.
    target.mTitleTV = null;
    target.mEntryText = null;
    target.mErrorMessageView = null;
    target.mErrorActionBtn = null;
    target.mActionBtn = null;

    ((TextView) entryView).setOnEditorActionListener(null);
    ((TextView) entryView).removeTextChangedListener(entryTextWatcher);
    entryTextWatcher = null;
    entryView = null;

    // Clearing the listener stops a late tap from reaching onClickAction after the fields are
    // null.
    actionView.setOnClickListener(null);
    actionView = null;

    this.target = null;
  }
}
