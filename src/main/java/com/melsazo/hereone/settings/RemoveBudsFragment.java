/*
 * Shows one step of the pairing flow in the shared buds-setup layout, filling its image, heading,
 * message, button and extra text with remove-buds resources. Taps on the continue button and on
 * the extra text are passed to the host activity through RemoveBudsCallback, which the host must
 * implement.
 */
package com.melsazo.hereone.settings;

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
import com.melsazo.hereone.R;
import com.melsazo.hereone.infra.BaseFragment;

@ContentView(R.layout.layout_buds_setup)
public class RemoveBudsFragment extends BaseFragment {

    @BindView(R.id.continue_btn)
    Button mContinueBtn;
    @BindView(R.id.message)
    TextView mMessageTV;
    @BindView(R.id.heading)
    TextView mHeadingTV;
    @BindView(R.id.setup_image)
    ImageView mSetupImageView;
    @BindView(R.id.extra_text)
    TextView mExtraText;

    /**
     * Set in onAttach; the click handlers rely on it being non-null.
     */
    private RemoveBudsCallback callback;

    public static RemoveBudsFragment newInstance() {
        return new RemoveBudsFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // Casting at attach time fails as soon as the fragment is added to a wrong host, with
            // a clearer message than a failure at the first click.
            callback = (RemoveBudsCallback) context;
        } catch (ClassCastException castException) {
            /** The hosting activity does not implement interface RemoveBudsCallback */
            throw new ClassCastException(context.toString()
                    + " must implement RemoveBudsCallback");
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mSetupImageView.setImageResource(R.drawable.touch_control);
        mHeadingTV.setText(R.string.settings_remove_buds_heading);
        // Visibility is set explicitly so the message and extra text show whatever the layout's
        // default is.
        mMessageTV.setVisibility(View.VISIBLE);
        mMessageTV.setText(R.string.settings_remove_buds_message);
        mContinueBtn.setText(R.string.btn_continue);
        mExtraText.setVisibility(View.VISIBLE);
        mExtraText.setText(R.string.settings_remove_buds_extra_text);
    }

    @OnClick(R.id.continue_btn)
    public void onClickContinueButton() {
        // Leads to the pairing step in PairBudsActivity.
        callback.onContinueSelected();
    }

    @OnClick(R.id.extra_text)
    public void onExtraTextSelected() {
        // The extra text acts as a link that leads to the reset step.
        callback.onBudsNotFlashingSelected();
    }

    /**
     * PairBudsActivity implements this.
     */
    public interface RemoveBudsCallback {
        void onContinueSelected();

        void onBudsNotFlashingSelected();
    }
}
