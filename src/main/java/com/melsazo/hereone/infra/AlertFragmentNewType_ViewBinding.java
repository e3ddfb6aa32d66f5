/*
 * Binds AlertFragmentNewType's five view fields to views found by id in a source view and routes
 * OK and Cancel taps to the fragment's click methods; unbind undoes all of it. The constructor
 * performs every lookup up front, failing if a required view is missing or of the wrong type, and
 * keeps both button views so unbind can detach their listeners. Clearing target marks the binding
 * as released, so a second unbind throws IllegalStateException.
 */
package com.melsazo.hereone.infra;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melsazo.hereone.R;

public class AlertFragmentNewType_ViewBinding<T extends AlertFragmentNewType> implements Unbinder {
    protected T target;

    private View okBtnView;
    private View cancelBtnView;

    @UiThread
    public AlertFragmentNewType_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is absent from source or the view is not of the
        // given class; the quoted text only labels that error.
        target.mContainerView = Utils.findRequiredViewAsType(source, R.id.alert_container, "field 'mContainerView'", LinearLayout.class);
        target.mTitleView = Utils.findRequiredViewAsType(source, R.id.alert_title, "field 'mTitleView'", TextView.class);
        target.mDescriptionView = Utils.findRequiredViewAsType(source, R.id.alert_description, "field 'mDescriptionView'", TextView.class);
        // The button is fetched once as a plain View so the same instance is cast into the field
        // and also receives the listener; the label names both field and method so a missing view
        // points to either use.
        view = Utils.findRequiredView(source, R.id.ok_btn, "field 'mOkayBtn' and method 'onClickOkay'");
        target.mOkayBtn = Utils.castView(view, R.id.ok_btn, "field 'mOkayBtn'", Button.class);
        this.okBtnView = view;
        // DebouncingOnClickListener drops taps that arrive in quick succession, so a double tap
        // does not call onClickOkay twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClickOkay();
            }
        });
        view = Utils.findRequiredView(source, R.id.cancel_btn, "field 'mCancelBtn' and method 'onClickCancel'");
        target.mCancelBtn = Utils.castView(view, R.id.cancel_btn, "field 'mCancelBtn'", Button.class);
        this.cancelBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClickCancel();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // target doubles as the bound flag: non-null from construction until the first unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mContainerView = null;
        target.mTitleView = null;
        target.mDescriptionView = null;
        target.mOkayBtn = null;
        target.mCancelBtn = null;

        // Removing the listeners drops the anonymous listeners that captured target, so the
        // buttons no longer refer back to the fragment.
        this.okBtnView.setOnClickListener(null);
        this.okBtnView = null;
        this.cancelBtnView.setOnClickListener(null);
        this.cancelBtnView = null;

        this.target = null;
    }
}
