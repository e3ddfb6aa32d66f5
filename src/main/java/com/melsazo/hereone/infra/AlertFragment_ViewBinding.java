/*
 * Binds AlertFragment's title, description and OK button fields from a source view and sends
 * debounced OK taps to onClickOkay. Lookups throw if a view is missing or has the wrong type.
 * unbind nulls the fields, detaches the listener and clears target, so calling it a second time
 * throws IllegalStateException.
 */
package com.melsazo.hereone.infra;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melsazo.hereone.R;

public class AlertFragment_ViewBinding<T extends AlertFragment> implements Unbinder {
    protected T target;

    private View okBtnView;

    @UiThread
    public AlertFragment_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.mTitleView = Utils.findRequiredViewAsType(source, R.id.alert_title, "field 'mTitleView'", TextView.class);
        target.mDescriptionView = Utils.findRequiredViewAsType(source, R.id.alert_description, "field 'mDescriptionView'", TextView.class);
        // The button is kept as okBtnView because unbind nulls target's own field before it
        // detaches the listener.
        view = Utils.findRequiredView(source, R.id.ok_btn, "field 'mOkayBtn' and method 'onClickOkay'");
        target.mOkayBtn = Utils.castView(view, R.id.ok_btn, "field 'mOkayBtn'", Button.class);
        this.okBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClickOkay();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mTitleView = null;
        target.mDescriptionView = null;
        target.mOkayBtn = null;

        // The anonymous listener captured the final target parameter, so removing it lets the
        // button stop holding the fragment.
        this.okBtnView.setOnClickListener(null);
        this.okBtnView = null;

        this.target = null;
    }
}
