/*
 * Connects the reset fragment's email field and reset button to its methods. Editor actions go to
 * onEmailEditorAction, each text change goes to onEmailChanged, and clicks go to onClickReset. The
 * views and the watcher are kept in fields so unbind can remove exactly what the constructor added
 * and then clear the fragment's fields.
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
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melsazo.hereone.R;

public class ForgotPwdFragment_ViewBinding<T extends ForgotPwdFragment> implements Unbinder {
  protected T target;

  private View emailView;

  private TextWatcher emailWatcher;

  private View resetView;

  @UiThread
  public ForgotPwdFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A single lookup serves the mEmailET field and both email listeners.
    view = Utils.findRequiredView(source, R.id.email, "field 'mEmailET', method 'onEmailEditorAction', and method 'onEmailChanged'");
    target.mEmailET = Utils.castView(view, R.id.email, "field 'mEmailET'", EditText.class);
    emailView = view;
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
        // The fragment's return value is passed straight back, so the fragment decides whether the
        // action is consumed.
        return target.onEmailEditorAction(actionId);
      }
    });
    // Only onTextChanged forwards anything. Adding a watcher does not call it for text already in
    // the field, so the button's enabled state is not set until the first edit.
    emailWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onEmailChanged();
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(emailWatcher);
    view = Utils.findRequiredView(source, R.id.reset, "field 'mResetBtn' and method 'onClickReset'");
    target.mResetBtn = Utils.castView(view, R.id.reset, "field 'mResetBtn'", Button.class);
    resetView = view;
    // Repeat clicks that come in quick succession are dropped, which works alongside the fragment
    // turning the button off before sending.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickReset();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mEmailET = null;
    target.mResetBtn = null;

    ((TextView) emailView).setOnEditorActionListener(null);
    ((TextView) emailView).removeTextChangedListener(emailWatcher);
    emailWatcher = null;
    emailView = null;

    resetView.setOnClickListener(null);
    resetView = null;

    // With target null, any later unbind throws instead of detaching the listeners twice.
    this.target = null;
  }
}
