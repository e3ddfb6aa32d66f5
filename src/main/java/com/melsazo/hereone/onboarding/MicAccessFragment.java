/*
 * Runs an onboarding page that is a regular fragment, not a dialog, and asks for the RECORD_AUDIO
 * permission. The button triggers the system request, and the extra text link opens an app-config
 * URL about microphone permissions. Each result with this request code is posted on mBus as a
 * MicrophonePermissionChangedEvent with a granted or denied analytics context. Only a grant calls
 * the host's MicAccessCallback, which onAttach requires the host to implement.
 */
package com.melsazo.hereone.onboarding;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.melsazo.here.annotation.ContentView;
import com.melsazo.here.model.impl.AppConfigImpl;
import com.melsazo.hereone.Navigation;
import com.melsazo.hereone.R;
import com.melsazo.hereone.analytics.contexts.AnalyticsPermissionContextFactory;
import com.melsazo.hereone.events.MicrophonePermissionChangedEvent;
import com.melsazo.hereone.infra.BaseFragment;

import java.util.Map;

@ContentView(R.layout.layout_perm_req)
public class MicAccessFragment extends BaseFragment {

    /**
     * Results are matched only inside this fragment's onRequestPermissionsResult.
     */
    public static final int REQUEST_CODE_MIC_PERMISSION = 1;

    @BindView(R.id.setup_image) ImageView mSetupImageView;
    @BindView(R.id.title) TextView mHeadingTV;
    @BindView(R.id.message) TextView mMessageTV;
    @BindView(R.id.action_btn) Button mActionBtn;
    @BindView(R.id.extra_text) TextView mExtraText;

    /**
     * Assigned in onAttach and called only after a grant.
     */
    private MicAccessCallback callback;

    public static MicAccessFragment newInstance() {
        MicAccessFragment micAccessFragment = new MicAccessFragment();
        return micAccessFragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            callback = (MicAccessCallback) context;
        } catch(ClassCastException e) {
            throw new ClassCastException(context.toString() + " must implement NavigationHandler");
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mSetupImageView.setImageResource(R.drawable.mic_permission);
        mHeadingTV.setText(R.string.mic_access_title);
        // The message and extra-text views are made visible explicitly, since this layout id is
        // shared with the other request screens in this package.
        mMessageTV.setVisibility(View.VISIBLE);
        mMessageTV.setText(R.string.mic_access_message);
        mActionBtn.setText(R.string.mic_access_btn_text);
        mExtraText.setVisibility(View.VISIBLE);
        mExtraText.setText(R.string.mic_access_extra_text);
    }

    @OnClick(R.id.action_btn)
    public void onClickActionBtn() {
        requestPermissions(new String[]{Manifest.permission.RECORD_AUDIO}, REQUEST_CODE_MIC_PERMISSION);
    }

    @OnClick(R.id.extra_text)
    public void onClickExtraText() {
        // Passes the hosting activity and the MicrophonePermissions URL type, so the link points
        // to the configured help page, not the system permission screen.
        Navigation.openAppConfigUrl(getActivity(), AppConfigImpl.UrlType.MicrophonePermissions);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == REQUEST_CODE_MIC_PERMISSION) {
            // Exactly one result is expected, matching the single permission requested. An empty
            // array, as from an interrupted request, falls through to the denial branch.
            if (grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Map<String, String> context = AnalyticsPermissionContextFactory
                        .getMicPermissionContext(true, "onboarding");

                mBus.post(new MicrophonePermissionChangedEvent(context));

                // After a denial the page stays up, and another tap on the button repeats the
                // request.
                callback.onMicPermissionGranted();
            } else {
                Map<String, String> context = AnalyticsPermissionContextFactory
                        .getMicPermissionContext(false, "onboarding");

                mBus.post(new MicrophonePermissionChangedEvent(context));
            }
        }
    }

    public interface MicAccessCallback {
        void onMicPermissionGranted();
    }
}
