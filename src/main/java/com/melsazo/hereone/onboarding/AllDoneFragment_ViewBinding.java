/*
 * Connects the finish button of an AllDoneFragment's view to onClickFinish and undoes that link on
 * unbind; the button must exist in the layout or construction fails.
 */
package com.melsazo.hereone.onboarding;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melsazo.hereone.R;

public class AllDoneFragment_ViewBinding<T extends AllDoneFragment> implements Unbinder {
    protected T target;

    private View viewFinishBtn;

    @UiThread
    public AllDoneFragment_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.finish_btn, "method 'onClickFinish'");
        viewFinishBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickFinish();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws. After the first, the button's listener and both references are
        // cleared so neither the fragment nor the view is still held.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        viewFinishBtn.setOnClickListener(null);
        viewFinishBtn = null;

        this.target = null;
    }
}
