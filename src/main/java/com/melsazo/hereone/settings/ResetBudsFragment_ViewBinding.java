/*
 * Connects ResetBudsFragment's continue button to its onClickContinue method and detaches it again
 * in unbind. No view fields are set on the fragment; only the click listener is managed.
 */
package com.melsazo.hereone.settings;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melsazo.hereone.R;

public class ResetBudsFragment_ViewBinding<T extends ResetBudsFragment> implements Unbinder {
    protected T target;

    private View viewContinueBtn;

    @UiThread
    public ResetBudsFragment_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // Throws with this description if the layout has no continue_btn view, so a missing button
        // shows up at bind time rather than on click.
        view = Utils.findRequiredView(source, R.id.continue_btn, "method 'onClickContinue'");
        viewContinueBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickContinue();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Calling unbind twice fails here, because target was cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        viewContinueBtn.setOnClickListener(null);
        viewContinueBtn = null;

        this.target = null;
    }
}
