/*
 * Shows the saved earbud devices in a RecyclerView and lets the user connect, disconnect, open
 * device info or start pairing. On each onStart, loadDevices reads the device list from the app
 * model, drops demo devices outside internal builds, and either shows an empty view or installs a
 * new DeviceAdapter. The @Subscribe methods for active-device, device-state and connect-timeout
 * events redraw the existing adapter, or reload the list if no adapter has been built. Each
 * DeviceViewHolder marks its device as connected or connecting from the model's state, and a tap
 * on a row toggles the connection.
 */
package com.melsazo.hereone.settings;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melsazo.here.annotation.ContentView;
import com.melsazo.here.ble.HereOneDeviceProvider;
import com.melsazo.here.model.events.DeviceEvents;
import com.melsazo.here.model.interfaces.IAppModel;
import com.melsazo.here.model.interfaces.IDevice;
import com.melsazo.hereone.HereOneApp;
import com.melsazo.hereone.HereOneBuildConfig;
import com.melsazo.hereone.R;
import com.melsazo.hereone.infra.AnalyticsScreenName;
import com.melsazo.hereone.infra.BaseActivity;
import com.squareup.otto.Subscribe;

import java.util.Iterator;
import java.util.List;

@ContentView(R.layout.activity_my_buds)
@AnalyticsScreenName("my_buds")
public class MyBudsActivity extends BaseActivity {

    /**
     * Stays null until loadDevices finds at least one device; the event handlers test it to choose
     * between redrawing and reloading.
     */
    private DeviceAdapter deviceAdapter;

    View.OnClickListener navigationClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // FLAG_ACTIVITY_CLEAR_TOP returns to an existing SettingsActivity in the task and
            // closes the activities above it, rather than stacking a new one; this activity then
            // finishes with a custom slide-out transition.
            Intent intent = SettingsActivity.getNavigationIntent(MyBudsActivity.this);

            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            overridePendingTransition(android.R.anim.fade_in, R.anim.slide_out_right);

