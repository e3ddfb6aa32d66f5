/*
 * Reuses the shared buds setup layout for a touch controls tip. onViewCreated fills the image,
 * heading, message, button text and extra text with touch control content and makes the message
 * and extra text visible. Continue forwards to the host's NavigationHandler, while the extra text
 * opens a TouchControlsFragment as a child dialog.
 */
package com.melsazo.hereone.onboarding;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.melsazo.here.annotation.ContentView;
import com.melsazo.hereone.NavigationHandler;
import com.melsazo.hereone.R;
import com.melsazo.hereone.infra.BaseFragment;
import com.melsazo.hereone.settings.customer_support.touch_controls.TouchControlsFragment;

/**
 * Onboarding tip explaining how to use the touch controls.
 */
@ContentView(R.layout.layout_buds_setup)
public class TouchControlsTipFragment extends BaseFragment {
    private NavigationHandler navigationHandler;
    /**
     * Built once in the constructor, so every tap on the extra text shows this same instance.
     */
    TouchControlsFragment touchControlsFragment;

    @BindView(R.id.setup_image)
    ImageView mSetupImageView;

    @BindView(R.id.heading)
    TextView mHeadingTV;

    @BindView(R.id.message)
    TextView mMessageTV;

    @BindView(R.id.continue_btn)
    Button mContinueBtn;

    @BindView(R.id.extra_text)
    TextView mExtraText;

    public static TouchControlsTipFragment newInstance() {
        return new TouchControlsTipFragment();
    }

    public TouchControlsTipFragment() {
        touchControlsFragment = TouchControlsFragment.newInstance(true);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // A host that does not implement NavigationHandler fails here with a message naming
            // it, before any click can reach navigationHandler.
            navigationHandler = (NavigationHandler) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + " must implement NavigationHandler");
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mSetupImageView.setImageResource(R.drawable.touch_control);
        mHeadingTV.setText(R.string.touch_control_heading);
        // The message and extra text are made visible explicitly instead of relying on the shared
        // layout's defaults.
        mMessageTV.setVisibility(View.VISIBLE);
        mMessageTV.setText(R.string.touch_control_message);
        mContinueBtn.setText(R.string.touch_control_btn_text);
        mExtraText.setVisibility(View.VISIBLE);
        mExtraText.setText(R.string.touch_control_extra_text);
    }

    @OnClick(R.id.continue_btn)
    public void onClickContinueButton() {
        navigationHandler.onForwardSelected(this);
    }

    @OnClick(R.id.extra_text)
    public void onClickExtraText() {
        // The child fragment manager ties the dialog to this fragment rather than to the activity,
        // and no tag is given.
        touchControlsFragment.show(getChildFragmentManager(), null);
    }
}
