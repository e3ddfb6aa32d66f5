/*
 * Binds the toolbar and LED image fields of a CaseIsBlinkingFragment and routes taps on the help
 * text view to onClickExtraText; unbind clears them again.
 */
package com.melsazo.hereone.onboarding;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melsazo.hereone.R;

public class CaseIsBlinkingFragment_ViewBinding<T extends CaseIsBlinkingFragment> implements Unbinder {
    protected T target;

    private View viewExtraText;

    @UiThread
    public CaseIsBlinkingFragment_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.mLedView = Utils.findRequiredViewAsType(source, R.id.led_view, "field 'mLedView'", ImageView.class);
        // The help text is only a click target here. No field receives it, so only the listener
        // reference is kept for unbind.
        view = Utils.findRequiredView(source, R.id.extra_text, "method 'onClickExtraText'");
        viewExtraText = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickExtraText();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws. Otherwise both fields are nulled and the listener removed, so
        // neither the fragment nor the views keep the other reachable.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mToolbar = null;
        target.mLedView = null;

        viewExtraText.setOnClickListener(null);
        viewExtraText = null;

        this.target = null;
    }
}