            finish();
        }
    };

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.my_buds_list)
    RecyclerView mDeviceList;
    @BindView(R.id.empty_view)
    TextView mEmptyView;

    @Override
    protected void onCreateEx(Bundle savedInstanceState) {
        super.onCreateEx(savedInstanceState);
        mToolbar.setNavigationOnClickListener(navigationClickListener);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Reloading on every start picks up devices added while the activity was hidden, such as
        // after returning from PairBudsActivity.
        loadDevices();
    }

    private void loadDevices()
    {
        List<HereOneDeviceProvider.HereOneDeviceInfo> devices = HereOneApp.getInstance().getModelComponent()
                .getAppModel().getDevices();
        // Remove demo devices unless this is an internal build
        if(devices != null && !HereOneBuildConfig.isInternalBuild()){
            // Removing through the iterator avoids the ConcurrentModificationException that
            // list.remove would raise inside this loop.
            Iterator<HereOneDeviceProvider.HereOneDeviceInfo> i = devices.iterator();
            while(i.hasNext()){
                IDevice device = i.next();
                if(device.isDemoDevice())
                    i.remove();
            }
        }
        // Checked after filtering, so a list holding only demo devices in a non-internal build
        // also shows the empty view.
        if (devices == null || devices.size() == 0) {
            mEmptyView.setVisibility(View.VISIBLE);
            mDeviceList.setVisibility(View.GONE);
        } else {
            mEmptyView.setVisibility(View.GONE);
            mDeviceList.setVisibility(View.VISIBLE);
            // A new adapter replaces any earlier one on each load.
            deviceAdapter = new DeviceAdapter(devices);
            mDeviceList.setAdapter(deviceAdapter);
        }
    }

    @OnClick(R.id.pair_new_buds)
    public void onClickPairNewBuds() {
        startActivity(PairBudsActivity.getNavigationIntent(this));
    }

    @Subscribe
    public void onDeviceActivityEvent(IAppModel.ActiveDeviceChangedEvent event) {
        // Rebinds every row so indicators are recomputed; the device list itself is not read
        // again.
        if (deviceAdapter != null) {
            deviceAdapter.notifyDataSetChanged();
        } else {
            loadDevices();
        }
    }

    @Subscribe
    public void onDeviceStateEvent(DeviceEvents.DeviceStateEvent event) {
        if (deviceAdapter != null) {
            deviceAdapter.notifyDataSetChanged();
        } else {
            loadDevices();
        }
    }

    @Subscribe
    public void onConnectToDeviceTimeout(IAppModel.ConnectToDeviceTimeoutEvent event) {
        if (deviceAdapter != null) {
            deviceAdapter.notifyDataSetChanged();
        } else {
            loadDevices();
        }
    }

    public static Intent getNavigationIntent(Context context) {
        return new Intent(context, MyBudsActivity.class);
    }

    /**
     * Holds the list it was given; the row count is that list's size. It extends the raw
     * RecyclerView.Adapter, so onBindViewHolder must cast each holder to DeviceViewHolder.
     */
    class DeviceAdapter extends RecyclerView.Adapter {
        List<HereOneDeviceProvider.HereOneDeviceInfo> devices;

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindDeviceViewHolder((DeviceViewHolder) holder, position);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createDeviceViewHolder(parent, viewType);
        }

        DeviceAdapter(@NonNull List<HereOneDeviceProvider.HereOneDeviceInfo> devices) {
            this.devices = devices;
        }

        public DeviceViewHolder createDeviceViewHolder(ViewGroup parent, int i) {
            View listItemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.device_list_item, parent, false);
            return new DeviceViewHolder(listItemView);
        }

        public void bindDeviceViewHolder(DeviceViewHolder holder, int position) {
            // position indexes the adapter's list directly.
            holder.bind(devices.get(position));
        }

        @Override
        public int getItemCount() {
            return devices.size();
        }
    }

    class DeviceViewHolder extends RecyclerView.ViewHolder {

        IDevice device;

        @BindView(R.id.device_list_item_connected_indicator)
        View mDeviceConnectedIndicator;
        @BindView(R.id.device_list_item_name)
        TextView mDeviceName;

        DeviceViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * A device shows as connected when it equals the model's usable-or-demo device, and also
         * while a connection to it is in progress, when the indicator is animated as well.
         * clearAnimation matters because holders are recycled and may still carry the animation
         * from a previous device.
         */
        void bind(final IDevice boundDevice) {
            device = boundDevice;
            boolean shouldShowAsConnected = device.equals(mAppModel.getUsableOrDemoDevice());
            if (mAppModel.isDeviceConnecting(boundDevice.getId())) {
                shouldShowAsConnected = true;
                Animation animation = AnimationUtils.loadAnimation(itemView.getContext(), R.anim.anim_connection_indicator);
                mDeviceConnectedIndicator.setAnimation(animation);
            } else {
                mDeviceConnectedIndicator.clearAnimation();
            }

            // INVISIBLE rather than GONE keeps the indicator's space, so row layout does not
            // shift.
            mDeviceConnectedIndicator.setVisibility(shouldShowAsConnected ? View.VISIBLE : View.INVISIBLE);
            mDeviceName.setText(boundDevice.getName());
        }

        @OnClick(R.id.device_list_item_info)
        void onClickInfo() {
            // Uses the id of the device last bound to this holder.
            startActivity(DeviceInfoActivity.getNavigationIntent(MyBudsActivity.this, device.getId()));
        }

        @OnClick(R.id.device_list_item_root)
        void onClickDevice() {
            // if device is currently connecting or connected, disconnect
            if (mAppModel.isDeviceConnecting(device.getId()) ||
                    device.getId().equals(mAppModel.getUsableOrDemoDevice().getId())) {
                // Disconnects whichever device is active; no id is passed.
                mAppModel.disconnectActiveDevice();
            } else if (!mAppModel.isDeviceConnecting(device.getId())) {
                mAppModel.connectToDevice(device.getId());
            }
        }
    }
}
