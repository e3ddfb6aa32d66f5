/*
 * Guides the user through connecting the earbuds over Bluetooth audio (A2DP) and reports success
 * to the host. The A2DP profile proxy is requested asynchronously in onViewCreated, and a
 * broadcast receiver for A2DP connection changes is live between onStart and onStop. Every
 * onResume re-runs updateUi, which picks one of three screens: connect, retry or success. The
 * action button opens the system Bluetooth settings and sets settingsOpened, which turns the next
 * not-connected check into the retry screen. Continue, shown only on success, calls the host's
 * BTCConnectCallback.
 */
package com.melsazo.hereone.onboarding;

import android.bluetooth.BluetoothA2dp;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothProfile;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import bolts.Continuation;
import bolts.Task;

import butterknife.BindView;
import butterknife.OnClick;

import com.melsazo.here.Log;
import com.melsazo.here.annotation.ContentView;
import com.melsazo.here.ble.HereOneDevice;
import com.melsazo.here.model.events.DeviceEvents;
import com.melsazo.here.model.impl.AppConfigImpl;
import com.melsazo.here.model.interfaces.IDevice;
import com.melsazo.hereone.HereOneApp;
import com.melsazo.hereone.Navigation;
import com.melsazo.hereone.R;
import com.melsazo.hereone.infra.BaseFragment;

import java.util.List;

@ContentView(R.layout.fragment_pair_buds)
public class BTCConnectFragment extends BaseFragment {

  @BindView(R.id.setup_image) ImageView mImage;
  @BindView(R.id.action_btn) Button mConnectButton;
  @BindView(R.id.continue_btn) Button mContinueButton;
  @BindView(R.id.extra_text) TextView mHelpText;
  @BindView(R.id.heading) TextView mHeadingTV;
  @BindView(R.id.message) TextView mMessageTV;

  BluetoothStateReceiver receiver;
  BTCConnectCallback callback;
  /**
   * Set when the adapter reports A2DP connected but the proxy has not bound yet, so
   * onServiceConnected knows to re-check.
   */
  boolean waitingForProfile = false;
  /**
   * Becomes true once settings are opened and is not cleared anywhere in this class. From then on
   * a failed check shows the retry screen instead of the first connect screen.
   */
  boolean settingsOpened = false;

  BluetoothAdapter bluetoothAdapter;
  BluetoothA2dp a2dpProfile;

  public static BTCConnectFragment newInstance() {
    return new BTCConnectFragment();
  }

  public interface BTCConnectCallback {
    void onBTCConnectionComplete();
  }

  public BTCConnectFragment() {
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    try {
      callback = (BTCConnectCallback) context;
    } catch (ClassCastException e) {
      throw new ClassCastException(context.toString()
          + " must implement BTCConnectCallback");
    }
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    receiver = new BluetoothStateReceiver();
  }

