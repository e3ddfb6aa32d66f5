/*
 * Shows the menu for the active device, reflecting its connection state, bypass mode and battery
 * level, and passes each tap to the host through MenuIF. updateMenuState redraws everything when
 * the fragment starts and when one of the @Subscribe methods receives an active-device, battery or
 * bypass event. The view fields and color ints are filled by MenuFragment_ViewBinding, and
 * listener must be set in onAttach before any tap arrives.
 */
package com.melsazo.hereone.home;

import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.OnClick;

import com.melsazo.here.annotation.ContentView;
import com.melsazo.here.ble.HereBlePayloadGenerator;
import com.melsazo.here.model.events.DeviceEvents;
import com.melsazo.here.model.interfaces.IAppModel;
import com.melsazo.hereone.R;
import com.melsazo.hereone.infra.BaseFragment;
import com.squareup.otto.Subscribe;

@ContentView(R.layout.fragment_layout_menu)
public class MenuFragment extends BaseFragment {

    /**
     * Host activity, set in onAttach; every click handler calls it.
     */
    MenuIF listener;

    @BindView(R.id.collapse_btn) ImageView mCollapseBtn;
    @BindView(R.id.profile_image) ImageView mProfileImage;
    @BindView(R.id.status) TextView mDeviceStatusText;
    @BindView(R.id.filters) TextView mFilters;
    @BindView(R.id.live_mix) TextView mLiveMix;
    @BindView(R.id.listening_profile) TextView mListeningProfile;
    @BindView(R.id.not_applicable) TextView mNotApplicableText;
    @BindView(R.id.battery_progress) ProgressBar mBatteryProgress;

    @BindColor(R.color.H1UIGreen) int mGreenColor;
    /**
     * Bound to R.color.H1Orange and applied to the battery bar when the level is below 25.
     */
    @BindColor(R.color.H1Orange) int mRedColor;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement MenuIF fails here, at attach time, not on the first tap.
        if (context instanceof MenuIF) {
            listener = (MenuIF) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement MenuIF");
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fixes the range at 0 to 100 so the battery level can be passed in directly as a
        // percentage.
        mBatteryProgress.setMax(100);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Redraws on each start so the menu matches the model even if no event has arrived.
        updateMenuState();
    }

    /**
     * A demo device counts as not connected: all three feature entries are disabled, the status
     * reads not connected, and the battery bar gives way to the not-applicable text. A real device
     * shows connected plus the battery bar, and its entries are enabled only while the bypass type
     * is NORMAL_MODE.
     */
    private void updateMenuState() {
        if (!getAppModel().getUsableOrDemoDevice().isDemoDevice()) {
            if (getAppModel().getUsableOrDemoDevice().getBypassType() == HereBlePayloadGenerator.BypassType.NORMAL_MODE) {
                mFilters.setEnabled(true);
                mLiveMix.setEnabled(true);
                mListeningProfile.setEnabled(true);
            } else {
                mFilters.setEnabled(false);
                mLiveMix.setEnabled(false);
                mListeningProfile.setEnabled(false);
            }
            mDeviceStatusText.setText(R.string.menu_status_connected);
            mNotApplicableText.setVisibility(View.GONE);
            mBatteryProgress.setVisibility(View.VISIBLE);
            // If the level has a fraction, the cast drops it: 24.9 becomes 24 and gets the
            // mRedColor tint, while 25.0 becomes 25 and gets the green tint.
            int batteryLevel = (int) getAppModel().getUsableOrDemoDevice().getBatteryLevel();
            mBatteryProgress.setProgress(batteryLevel);
            if (batteryLevel < 25) {
                mBatteryProgress.setProgressTintList(ColorStateList.valueOf(mRedColor));
            } else {
                mBatteryProgress.setProgressTintList(ColorStateList.valueOf(mGreenColor));
            }
        } else {
            mFilters.setEnabled(false);
            mLiveMix.setEnabled(false);
            mListeningProfile.setEnabled(false);
            mDeviceStatusText.setText(R.string.menu_status_not_connected);
            mBatteryProgress.setVisibility(View.GONE);
            mNotApplicableText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * None of the three subscribers reads its event; each one rebuilds the whole menu from the
     * model.
     */
    @Subscribe public void onActiveDeviceChanged(IAppModel.ActiveDeviceChangedEvent event) {
        updateMenuState();
    }

    @Subscribe public void onBatteryLevelChanged(
            DeviceEvents.BatteryLevelChangedEvent event) {
        updateMenuState();
    }

    @Subscribe public void onBypassStateChanged(
            DeviceEvents.BypassChangedEvent event) {
        updateMenuState();
    }

    @OnClick(R.id.collapse_btn) public void onClickCollapse() {
        listener.onCollapseSelected();
    }

    @OnClick(R.id.filters) public void onClickFilters() {
        listener.onFiltersSelected();
    }

    @OnClick(R.id.live_mix) public void onClickLiveMix() {
        listener.onLiveMixSelected();
    }

    @OnClick(R.id.settings) public void onClickSettings() {
        listener.onSettingsSelected();
    }

    @OnClick(R.id.help) public void onClickHelp() {
        listener.onHelpSelected();
    }

    @OnClick(R.id.listening_profile) public void onClickListeningProfile() {
        listener.onListeningProfileSelected();
    }

    /**
     * A tap outside the panel closes the menu the same way as the collapse button.
     */
    @OnClick(R.id.outside_view) public void onClickOutsideView() {
        listener.onCollapseSelected();
    }

    /**
     * The host must implement these, as onAttach enforces. onCollapseSelected serves both the
     * collapse button and the outside area.
     */
    public interface MenuIF {
        void onListeningProfileSelected();

        void onLiveMixSelected();

        void onSettingsSelected();

        void onHelpSelected();

        void onCollapseSelected();

        void onFiltersSelected();
    }
}
