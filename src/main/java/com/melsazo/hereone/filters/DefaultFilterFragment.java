/*
 * Shows, in a two-column grid, the supported filters of the usable or demo device that are
 * visible, beta and have category id 2, and turns them on or off when tapped. Each onStart
 * rebuilds the list from the device model and hands it to a FiltersAdapter together with an inner
 * listener. The adapter asks that listener whether each filter is active and reports taps back to
 * it. A tap first posts a removal event for a different active filter, then toggles the tapped
 * filter through DeviceUtils. Each FiltersUpdatedEvent redraws the whole grid so the highlights
 * follow the device.
 */
package com.melsazo.hereone.filters;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.melsazo.here.annotation.ContentView;
import com.melsazo.here.model.events.DeviceEvents;
import com.melsazo.here.model.impl.FilterImpl;
import com.melsazo.here.model.interfaces.DeviceUtils;
import com.melsazo.hereone.R;
import com.melsazo.hereone.analytics.contexts.AnalyticsDeviceFiltersContextFactory;
import com.melsazo.hereone.infra.BaseFragment;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Filter view to display the visible beta filters of the default category.
 */
@ContentView(R.layout.fragment_filters)
public class DefaultFilterFragment extends BaseFragment {



    @BindView(R.id.filter_grid)
    RecyclerView mFilterGrid;

    /**
     * Replaced by a new instance on every onStart; onFiltersChanged notifies whichever instance is
     * current.
     */
    FiltersAdapter adapter;
    GridLayoutManager layoutManager;
    /**
     * Reused across starts and handed to the adapter by reference, so it is cleared and refilled
     * rather than reallocated.
     */
    List<FilterImpl> betaFilters = new ArrayList<>();

    public DefaultFilterFragment() {
        // Required empty public constructor
    }

    public static DefaultFilterFragment newInstance() {
        DefaultFilterFragment fragment = new DefaultFilterFragment();
        return fragment;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Two columns, vertical scrolling, not reversed.
        layoutManager= new GridLayoutManager(this.getContext(), 2, LinearLayoutManager.VERTICAL, false);
        mFilterGrid.setLayoutManager(layoutManager);
    }

    @Override
    public void onStart() {
        super.onStart();
        List<FilterImpl> supportedfilters = getAppModel().getUsableOrDemoDevice().getSupportedFilters();
        // Without this clear, every later onStart would append the same filters again; for
        // example, three matching filters would show as six after the second start.
        betaFilters.clear();
        for(FilterImpl filter : supportedfilters){
            // All three conditions must hold, so a visible beta filter with any other category id
            // is left out.
            if(filter.isVisible() && filter.isBeta()&& filter.getCategoryId() == 2){
                betaFilters.add(filter);
            }
        }
        // The listener reads the active state from the device on each call, so the new adapter
        // needs no copy of that state.
        adapter = new FiltersAdapter(betaFilters, new FilterToggleListener());
        mFilterGrid.setAdapter(adapter);
    }

    @Subscribe
    public void onFiltersChanged(DeviceEvents.FiltersUpdatedEvent event) {
        // Rows ask the listener for their active state when they bind, so a full rebind is enough
        // to move the highlight. The event's contents are not inspected.
        adapter.notifyDataSetChanged();
    }

    /**
     * Connects adapter callbacks to the usable or demo device and holds no state of its own.
     */
    class FilterToggleListener implements FiltersAdapter.FilterActionListener {
        private FilterToggleListener() {}

        @Override
        public void onFilterClicked(FilterImpl filter) {
            // Only the first element of the active set is examined. If that element is the tapped
            // filter, no removal event is posted and the toggle below turns the filter off.
            if(getAppModel().getUsableOrDemoDevice().getActiveFilters().size() > 0) {
                FilterImpl activeFilter = 
                        getAppModel().getUsableOrDemoDevice().getActiveFilters().iterator().next();
                
                if(!activeFilter.getFilterId().equals(filter.getFilterId())) {

                    // Analytics context for the outgoing filter: the leading false marks it as
                    // being turned off, and the source is recorded as manual.
                    Map<String, String> filterContextMap = AnalyticsDeviceFiltersContextFactory
                            .getSetFilterContext(false, activeFilter.getFilterId(),
                                    activeFilter.getInternalName(), false,
                                    "manual");

                    DeviceEvents.EventArgs<Map<String, Object>> eventArgs =
                            new DeviceEvents.EventArgs<Map<String, Object>>(filterContextMap);

                    DeviceEvents.FiltersUpdatedEvent toggleFilterEvent =
                            new DeviceEvents.FiltersUpdatedEvent(getAppModel().getUsableOrDemoDevice(),
                                    eventArgs, activeFilter,
                                    DeviceEvents.FiltersUpdatedEvent.ChangeType.Removed);

                    // The previous filter's removal is announced on the bus here rather than
                    // through DeviceUtils. The tapped filter is toggled below in either case.
                    mBus.post(toggleFilterEvent);
                }
            }

            // isFilterActive is read before the toggle, so the first argument is true when this
            // tap turns the filter on and false when it turns it off.
            Map<String, String> filterContextMap = AnalyticsDeviceFiltersContextFactory
                    .getSetFilterContext(!isFilterActive(filter), filter.getFilterId(),
                            filter.getInternalName(), false, "manual");

            DeviceEvents.EventArgs<Map<String, Object>> eventArgs =
                    new DeviceEvents.EventArgs<>(filterContextMap);

            DeviceUtils.toggleFilter(getAppModel().getUsableOrDemoDevice(), filter, eventArgs);
        }

        @Override
        public boolean isFilterActive(FilterImpl filter) {

            // Membership test on the device's current active set, so the result depends on
            // FilterImpl equality and is never cached.
            return getAppModel().getUsableOrDemoDevice().getActiveFilters().contains(filter);
        }
    }
}
