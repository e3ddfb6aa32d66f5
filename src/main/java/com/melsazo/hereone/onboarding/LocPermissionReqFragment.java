/*
 * Shows a full-screen dialog that cannot be cancelled and asks for location permission. Its
 * message depends on the "ble_precondition" argument set in newInstance. The button requests fine
 * and coarse location together. Every result with this request code is posted on mBus as a
 * LocationPermissionChangedEvent carrying a granted or denied analytics context. Only a grant also
 * calls the host activity, which must implement LocPermissionReqCallback; onAttach enforces this.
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
import com.melsazo.hereone.R;
import com.melsazo.hereone.analytics.contexts.AnalyticsPermissionContextFactory;
import com.melsazo.hereone.events.LocationPermissionChangedEvent;
import com.melsazo.hereone.infra.BaseDialogFragment;

import java.util.Map;

@ContentView(R.layout.layout_perm_req)
public class LocPermissionReqFragment extends BaseDialogFragment {

    /**
     * onRequestPermissionsResult compares against this code and ignores results that carry any
     * other code.
     */
    public static final int REQUEST_CODE_LOCATION_PERMISSION = 1;

    /**
     * Set in onAttach from the host context and used only when the permission is granted.
     */
    LocPermissionReqCallback callback;

    @BindView(R.id.setup_image) ImageView mSetupImageView;
    @BindView(R.id.title) TextView mTitleTV;
    @BindView(R.id.message) TextView mMessageTV;
    @BindView(R.id.action_btn) Button mActionButton;

    /**
     * Because the dialog cannot be cancelled, back or an outside tap will not dismiss it. The flag
     * goes into the arguments Bundle rather than a field so that it is still there after the
     * fragment is recreated.
     */
    public static LocPermissionReqFragment newInstance(boolean needBLEPrecondition) {
        LocPermissionReqFragment fragment = new LocPermissionReqFragment();
        fragment.setCancelable(false);

        Bundle args = new Bundle();
        args.putBoolean("ble_precondition", needBLEPrecondition);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // A host that does not implement the callback fails at attach time with a message
            // naming that context, not later when the callback is called.
            callback = (LocPermissionReqCallback) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + " must implement LocPermissionReqCallback");
        }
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
        mTitleTV.setText(R.string.loc_permission_title);
        // Reads the Bundle written by newInstance, so the fragment is expected to be created
        // through that factory.
        if(getArguments().getBoolean("ble_precondition")) {
            mMessageTV.setText(R.string.loc_permission_ble_message);
        } else {
            mMessageTV.setText(R.string.loc_permission_message);
        }
        mActionButton.setText(R.string.loc_permission_action_text);
    }

    @OnClick(R.id.action_btn)
    public void onClickActionBtn() {
        requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, REQUEST_CODE_LOCATION_PERMISSION);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == REQUEST_CODE_LOCATION_PERMISSION) {
            // Only the first result is checked, and that is ACCESS_FINE_LOCATION, since it comes
            // first in the request array. An empty array, as when the request is interrupted,
            // counts as a denial.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Map<String, String> context = AnalyticsPermissionContextFactory
                        .getLocationPermissionContext(true, "onboarding");

                mBus.post(new LocationPermissionChangedEvent(context));

                // Notifying the host only on a grant means a denial leaves this dialog showing, so
                // the user can tap the button again.
                callback.onLocPermissionGranted();
            } else {
                Map<String, String> context = AnalyticsPermissionContextFactory
                        .getLocationPermissionContext(false, "onboarding");

                mBus.post(new LocationPermissionChangedEvent(context));
            }
        }
    }


    public interface LocPermissionReqCallback {
        void onLocPermissionGranted();
    }
}
