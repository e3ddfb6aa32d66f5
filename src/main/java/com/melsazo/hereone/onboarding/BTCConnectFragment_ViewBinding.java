/*
 * Wires a BTCConnectFragment to its layout. Six view fields are looked up and assigned, and the
 * action, continue and help-text views also get click listeners that call onClickActionBtn,
 * onClickContinue and onClickExtraText. unbind reverses all of it.
 */
package com.melsazo.hereone.onboarding;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melsazo.hereone.R;

public class BTCConnectFragment_ViewBinding<T extends BTCConnectFragment> implements Unbinder {
    /**
     * Non-null from construction until the first unbind; it also serves as the marker that
     * bindings are still live.
     */
    protected T target;

    private View viewActionBtn;

    private View viewContinueBtn;

    private View viewExtraText;

    @UiThread
    public BTCConnectFragment_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.mImage = Utils.findRequiredViewAsType(source, R.id.setup_image, "field 'mImage'", ImageView.class);
        // One lookup serves both the field and the click listener. castView then checks that the
        // view is a Button and fails with the field name in the message if it is not.
        view = Utils.findRequiredView(source, R.id.action_btn, "field 'mConnectButton' and method 'onClickActionBtn'");
        target.mConnectButton = Utils.castView(view, R.id.action_btn, "field 'mConnectButton'", Button.class);
        viewActionBtn = view;
        // The debouncing listener keeps a quick double tap from running onClickActionBtn, and so
        // opening Bluetooth settings, twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickActionBtn();
            }
        });
        view = Utils.findRequiredView(source, R.id.continue_btn, "field 'mContinueButton' and method 'onClickContinue'");
        target.mContinueButton = Utils.castView(view, R.id.continue_btn, "field 'mContinueButton'", Button.class);
        viewContinueBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickContinue();
            }
        });
        view = Utils.findRequiredView(source, R.id.extra_text, "field 'mHelpText' and method 'onClickExtraText'");
        target.mHelpText = Utils.castView(view, R.id.extra_text, "field 'mHelpText'", TextView.class);
        viewExtraText = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickExtraText();
            }
        });
        target.mHeadingTV = Utils.findRequiredViewAsType(source, R.id.heading, "field 'mHeadingTV'", TextView.class);
        target.mMessageTV = Utils.findRequiredViewAsType(source, R.id.message, "field 'mMessageTV'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Calling unbind twice throws. Fields are nulled and listeners removed so the fragment no
        // longer points at the views and the views no longer point at the fragment.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mImage = null;
        target.mConnectButton = null;
        target.mContinueButton = null;
        target.mHelpText = null;
        target.mHeadingTV = null;
        target.mMessageTV = null;

        viewActionBtn.setOnClickListener(null);
        viewActionBtn = null;
        viewContinueBtn.setOnClickListener(null);
        viewContinueBtn = null;
        viewExtraText.setOnClickListener(null);
        viewExtraText = null;

        this.target = null;
    }
}
