/*
 * Shows the settings home screen: the app build identifier, a hidden config-version line, and a
 * RecyclerView of SettingItem rows. Which rows appear is fixed once, when the class is loaded:
 * internal builds get every enum constant, other builds only the leading non-secret subset. The
 * adapter, the row binding and the click handler all index into that shared static array. Tapping
 * a row maps its adapter position back to an item. The item then either opens another activity,
 * posts a navigation event and opens an app-config URL, or runs one of the internal device or
 * preference actions.
 */
package com.melsazo.hereone.settings;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import bolts.Continuation;
import bolts.Task;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melsazo.here.annotation.ContentView;
import com.melsazo.here.ble.HereOneDevice;
import com.melsazo.here.model.impl.AppConfigImpl.UrlType;
import com.melsazo.here.model.interfaces.IDevice;
import com.melsazo.hereone.HereOneBuildConfig;
import com.melsazo.hereone.Navigation;
import com.melsazo.hereone.PreferenceManager;
import com.melsazo.hereone.R;
import com.melsazo.hereone.infra.AnalyticsScreenName;
import com.melsazo.hereone.infra.BaseFragment;

import java.util.Arrays;

@ContentView(R.layout.fragment_settings)
@AnalyticsScreenName("settings_home")
public class SettingsFragment extends BaseFragment {

    /**
     * Shared by the item count, row binding and click lookup, so all three agree on what each
     * position means; it must not change while the list is shown.
     */
    static SettingItem[] visibleSettings;

    // Internal builds also show the secret (highlighted) items
    static {
        if (HereOneBuildConfig.isInternalBuild()) {
            visibleSettings = SettingItem.allItems;
        } else {
            visibleSettings = SettingItem.releaseItems;
        }
    }

    @BindView(R.id.app_version)
    TextView mAppVersion;

    @BindView(R.id.config_version)
    TextView mConfigVersion;

