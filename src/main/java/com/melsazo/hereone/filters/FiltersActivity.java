/*
 * Hosts the filter browsing screen: a pager of filter tabs, plus a pill that names the active
 * filter of category id 2 and offers a delete button. On creation it may ask, through an alert, to
 * reset EQ and effects. Okay resets both, while cancel closes the screen. The pill is refreshed
 * whenever filters, the active device or the bypass state change. The screen closes when a BLE
 * precondition fails, when the buds are not connected, or when a non-demo device leaves normal
 * bypass mode.
 */
package com.melsazo.hereone.filters;

import android.animation.LayoutTransition;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.melsazo.here.annotation.ContentView;
import com.melsazo.here.ble.HereBlePayloadGenerator;
import com.melsazo.here.model.events.DeviceEvents;
import com.melsazo.here.model.impl.EqualizerConfig;
import com.melsazo.here.model.impl.FilterImpl;
import com.melsazo.here.model.interfaces.DeviceUtils;
import com.melsazo.here.model.interfaces.IAppModel;
import com.melsazo.hereone.R;
import com.melsazo.hereone.Utils;
import com.melsazo.hereone.analytics.contexts.AnalyticsDeviceEQContextFactory;
import com.melsazo.hereone.analytics.contexts.AnalyticsDeviceEffectsContextFactory;
import com.melsazo.hereone.infra.AlertFragmentNewType;
import com.melsazo.hereone.infra.AnalyticsScreenName;
import com.melsazo.hereone.infra.BaseActivity;
import com.google.common.base.Strings;
import com.squareup.otto.Subscribe;

import java.util.Map;
import java.util.Set;

import unnamed.FilterPagerAdapter;

/**
 * Manages tab with list of available filters and create UI.
 */

@ContentView(R.layout.activity_filters)
@AnalyticsScreenName("noise_filters_browse")
public class FiltersActivity extends BaseActivity implements AlertFragmentNewType.AlertFragmentNewTypeCallback {



    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    @BindView(R.id.create)
    ImageView mCreateIcon;

    @BindView(R.id.filters_pager)
    ViewPager mFiltersPager;

    @BindView(R.id.filters_tabs)
    TabLayout mTabLayout;

    /**
     * Its visibility, not its text, decides whether updateFilterPill animates the pill in or out.
     */
    @BindView(R.id.filter_pill_root)
    LinearLayout mFilterPillRoot;

    @BindView(R.id.filter_name)
    TextView mFilterPillNameTV;

    @BindView(R.id.filter_delete)
    ImageView mFilterPillDelete;

    public FiltersActivity() {
    }

    @Override
    protected void onCreateEx(Bundle savedInstanceState) {
        super.onCreateEx(savedInstanceState);

        enableBudsConnectivityChecks();
        // The decision uses the device state at creation. The answer arrives later through
        // onOkayOnAlertSelected or onCancelOnAlertSelected.
        askToTurnLiveMixOff();
        setUpToolbar();


        // Shows the pill at once for a filter that is already active when the screen opens. Later
        // changes come through the bus handlers.
        updateFilterPill();

        mFiltersPager.setAdapter(new FilterPagerAdapter(getSupportFragmentManager()));
        // Uses the enum ordinal as the page index, so the pager adapter must order its pages as
        // FilterTab declares them.
        mFiltersPager.setCurrentItem(FilterPagerAdapter.FilterTab.Default.ordinal());

        mTabLayout.setupWithViewPager(mFiltersPager);
        // Runs after setupWithViewPager, because that call creates the tabs whose labels get the
        // icon font.
        Utils.changeFontInViewGroup(mTabLayout, getResources().getString(R.string.font_path_here_icons));
        // Animates the pill's resizing when its text changes. This relies on the layout giving the
        // pill root a LayoutTransition; without one, getLayoutTransition returns null.
        mFilterPillRoot.getLayoutTransition().enableTransitionType(LayoutTransition.CHANGING);
    }

    private void setUpToolbar() {
        mToolbar.setNavigationOnClickListener(mFinishActivityBtnListener);
    }

    private void askToTurnLiveMixOff() {
        boolean hasNonZeroEQ = false;
        EqualizerConfig config = mAppModel.getUsableOrDemoDevice().getEqualizerConfig();
        // EQ counts as on if any band gain is nonzero.
        for (int i = 0; i < config.getBands().size(); i++) {
            // The gain is compared exactly to 0 as a float, so a gain as small as 0.1 counts as EQ
            // being on.
            if (config.getBands().get(i).getGain().floatValue() != 0) {
                hasNonZeroEQ = true;
                break;
            }
        }

        // Filters need EQ and effects off, so ask the user first
        if (mAppModel.getUsableOrDemoDevice().getActiveEffects().size() > 0 || hasNonZeroEQ) {
            // Shown with no tag. The user's choice is handled in onOkayOnAlertSelected and
            // onCancelOnAlertSelected.
            AlertFragmentNewType.newInstance(AlertFragmentNewType.AlertNewType.TurnOnFilter)
                    .show(getSupportFragmentManager(), null);
        }


    }


