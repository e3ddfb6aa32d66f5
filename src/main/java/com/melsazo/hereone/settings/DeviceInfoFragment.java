/*
 * Shows one device's name, serial number, firmware and hardware versions, and offers forget,
 * pair-with-second-device, restore and reset actions behind confirmation dialogs. The device id
 * comes from the fragment arguments; updateDeviceInfo looks it up in the app model on every start
 * and on each info-updated bus event for that id, storing the match in the device field that the
 * forget action depends on. Confirming forget on the usable active device resets its bonding
 * first, then removes the device, posts ForgotBudsEvent and finishes the activity on the UI
 * thread; otherwise those steps run at once. Each action posts a navigation event when its dialog
 * opens.
 */
package com.melsazo.hereone.settings;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import bolts.Continuation;
import bolts.Task;

import butterknife.BindView;
import butterknife.OnClick;

import com.melsazo.here.annotation.ContentView;
import com.melsazo.here.ble.HereOneDeviceProvider;
import com.melsazo.here.model.interfaces.IDevice;
import com.melsazo.hereone.HereOneBuildConfig;
import com.melsazo.hereone.R;
import com.melsazo.hereone.events.ForgotBudsEvent;
import com.melsazo.hereone.infra.BaseFragment;
import com.squareup.otto.Subscribe;

@ContentView(R.layout.fragment_device_info)
public class DeviceInfoFragment extends BaseFragment {
    @BindView(R.id.buds_name)
    TextView mDeviceName;

    @BindView(R.id.buds_sn)
    TextView mDeviceSerialNumber;

    @BindView(R.id.buds_fw_version)
    TextView mDeviceFWVersion;

    @BindView(R.id.buds_hw_version)
    TextView mDeviceHWVersion;

    @BindView(R.id.pair_with_second_device)
    ViewGroup mPairWithSecondDevice;

    /**
     * Matched against IDevice.getId both in updateDeviceInfo and for incoming info-updated events.
     */
    private String deviceId;
    /**
     * Last device whose id matched; null until a match, and it keeps its old value when a later
     * scan finds none, because the loop only assigns on a match.
     */
    private IDevice device;

    /**
     * The id goes in the arguments bundle, which the framework restores with the fragment, so it
     * survives recreation.
     */
    static DeviceInfoFragment newInstance(String deviceId) {
        DeviceInfoFragment fragment = new DeviceInfoFragment();
        Bundle args = new Bundle();
        args.putString("device_id", deviceId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fragment built without newInstance has no arguments, and this line throws
        // NullPointerException.
        deviceId = this.getArguments().getString("device_id");
    }

    @Override
    public void onStart() {
        super.onStart();

        // Runs on every start so the fields reflect the model's current state.
        updateDeviceInfo();
    }

    private void updateDeviceInfo() {
        // First device with a matching id wins.
        for (IDevice device : getAppModel().getDevices()) {
            if(device.getId().equals(deviceId)) {
                this.device = device;
                break;
            }
        }
        // Don't show HW Version non-internal builds:
        if (!HereOneBuildConfig.isInternalBuild()) {
            // Only hidden; its text is still set below.
            mDeviceHWVersion.setVisibility(View.GONE);
        }

        // When no device matches, the text views keep their previous text and the pair view keeps
        // its visibility.
        if(device != null) {
            mDeviceName.setText(device.getName());
            mDeviceSerialNumber.setText(device.getSecondarySerialNumber());
            mDeviceFWVersion.setText(device.getFirmwareVersion());
            mDeviceHWVersion.setText(device.getHardwareVersion());

            // show/hide 'pair with 2nd device' button according to the usable device:
            if (!getAppModel().getUsableOrDemoDevice().equals(device)) {
                // The pair option appears only when this device is the model's usable-or-demo
                // device.
                mPairWithSecondDevice.setVisibility(View.GONE);
            } else {
                mPairWithSecondDevice.setVisibility(View.VISIBLE);
            }


        }
    }

    //region Button click handlers

    @OnClick(R.id.forget_these_buds)
    public void onClickForget() {

        // Requires device to be set, which happens only when a matching device was found in
        // updateDeviceInfo.
        if (device == null) {
            // Without a matched device no dialog appears and no navigation event is posted.
            return;
        }
        // The dialog names the left and right names of the matched device.
        final String message = getString(R.string.device_info_forget_dialog_message,
                device.getLeftName(), device.getRightName());

      AlertDialog dlg = new AlertDialog.Builder(getContext())
          .setTitle(R.string.device_info_forget_dialog_title)
          .setMessage(message)
          .setPositiveButton(R.string.device_info_dialog_ok, new DialogInterface.OnClickListener() {
              @Override
              public void onClick(final DialogInterface dialog, int which) {
                  // Read at click time. The bonding reset targets the active device, not
                  // necessarily this screen's device, and runs only when the active device equals
                  // the usable-or-demo one.
                  final IDevice activeDevice = getAppModel().getActiveDevice();
                  if (activeDevice != null && getAppModel().getUsableOrDemoDevice().equals(activeDevice))
                  {
                      // onSuccess runs the continuation only if the reset task succeeds; on
                      // failure nothing is removed, no event is posted and the activity stays
                      // open. The continuation may run off the main thread, so the UI steps are
                      // posted to the UI thread.
                      activeDevice.resetAllBondingInfo().onSuccess(new Continuation<Void, Object>() {
                          @Override
                          public Object then(Task<Void> task) throws Exception {
                              getActivity().runOnUiThread(new Runnable() {
                                  public void run() {
                                      getAppModel().removeKnownDevice(deviceId);
                                      mBus.post(new ForgotBudsEvent());
                                      dialog.cancel();
                                      getActivity().finish();
                                  }
                              });

                              return null;
                          }
                      });
                  } else {
                      // No bonding reset here: the device is forgotten immediately and the screen
                      // closes.
                      getAppModel().removeKnownDevice(deviceId);
                      mBus.post(new ForgotBudsEvent());
                      dialog.cancel();
                      getActivity().finish();
                  }
              }
          })
          .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
              @Override
              public void onClick(DialogInterface dialog, int which) {
                  dialog.cancel();
                  // Cancelling forget also leaves the device info screen.
                  getActivity().finish();
              }
          })
          .create();

