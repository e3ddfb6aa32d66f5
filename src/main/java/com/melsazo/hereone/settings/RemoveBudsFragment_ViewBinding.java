/*
 * Wires a RemoveBudsFragment to its inflated layout. The constructor looks up five views by id and
 * stores them in the fragment's fields. It also attaches click handlers on the continue button and
 * the extra-text view that call back into the fragment. unbind reverses all of this. The
 * constructor must run before the fragment uses those fields, and unbind may run only once.
 */
package com.melsazo.hereone.settings;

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

public class RemoveBudsFragment_ViewBinding<T extends RemoveBudsFragment> implements Unbinder {
    protected T target;

    /**
     * Kept here so unbind can still detach the listener after the fragment's own field has been
     * nulled.
     */
    private View viewContinueBtn;

    private View viewExtraText;

    @UiThread
    public RemoveBudsFragment_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // Throws, naming this field in the message, if the layout lacks the id or the view found
        // is not an ImageView.
        target.mSetupImageView = Utils.findRequiredViewAsType(source, R.id.setup_image, "field 'mSetupImageView'", ImageView.class);
        target.mHeadingTV = Utils.findRequiredViewAsType(source, R.id.heading, "field 'mHeadingTV'", TextView.class);
        target.mMessageTV = Utils.findRequiredViewAsType(source, R.id.message, "field 'mMessageTV'", TextView.class);
        view = Utils.findRequiredView(source, R.id.continue_btn, "field 'mContinueBtn' and method 'onClickContinueButton'");
        target.mContinueBtn = Utils.castView(view, R.id.continue_btn, "field 'mContinueBtn'", Button.class);
        viewContinueBtn = view;
        // The debouncing listener drops a repeated click that arrives before the previous click
        // has been handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickContinueButton();
            }
        });
        view = Utils.findRequiredView(source, R.id.extra_text, "field 'mExtraText' and method 'onExtraTextSelected'");
        target.mExtraText = Utils.castView(view, R.id.extra_text, "field 'mExtraText'", TextView.class);
        viewExtraText = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onExtraTextSelected();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind fails here, because the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mSetupImageView = null;
        target.mHeadingTV = null;
        target.mMessageTV = null;
        target.mContinueBtn = null;
        target.mExtraText = null;

        // Clearing the listener removes the anonymous class's reference to the fragment, so the
        // view no longer keeps the fragment reachable.
        viewContinueBtn.setOnClickListener(null);
        viewContinueBtn = null;
        viewExtraText.setOnClickListener(null);
        viewExtraText = null;

        this.target = null;
    }
}
