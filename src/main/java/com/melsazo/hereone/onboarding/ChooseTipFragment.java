/*
 * Shows one onboarding screen with the tip-choice image, heading and message, and passes the
 * continue tap to the host activity as a forward step. The host is captured in onAttach as a
 * NavigationHandler. The continue button, wired by ChooseTipFragment_ViewBinding, calls
 * onForwardSelected with this fragment, so the host can tell which screen asked to advance.
 */
package com.melsazo.hereone.onboarding;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.melsazo.here.annotation.ContentView;
import com.melsazo.hereone.NavigationHandler;
import com.melsazo.hereone.R;
import com.melsazo.hereone.infra.BaseFragment;

@ContentView(R.layout.layout_buds_setup)
public class ChooseTipFragment extends BaseFragment
{
    @BindView(R.id.setup_image)
    ImageView mSetupImageView;

    @BindView(R.id.heading)
    TextView mHeadingTV;

    @BindView(R.id.message)
    TextView mMessageTV;

    private NavigationHandler navigationHandler;

    public static ChooseTipFragment newInstance()
    {
        return new ChooseTipFragment();
    }

    @Override
    public void onAttach(Context context)
    {
        super.onAttach(context);
        try
        {
            // The host activity must implement NavigationHandler; the cast fails at attach time
            // with a clearer message rather than on the first tap.
            navigationHandler = (NavigationHandler)context;
        }
        catch (ClassCastException ce)
        {
            throw new ClassCastException(context.toString() + " must implement NavigationHandler");
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        mSetupImageView.setImageResource(R.drawable.choose_tip);
        mHeadingTV.setText(R.string.onboarding_choose_the_tip);
        // The message view is made visible before its text is set, so this screen shows the extra
        // explanation.
        mMessageTV.setVisibility(View.VISIBLE);
        mMessageTV.setText(R.string.onboarding_choose_the_tip_message);
    }

    @OnClick(R.id.continue_btn)
    public void onClickContinueButton()
    {
        navigationHandler.onForwardSelected(this);
    }
}
