/*
 * Connects a fragment's message text and turn-on button to its target when constructed, and undoes
 * that on unbind. The constructor looks up both views in the source view, writes the text view
 * into the target's field and keeps the button so unbind can detach its listener; unbind clears
 * the target last, so it can run only once.
 */
package com.melsazo.hereone.onboarding;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melsazo.hereone.R;

public class TurnOnBluetoothFragment_ViewBinding<T extends TurnOnBluetoothFragment> implements Unbinder {
  protected T target;

  private View turnOnButtonView;

  @UiThread
  public TurnOnBluetoothFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mMessage = Utils.findRequiredViewAsType(source, R.id.message, "field 'mMessage'", TextView.class);
    view = Utils.findRequiredView(source, R.id.turn_on_button, "method 'onClickTurnOnButton'");
    turnOnButtonView = view;
    // Debounced listener that forwards each accepted click on the turn-on button to the fragment's
    // onClickTurnOnButton.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickTurnOnButton();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mMessage = null;

    turnOnButtonView.setOnClickListener(null);
    turnOnButtonView = null;

    this.target = null;
  }
}