    /**
     * Example: one active filter of category 2 named Wind while the pill is gone. The name is set
     * and the pill grows from scale 0 to 1. Once no filters are active, filterName stays null, so
     * the pill shrinks to 0 and is only then hidden and its text cleared.
     */
    private void updateFilterPill() {
        Set<FilterImpl> filters = mAppModel.getUsableOrDemoDevice().getActiveFilters();
        String filterName = null;
        // Only the first active filter counts. A filter of any other category leaves filterName
        // null, so the pill hides.
        if (filters.iterator().hasNext()) {
            FilterImpl filter = filters.iterator().next();
            if(filter.getCategoryId() == 2) {
                filterName = filter.getLocalizedName();
            }
        }

        if (!Strings.isNullOrEmpty(filterName)) {

            mFilterPillNameTV.setText(filterName);

            // If the pill is already showing, only the text changes and no scale animation runs.
            if (mFilterPillRoot.getVisibility() != View.VISIBLE) {
                mFilterPillRoot.animate()
                        .withStartAction(new Runnable() {
                            @Override
                            public void run() {
                                // Scale is set to zero inside the start action, so the pill
                                // becomes visible at zero size and grows instead of flashing at
                                // full size.
                                mFilterPillRoot.setScaleX(0);
                                mFilterPillRoot.setScaleY(0);
                                mFilterPillRoot.setVisibility(View.VISIBLE);
                            }
                        })
                        .scaleX(1)
                        .scaleY(1)
                        .start();
            }
        } else {
            if (mFilterPillRoot.getVisibility() == View.VISIBLE) {
                mFilterPillRoot.animate()
                        .withEndAction(new Runnable() {
                            @Override
                            public void run() {
                                // Hiding and clearing wait for the end action, so the name stays
                                // readable while the pill shrinks.
                                mFilterPillRoot.setVisibility(View.GONE);
                                mFilterPillNameTV.setText(null);
                            }
                        })
                        .scaleX(0)
                        .scaleY(0)
                        .start();
            }
        }
    }

    @OnClick(R.id.create)
    public void onClickCreate() {
    }

    @OnClick(R.id.filter_delete)
    public void onClickFilterDelete() {
        // Passes null instead of event args, unlike the other device calls in this class.
        DeviceUtils.disableActiveFilters(mAppModel.getUsableOrDemoDevice(), null /*eventArgs*/);
    }



    @Override
    protected void onBlePreconditionUnsatisfied(BLEPrecondition precondition) {
        this.finish();
    }

    @Override
    protected void onBudsNotConnected() {
        this.finish();
    }

    @Subscribe
    public void onFilterChanged(DeviceEvents.FiltersUpdatedEvent event) {
        updateFilterPill();
    }

    @Subscribe
    public void onActiveDeviceChanged(IAppModel.ActiveDeviceChangedEvent event) {
        updateFilterPill();
    }

    @Subscribe
    public void onBypassStateChanges(DeviceEvents.BypassChangedEvent bypassChangedEvent) {
        // A demo device never closes the screen here. A real device closes it in any bypass type
        // other than NORMAL_MODE.
        if (!mAppModel.getUsableOrDemoDevice().isDemoDevice() &&
                mAppModel.getUsableOrDemoDevice().getBypassType() != HereBlePayloadGenerator.BypassType.NORMAL_MODE) {

            finish();
        }
        // Still runs after finish has been requested, while the activity remains alive.
        updateFilterPill();
    }

    public static Intent getNavigationIntent(Context context) {
        // Carries no extras, so callers need only a context.
        Intent intent = new Intent(context, FiltersActivity.class);
        return intent;
    }

    @Override
    public void onOkayOnAlertSelected() {
        // Both resets carry the same noise_filters_enabled reason in their analytics contexts. EQ
        // is reset before effects are disabled.
        Map<String, String> resetEQContext = AnalyticsDeviceEQContextFactory
                .getResetEQContext("noise_filters_enabled");

        DeviceEvents.EventArgs<Map<String, Object>> resetEQEventArgs =
                new DeviceEvents.EventArgs<>(resetEQContext);
        DeviceUtils.resetEqualizer(mAppModel.getUsableOrDemoDevice(), resetEQEventArgs);

        Map<String, String> resetAllEffectsContext =
                AnalyticsDeviceEffectsContextFactory.getResetEffectsContext(
                        "noise_filters_enabled");

        DeviceEvents.EventArgs<Map<String, Object>> resetAllEffectsEventArgs =
                new DeviceEvents.EventArgs<>(resetAllEffectsContext);
        DeviceUtils.disableActiveEffects(mAppModel.getUsableOrDemoDevice(),
                resetAllEffectsEventArgs);
    }

    @Override
    public void onCancelOnAlertSelected() {
        // Declining leaves EQ and effects unchanged and closes the screen.
        finish();
    }
}
