/*
 * Connects the email sign-in layout to an EmailSignInFragment. The email and password fields each
 * get an editor-action listener and a text watcher. The sign-in button and the forgot-password
 * text each get a debounced click listener, and the error text is bound as a plain field. Every
 * listener only forwards to the fragment, so keyboard actions, edits and taps reach
 * onEmailEditorAction, onPwdEditorAction, onEmailChanged, onPasswordChanged, onClickSignIn and
 * onClickForgotPwd. The views and watchers that carry listeners are kept here, and unbind detaches
 * them and nulls the fragment's fields, once only.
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

public class EmailSignInFragment_ViewBinding<T extends EmailSignInFragment> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can detach the email field's listeners; the fragment's own field is nulled
   * separately.
   */
  private View viewEmail;

  private TextWatcher viewEmailTextWatcher;

  private View viewPassword;

  private TextWatcher viewPasswordTextWatcher;

  private View viewSignIn;

  private View viewForgotPassword;

  @UiThread
  public EmailSignInFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.email, "field 'mEmailET', method 'onEmailEditorAction', and method 'onEmailChanged'");
    target.mEmailET = Utils.castView(view, R.id.email, "field 'mEmailET'", EditText.class);
    viewEmail = view;
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
        return target.onEmailEditorAction(actionId);
      }
    });
    // Only onTextChanged forwards; the before and after hooks stay empty. The fragment therefore
    // gets one call per edit, with no text or range passed.
    viewEmailTextWatcher = new TextWatcher() {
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
    ((TextView) view).addTextChangedListener(viewEmailTextWatcher);
    view = Utils.findRequiredView(source, R.id.password, "field 'mPasswordET', method 'onPwdEditorAction', and method 'onPasswordChanged'");
    target.mPasswordET = Utils.castView(view, R.id.password, "field 'mPasswordET'", EditText.class);
    viewPassword = view;
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
        return target.onPwdEditorAction(actionId);
      }
    });
    // A separate watcher instance is needed for the password field so that each watcher can be
    // removed from its own view.
    viewPasswordTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onPasswordChanged();
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(viewPasswordTextWatcher);
    view = Utils.findRequiredView(source, R.id.sign_in, "field 'mSignInButton' and method 'onClickSignIn'");
    target.mSignInButton = Utils.castView(view, R.id.sign_in, "field 'mSignInButton'", Button.class);
    viewSignIn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickSignIn();
      }
    });
    view = Utils.findRequiredView(source, R.id.forgot_password, "field 'mForgotPassword' and method 'onClickForgotPwd'");
    target.mForgotPassword = Utils.castView(view, R.id.forgot_password, "field 'mForgotPassword'", TextView.class);
    viewForgotPassword = view;
    // The forgot-password view is a TextView, but it becomes clickable through this listener. The
    // debounce keeps a quick double tap from calling onClickForgotPwd twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickForgotPwd();
      }
    });
    // The error text has no listener, so it needs no view field here; unbind clears it only
    // through the fragment's field.
    target.mErrorText = Utils.findRequiredViewAsType(source, R.id.error_text, "field 'mErrorText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The null check makes a second unbind fail loudly instead of dereferencing views that were
    // already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mEmailET = null;
    target.mPasswordET = null;
    target.mSignInButton = null;
    target.mForgotPassword = null;
    target.mErrorText = null;

    ((TextView) viewEmail).setOnEditorActionListener(null);
    ((TextView) viewEmail).removeTextChangedListener(viewEmailTextWatcher);
    viewEmailTextWatcher = null;
    viewEmail = null;

    ((TextView) viewPassword).setOnEditorActionListener(null);
    ((TextView) viewPassword).removeTextChangedListener(viewPasswordTextWatcher);
    viewPasswordTextWatcher = null;
    viewPassword = null;

    viewSignIn.setOnClickListener(null);
    viewSignIn = null;

    viewForgotPassword.setOnClickListener(null);
    viewForgotPassword = null;

    this.target = null;
  }
}
