/*
 * Shows a non-cancelable dialog that asks the user to meet one Smart Suggest precondition:
 * location permission, location services, or microphone permission. newInstance puts the condition
 * in the arguments, and onCreate reads it back. It decides both the image and texts set in
 * onViewCreated and what the action button does. Permission results come back to
 * onRequestPermissionsResult, which posts an analytics event on the bus for grant or denial and,
 * on grant, tells the hosting activity through SSPreConditionCallback. The location services case
 * only opens system settings and reports nothing back.
 */
package com.melsazo.hereone.smartsuggest;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.provider.Settings;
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
import com.melsazo.hereone.events.MicrophonePermissionChangedEvent;
import com.melsazo.hereone.infra.BaseDialogFragment;

import java.util.Map;

@ContentView(R.layout.layout_smart_suggest_perm_req)
public class SSPreConditionFragment extends BaseDialogFragment {
  /**
   * Condition codes stored under the "condition" argument; any other value leaves the layout's
   * default content and makes the button do nothing.
   */
  public static final int CONDITION_LOCATION_PERM = 1;
  public static final int CONDITION_LOCATION_SERVICES = 2;
  public static final int CONDITION_MIC = 3;
  private int condition;
  /**
   * The hosting activity, cast in onAttach; it is told only about grants, never about denials.
   */
  private SSPreConditionCallback callback;

  @BindView(R.id.setup_image) ImageView mSetupImageView;
  @BindView(R.id.title) TextView mTitleTV;
  @BindView(R.id.message) TextView mMessageTV;
  @BindView(R.id.action_btn) Button mActionButton;

  public interface SSPreConditionCallback {
    void onLocPermGranted();
    void onMicPermGranted();
  }

  public static SSPreConditionFragment newInstance(int condition) {
    SSPreConditionFragment fragment = new SSPreConditionFragment();
    // Not cancelable, so back presses and outside taps do not dismiss the dialog.
    fragment.setCancelable(false);
    Bundle bundle = new Bundle();
    bundle.putInt("condition", condition);
    fragment.setArguments(bundle);
    return fragment;
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    try {
      // The host must implement the callback; otherwise attaching fails with a message naming the
      // context.
      callback = (SSPreConditionCallback) context;
    } catch (ClassCastException e) {
      throw new ClassCastException(context.toString()
          + " must implement SSPreConditionCallback");
    }
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Needs the arguments set by newInstance; a fragment built with the bare constructor has none,
    // and this lookup fails.
    condition = getArguments().getInt("condition");
  }

  @Override
  public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    switch (condition) {
      case CONDITION_LOCATION_PERM:
        mSetupImageView.setImageResource(R.drawable.loc_permission_2);
        mTitleTV.setText(R.string.smart_suggest_loc_perm_title);
        mMessageTV.setText(R.string.smart_suggest_loc_perm_message);
        mActionButton.setText(R.string.smart_suggest_allow_access);
        break;
      case CONDITION_LOCATION_SERVICES:
        mSetupImageView.setImageResource(R.drawable.loc_permission_2);
        mTitleTV.setText(R.string.smart_suggest_loc_services_title);
        mMessageTV.setText(R.string.smart_suggest_loc_services_message);
        mActionButton.setText(R.string.smart_suggest_go_to_settings);
        break;
      case CONDITION_MIC:
        mSetupImageView.setImageResource(R.drawable.mic_permission_2);
        mTitleTV.setText(R.string.smart_suggest_mic_perm_title);
        mMessageTV.setText(R.string.smart_suggest_mic_perm_message);
        mActionButton.setText(R.string.smart_suggest_allow_access);
        break;
    }
  }

  @OnClick(R.id.action_btn)
  public void onClickActionBtn() {
    switch (condition) {
      case CONDITION_LOCATION_PERM:
        // Request code 1 routes the result to the location branch below; the order of this array
        // fixes which entry grantResults[0] holds.
        requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, 1);
        break;
      case CONDITION_LOCATION_SERVICES:
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        // No result comes back from settings, so nothing here reports whether services were turned
        // on.
        getActivity().startActivity(intent);
        break;
      case CONDITION_MIC:
        // Request code 2 routes the result to the microphone branch below.
        requestPermissions(new String[]{Manifest.permission.RECORD_AUDIO}, 2);
        break;
    }
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
    if (requestCode == 1) { // location permission request
      // Anything but a granted first (fine) result counts as denied, including an empty array.
      if (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
        Map<String, String> context = AnalyticsPermissionContextFactory.getLocationPermissionContext(
                false, "smart_suggest");
        // A denial is posted for analytics only; the callback is not told.
        mBus.post(new LocationPermissionChangedEvent(context));
      } else {
        Map<String, String> context = AnalyticsPermissionContextFactory.getLocationPermissionContext(
                true, "smart_suggest");
        mBus.post(new LocationPermissionChangedEvent(context));
        // The event is posted before the callback runs.
        callback.onLocPermGranted();
      }
    } else if (requestCode == 2) { // microphone permission request
      // Exactly one result is expected for the single RECORD_AUDIO request; an empty or longer
      // array counts as denied.
      if (grantResults.length != 1 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
        Map<String, String> context = AnalyticsPermissionContextFactory.getMicPermissionContext(
                false, "smart_suggest");
        mBus.post(new MicrophonePermissionChangedEvent(context));
      } else {
        Map<String, String> context = AnalyticsPermissionContextFactory.getMicPermissionContext(
                true, "smart_suggest");
        mBus.post(new MicrophonePermissionChangedEvent(context));
        callback.onMicPermGranted();
      }
    }
  }

  /**
   * Reads the argument rather than the condition field, so it works before onCreate has run; for
   * example, right after newInstance(CONDITION_MIC) it returns 3.
   */
  public int getCondition() {
    return getArguments().getInt("condition");
  }
}