    @BindView(R.id.list)
    RecyclerView mList;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The build identifier fills the format placeholder in settings_app_version.
        mAppVersion.setText(getString(R.string.settings_app_version, HereOneBuildConfig.getBuildIdentifier()));
        mConfigVersion.setVisibility(View.GONE);
        // The adapter needs no data passed in, because it reads visibleSettings directly.
        mList.setAdapter(new SettingsAdapter());
    }


    /**
     * Declaration order is display order. The secret (highlighted) constants must stay last and
     * number exactly six, because releaseItems is cut by count, not by the flag. With eleven
     * constants, 11 - 6 = 5, so releases keep indices 0 to 4, MyBuds through About.
     */
    enum SettingItem {
        /**
         * A null urlType marks items that onClickItem handles in their own case instead of opening
         * a URL.
         */
        MyBuds(R.string.settings_my_buds, null),
        Warranty(R.string.settings_warranty, UrlType.Warranty),
        PrivacyPolicy(R.string.settings_privacy_policy, UrlType.PrivacyPolicy),
        TermsAndConditions(R.string.settings_terms_and_conds, UrlType.ToS),
        About(R.string.settings_about, UrlType.About),

        HereOneBudScanner(R.string.settings_secret_bud_scanner, null, true),
        HereOneResetBondingInfo(R.string.settings_secret_reset_bond_info, null, true),
        HereOneMakeBTCDiscoverable(R.string.settings_secret_btc_discoverable, null, true),
        HereOneIsBTCConnected(R.string.settings_secret_btc_connected, null, true),
        ToggleSegmentQASource(R.string.settings_secret_toggle_segment_qa_source, null, true),
        UseFastAnalyticsLogging(R.string.settings_secret_use_fast_analytics_logging, null, true),
        ;


        /**
         * values() returns a new array each call, so allItems holds this enum's own copy in
         * declaration order.
         */
        static SettingItem[] allItems = SettingItem.values();
        // Release builds drop the last six (secret) items
        static SettingItem[] releaseItems = Arrays.copyOfRange(allItems, 0, allItems.length - 6);

        int titleRes;
        UrlType urlType;
        /**
         * Picks the orange title colour in SettingVH.bind; only the three-argument constructor can
         * set it true.
         */
        boolean highlighted;

        SettingItem(int titleRes, UrlType urlType) {
            this(titleRes, urlType, false);
        }

        SettingItem(int titleRes, UrlType urlType, boolean highlighted) {
            this.titleRes = titleRes;
            this.urlType = urlType;
            this.highlighted = highlighted;
        }
    }

    /**
     * Both getItemCount and onBindViewHolder read visibleSettings, so positions map one-to-one
     * onto its entries.
     */
    class SettingsAdapter extends RecyclerView.Adapter<SettingVH> {

        @Override
        public void onBindViewHolder(SettingVH holder, int position) {
            holder.bind(visibleSettings[position]);
        }

        @Override
        public SettingVH onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflated with attachToRoot false, because the RecyclerView attaches item views
            // itself.
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_settings_item, parent, false);
            return new SettingVH(v);
        }

        @Override
        public int getItemCount() {
            return visibleSettings.length;
        }

    }

    class SettingVH extends RecyclerView.ViewHolder {
        @BindColor(R.color.H1UIGray3)
        int H1UIGray3;

        @BindColor(R.color.H1Orange)
        int H1Orange;

        @BindView(R.id.settings_title)
        TextView settingTitle;

        /**
         * Runs the row binding, which fills settingTitle and both colour fields and routes
         * root-view clicks to onClickItem.
         */
        SettingVH(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        void bind(SettingItem settingItem) {
            settingTitle.setText(settingItem.titleRes);
            // Both branches set a colour, because a recycled holder would otherwise keep the
            // colour of the item it showed before.
            if (settingItem.highlighted) {
                settingTitle.setTextColor(H1Orange);
            } else {
                settingTitle.setTextColor(H1UIGray3);
            }
        }

        @OnClick(R.id.root) void onClickItem() {
            // A holder that has been removed, or whose position is not yet computed, reports
            // NO_POSITION (-1); using that as an index would throw.
            if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                return;
            }
            SettingItem item = visibleSettings[getAdapterPosition()];

            // Items with a URL post a named navigation event before opening their URL. Secret
            // items act on the device or the preferences directly.
            switch (item) {

                case MyBuds:

                    startActivity(MyBudsActivity.getNavigationIntent(getContext()));
                    break;

                case TermsAndConditions:
                    postNavigationEvent("terms_conditions", null);
                    openUrl(item.urlType);
                    break;

                case Warranty:
                    postNavigationEvent("warranty", null);
                    openUrl(item.urlType);
                    break;

                case PrivacyPolicy:
                    postNavigationEvent("privacy_policy", null);
                    openUrl(item.urlType);
                    break;

                case About:
                    postNavigationEvent("about", null);
                    openUrl(item.urlType);
                    break;

                case HereOneBudScanner:
                    //show BudScanner activity
                    startActivity(new Intent(getContext(), HereOneScanningActivity.class));
                    break;

                case HereOneMakeBTCDiscoverable:
                    makeBtcDiscoverable();
                    break;

                case HereOneResetBondingInfo:
                    resetBonding();
                    break;

                case HereOneIsBTCConnected:
                    queryBtcConnected();
                    break;

                case ToggleSegmentQASource: {
                    toggleSegmentQaSource();
                    break;

                }
                case UseFastAnalyticsLogging: {
                    toggleFastAnalyticsLogging();
                    break;

                }

                // Reached only for an item with no case above; it opens whatever urlType that item
                // carries.
                default:
                    openUrl(item.urlType);
                    break;
            }
        }

        private void openUrl(UrlType urlType) {
            Navigation.openAppConfigUrl(
                    getActivity(),
                    urlType);
        }

        private void resetBonding() {
            // The device actions run only when the model returns a HereOneDevice; any other device
            // type is skipped without feedback.
            IDevice iDevice = getAppModel().getUsableOrDemoDevice();

            if (iDevice instanceof HereOneDevice) {
                HereOneDevice hereOneDevice = (HereOneDevice) iDevice;
                // onSuccess runs the toast continuation only when the task completes without error
                // or cancellation.
                hereOneDevice.resetAllBondingInfo().onSuccess(new Continuation<Void, Void>() {
                    @Override
                    public Void then(Task<Void> task) throws Exception {
                        Toast.makeText(getActivity(), "Reset bonding info complete", Toast.LENGTH_SHORT).show();

                        return null;
                    }
                });
            }
        }

        private void makeBtcDiscoverable() {
            IDevice iDevice = getAppModel().getUsableOrDemoDevice();

            if (iDevice instanceof HereOneDevice) {
                HereOneDevice hereOneDevice = (HereOneDevice) iDevice;
                hereOneDevice.makeBtcDiscoverable().onSuccess(new Continuation<Void, Void>() {
                    @Override
                    public Void then(Task<Void> task) throws Exception {
                        Toast.makeText(getActivity(), "Make BTC discoverable complete", Toast.LENGTH_SHORT).show();

                        return null;
                    }
                });
            }
        }

        private void queryBtcConnected() {
            IDevice iDevice = getAppModel().getUsableOrDemoDevice();

            if (iDevice instanceof HereOneDevice) {
                HereOneDevice hereOneDevice = (HereOneDevice) iDevice;
                // Any result of the query is not handled here; the request is only sent.
                hereOneDevice.askIsBtcConnected();
            }
        }

        private void toggleSegmentQaSource() {
            // Ask user to confirm with a dialog
            AlertDialog.Builder builder = new AlertDialog.Builder(SettingsFragment.this.getContext());

            // Final, so the OK listener uses the value read when the dialog opened.
            final boolean useQaSource = PreferenceManager.getInstance().getUseSegmentQASource();
            // The message names the source that confirming would switch to. When the QA source is
            // off, it names here-one-qa; when it is on, here-one-development.
            String message =
                    getString(
                            R.string.settings_secret_toggle_segment_qa_source_msg,
                            !useQaSource ?
                                    "here-one-qa" :
                                    "here-one-development");

            builder.setTitle(R.string.settings_secret_toggle_segment_qa_source)
                    .setMessage(message)
                    .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // OK writes the opposite of the captured value; Cancel leaves the
                            // preference unchanged.
                            PreferenceManager.getInstance().setUseSegmentQASource(!useQaSource);
                            dialog.cancel();
                        }
                    })
                    .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                        }
                    })
                    .create()
                    .show();
        }

        /**
         * Unlike the QA toggle, this dialog does not flip a value. OK turns fast analytics logging
         * on and Cancel turns it off, whatever the current setting. Dismissing without pressing a
         * button writes nothing.
         */
        private void toggleFastAnalyticsLogging() {
            AlertDialog.Builder builder = new AlertDialog.Builder(SettingsFragment.this.getContext());

            String message = getString(R.string.settings_secret_use_fast_analytics_logging_msg);
            builder.setTitle(R.string.settings_secret_use_fast_analytics_logging)
                    .setMessage(message)
                    .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            PreferenceManager.getInstance().setUseFastAnalyticsLogging(true);
                            dialog.cancel();
                        }
                    })
                    .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            PreferenceManager.getInstance().setUseFastAnalyticsLogging(false);
                            dialog.cancel();
                        }
                    })
                    .create()
                    .show();
        }
    }
}