  @Override
  public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    mImage.setImageResource(R.drawable.btc_connect);
    bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
    // Binding is asynchronous; a2dpProfile stays null until profileListener receives the proxy.
    bluetoothAdapter.getProfileProxy(getContext(), profileListener, BluetoothProfile.A2DP);
  }

  @Override
  public void onStart() {
    super.onStart();
    // Paired with the unregister in onStop so the receiver only updates the UI while the fragment
    // is started.
    this.getContext().registerReceiver(receiver, receiver.createFilter());
  }

  @Override
  public void onResume() {
    super.onResume();
    // Re-checks on every resume, which covers returning from the system settings screen opened by
    // the action button.
    updateUi();
  }

  @Override
  public void onStop() {
    super.onStop();
    this.getContext().unregisterReceiver(receiver);
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    bluetoothAdapter.closeProfileProxy(BluetoothProfile.A2DP, a2dpProfile);
  }

  @OnClick(R.id.action_btn)
  public void onClickActionBtn() {
    // On the retry screen the earbuds are asked to become discoverable again before settings
    // reopen. On the first tap, updateUi already did that when it showed the connect screen.
    if (settingsOpened) {
      makeDiscoverable();
    }
    openBluetoothSettings();
  }

  @OnClick(R.id.extra_text)
  public void onClickExtraText() {
    Navigation.openAppConfigUrl(getActivity(), AppConfigImpl.UrlType.PairingHelpHowTo);
  }

  @OnClick(R.id.continue_btn)
  public void onClickContinue() {
    callback.onBTCConnectionComplete();
  }

  private BluetoothProfile.ServiceListener profileListener = new BluetoothProfile.ServiceListener() {
    @Override
    public void onServiceConnected(int profile, BluetoothProfile proxy) {
      if (profile == BluetoothProfile.A2DP) {
        // Stored for isHereOneConnected, which needs the proxy to list connected devices.
        a2dpProfile = (BluetoothA2dp) proxy;
      }

      if (waitingForProfile) {
        // If we were waiting for the profile to connect,
        // check the connection state again now.
        updateUi();
      }
    }

    @Override
    public void onServiceDisconnected(int profile) {
      if (profile == BluetoothProfile.A2DP) {
        a2dpProfile = null;
      }
    }
  };

  class BluetoothStateReceiver extends BroadcastReceiver {
    private BluetoothStateReceiver() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
      Bundle extras = intent.getExtras();
      // Only a change into STATE_CONNECTED triggers a re-check; disconnects and intermediate
      // states are ignored.
      int state = extras.getInt(BluetoothProfile.EXTRA_STATE);
      BluetoothDevice device = extras.getParcelable(BluetoothDevice.EXTRA_DEVICE);

      if (state == BluetoothProfile.STATE_CONNECTED) {
        Log.d(BluetoothStateReceiver.class.getSimpleName(),
            "Device name : " + (device == null ? "No Remote Device" : device.getName()));
        updateUi();
      }
    }

    IntentFilter createFilter() {
      IntentFilter filter = new IntentFilter();
      filter.addAction(BluetoothA2dp.ACTION_CONNECTION_STATE_CHANGED);
      return filter;
    }
  }

  private void updateUi() {
    IDevice device = HereOneApp.getInstance().getModelComponent().getAppModel().getUsableOrDemoDevice();
    // Need to check if BTC is connected, else show setup UI with connect button.
    // If BTC is connected, show success UI with continue button
    if (!isHereOneConnected()) {
        // Example: on a first visit with no earbuds connected, settingsOpened is false, so
        // discovery is requested and the connect screen shows. The user taps, settings open, and
        // on returning still unconnected the retry screen appears instead.
        if (settingsOpened) {
          showRetryUi();
        } else {
          makeDiscoverable();
          showConnectUi();
        }
    } else {
      showSuccessUi();
      // The connected event is posted only when isDemoDevice is false; a demo device still reaches
      // the success screen without it.
      if (!device.isDemoDevice()) {
        mBus.post(new DeviceEvents.DeviceBTCStateEvent(device, null, DeviceEvents.DeviceBTCStateEvent.StateEvent.Connected));
      }
    }
  }

  private void openBluetoothSettings() {
    Intent openBluetoothSettings = new Intent();
    openBluetoothSettings.setAction(Settings.ACTION_BLUETOOTH_SETTINGS);
    try {
      startActivity(openBluetoothSettings);
    } catch (ActivityNotFoundException e) {
      Toast.makeText(getContext(), R.string.btc_connect_open_settings_toast, Toast.LENGTH_LONG).show();
    }
    // Set even when no settings activity exists and the toast is shown, so the next check still
    // moves to the retry screen.
    settingsOpened = true;
  }

  private void showConnectUi() {
    mHeadingTV.setText(R.string.btc_connect_heading);
    mMessageTV.setText(R.string.btc_connect_message);
    mConnectButton.setText(R.string.btc_connect_btn_text);
    mConnectButton.setVisibility(View.VISIBLE);
    mContinueButton.setVisibility(View.GONE);
    mHelpText.setVisibility(View.VISIBLE);
  }

  private void showRetryUi() {
    mHeadingTV.setText(R.string.btc_connect_retry_title);
    mMessageTV.setText(R.string.btc_connect_retry_message);
    mConnectButton.setText(R.string.try_again);
    mConnectButton.setVisibility(View.VISIBLE);
    mContinueButton.setVisibility(View.GONE);
    mHelpText.setVisibility(View.VISIBLE);
  }

  private void showSuccessUi() {
    mHeadingTV.setText(R.string.btc_connect_success_heading);
    mMessageTV.setText(R.string.btc_connect_success_message);
    mConnectButton.setVisibility(View.GONE);
    mHelpText.setVisibility(View.GONE);
    mContinueButton.setVisibility(View.VISIBLE);
  }

  private boolean isHereOneConnected() {
    // The adapter-wide A2DP state rules out the case where no A2DP device at all is connected
    // before the proxy is consulted.
    int profileConnectionState = BluetoothAdapter.getDefaultAdapter().getProfileConnectionState(BluetoothProfile.A2DP);

    if (profileConnectionState == BluetoothProfile.STATE_CONNECTED) {
      if (a2dpProfile == null) {
        // Reported as not connected for now; onServiceConnected sees this flag and calls updateUi
        // again once the proxy arrives.
        waitingForProfile = true;
        return false;
      }
      List<BluetoothDevice> devices = a2dpProfile.getConnectedDevices();
      if (devices.size() == 0) {
        return false;
      }
      // One matching device among the connected ones is enough; if none match, the method falls
      // through to false.
      for (BluetoothDevice device : devices) {
        if (isHereOneDevice(device)) {
          return true;
        }
      }
    }
    return false;
  }

  private boolean isHereOneDevice(BluetoothDevice device) {
    String name = device.getName();
    // Matches by Bluetooth name only, either an exact name or a name with the given prefix. A
    // device whose name is unavailable gives null and never matches.
    return name != null && (name.equals("Here One") || name.startsWith("H1R"));
  }

  private void makeDiscoverable() {
    IDevice device = this.getAppModel().getUsableOrDemoDevice();
    // Only model devices of type HereOneDevice are asked to become discoverable. The task's result
    // is ignored, and a failure is not handled here.
    if(device instanceof HereOneDevice) {
      device.makeBtcDiscoverable().onSuccess(new Continuation<Void, Void>() {
        @Override
        public Void then(Task<Void> task) throws Exception {
          // Do nothing
          return null;
        }
      });
    }
  }
}
