/*
 * Shows a full-screen dialog that cannot be cancelled and asks the user to turn on device location
 * services. It uses the same layout as the permission dialogs, with its own image and text. Its
 * button opens the system location settings screen. It has no callback, and the shown code does
 * not watch whether location was actually enabled.
 */
package com.melsazo.hereone.onboarding;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.melsazo.here.annotation.ContentView;
import com.melsazo.hereone.R;
import com.melsazo.hereone.infra.BaseDialogFragment;

@ContentView(R.layout.layout_perm_req)
public class LocSettingsReqFragment extends BaseDialogFragment {

    @BindView(R.id.setup_image) ImageView mSetupImageView;
    @BindView(R.id.title) TextView mTitleTV;
    @BindView(R.id.message) TextView mMessageTV;
    @BindView(R.id.action_btn) Button mActionButton;

    /**
     * No arguments are needed, so only cancellation is disabled here.
     */
    public static LocSettingsReqFragment newInstance() {
        LocSettingsReqFragment fragment = new LocSettingsReqFragment();
        fragment.setCancelable(false);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.AppTheme_Fullscreen);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mSetupImageView.setImageResource(R.drawable.loc_permission);
        mTitleTV.setText(R.string.loc_settings_title);
        mMessageTV.setText(R.string.loc_settings_message);
        mActionButton.setText(R.string.loc_settings_turn_on);
    }

    @OnClick(R.id.action_btn)
    public void onClickActionBtn() {
        Intent intent = new Intent();
        // ACTION_LOCATION_SOURCE_SETTINGS opens the platform's location settings page. The
        // activity is started from the fragment's context, and no result is returned to this
        // fragment.
        intent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        getContext().startActivity(intent);
    }
}
