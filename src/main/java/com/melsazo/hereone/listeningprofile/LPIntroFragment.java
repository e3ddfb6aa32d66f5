/*
 * Fills the shared setup layout with the listening profile intro image and texts, turns device
 * bypass off when started, and forwards the begin tap to the host activity as a NavigationHandler
 * step.
 */
package com.melsazo.hereone.listeningprofile;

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

/**
 * First fragment of the listening profile setup flow.
 */
@ContentView(R.layout.layout_buds_setup)
public class LPIntroFragment extends BaseFragment {

    @BindView(R.id.setup_image)
    ImageView mSetupImageView;
    @BindView(R.id.heading)
    TextView mHeadingTV;
    @BindView(R.id.message)
    TextView mMessageTV;
    @BindView(R.id.extra_text)
    TextView mExtraMessageTV;
    @BindView(R.id.continue_btn)
    Button mActionBtn;
    /**
     * The host activity, cast in onAttach; attach fails with ClassCastException if the host does
     * not implement NavigationHandler.
     */
    private NavigationHandler navigationHandler;

    public static LPIntroFragment newInstance() {
        return new LPIntroFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            navigationHandler = (NavigationHandler) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString()
                    + " must implement NavigationHandler");
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // The layout_buds_setup layout is shared, so its image, heading, message, extra text and
        // button label are all set from code, and the message view is shown explicitly.
        super.onViewCreated(view, savedInstanceState);
        mSetupImageView.setImageResource(R.drawable.onboarding_intro_plp);
        mExtraMessageTV.setText(R.string.lp_extra_message);

        mHeadingTV.setText(R.string.lp_intro_title);
        mMessageTV.setVisibility(View.VISIBLE);
        mMessageTV.setText(R.string.lp_intro_message);
        mActionBtn.setText(R.string.lp_intro_begin);

        mSetupImageView.setImageResource(R.drawable.onboarding_intro_plp);
        mExtraMessageTV.setText(R.string.lp_extra_message);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Bypass stays off through the setup steps; CreateLPActivity allows it again in
        // onLPComplete.
        getAppModel().getUsableOrDemoDevice().setBypassAllowed(false);
    }

    @OnClick(R.id.continue_btn)
    public void onClickActionBtn() {
        // The host's onForwardSelected sees an LPIntroFragment and adds the quiet environment
        // step.
        navigationHandler.onForwardSelected(this);
    }
}