        dlg.show();
        // Posted when the dialog opens, whether or not the user confirms.
        postNavigationEvent("forget_buds", null);
    }

    @OnClick(R.id.pair_with_second_device)
    public void onClickPairWithSecondDevice() {
        AlertDialog dlg = new AlertDialog.Builder(getContext())
                .setTitle(R.string.device_info_pair_with_second_device_title)
                .setMessage(R.string.device_info_pair_with_second_device_msg)
                .setPositiveButton(R.string.device_info_dialog_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(final DialogInterface dialog, int which) {
                        final IDevice activeDevice = getAppModel().getActiveDevice();

                        // When this check fails the positive button does nothing beyond
                        // AlertDialog's default dismissal.
                        if (activeDevice != null && getAppModel().getUsableOrDemoDevice().equals(activeDevice))
                        {
                            // The dialog is cancelled only once the discoverable task succeeds.
                            activeDevice.makeBtcDiscoverable().onSuccess(new Continuation<Void, Object>() {
                                @Override
                                public Object then(Task<Void> task) throws Exception {
                                    getActivity().runOnUiThread(new Runnable() {
                                        public void run() {
                                            dialog.cancel();
                                        }
                                    });

                                    return null;
                                }
                            });
                        }
                    }
                })
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                })
                .create();

        dlg.show();
        postNavigationEvent("pair_second_device", null);
    }

    @OnClick(R.id.restore)
    public void onClickRestore() {

        AlertDialog dlg = new AlertDialog.Builder(getContext())
                .setTitle(R.string.device_info_restore_dialog_title)
                .setMessage(R.string.device_info_restore_dialog_msg)
                .setPositiveButton(R.string.device_info_dialog_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Restore only shows a message; confirming just closes the dialog.
                        dialog.cancel();
                    }
                })
                .create();

        dlg.show();
        postNavigationEvent("restore_buds", null);
    }

    @OnClick(R.id.reset)
    public void onClickReset() {

        AlertDialog dlg = new AlertDialog.Builder(getContext())
                .setTitle(R.string.device_info_reset_dialog_title)
                .setMessage(R.string.device_info_reset_dialog_message)
                .setPositiveButton(R.string.device_info_dialog_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Reset likewise only closes its dialog.
                        dialog.cancel();
                    }
                })
                .create();

        dlg.show();
        postNavigationEvent("reset_buds", null);
    }

    @Subscribe
    public void onDeviceInfoChanged(final HereOneDeviceProvider.HereOneDeviceInfoUpdatedEvent event)
    {
        // Events for other devices are ignored; a match reruns the whole lookup and display.
        if(event.mDevice.getId().equals(deviceId)) {
            updateDeviceInfo();
        }
    }

    //endregion
}
