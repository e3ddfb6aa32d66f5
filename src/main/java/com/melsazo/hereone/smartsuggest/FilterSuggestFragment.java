/*
 * Shows smart suggestions for the current place and applies the one the user taps to the device.
 * Suggestions come from the app's suggest engine and are wrapped in a SuggestionAdapter. The
 * adapter's callbacks toggle filters or set volume on the usable or demo device and report the
 * result to the host activity through FilterSuggestIF. The title names the current place beside a
 * tinted location icon, and its wording depends on the strongest suggestion's strength. A
 * broadcast receiver, registered only between onStart and onStop, reloads on new-suggestion
 * broadcasts, but only when needsReload marks the shown data as empty or out of date.
 */
package com.melsazo.hereone.smartsuggest;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.melsazo.here.annotation.ContentView;
import com.melsazo.here.model.events.DeviceEvents;
import com.melsazo.here.model.impl.FilterImpl;
import com.melsazo.here.model.interfaces.DeviceUtils;
import com.melsazo.hereone.HereOneApp;
import com.melsazo.hereone.R;
import com.melsazo.hereone.analytics.contexts.AnalyticsDeviceFiltersContextFactory;
import com.melsazo.hereone.analytics.contexts.AnalyticsDeviceVolumeContextFactory;
import com.melsazo.hereone.infra.BaseFragment;
import com.melsazo.hereone.timbre.suggestions.Suggestion;
import com.melsazo.hereone.timbre.suggestions.Suggestions;

import java.util.List;
import java.util.Map;

import unnamed.LocationAcquirer;
import unnamed.LocationState;
import unnamed.PlaceType;

@ContentView(R.layout.fragment_filter_suggest)
public class FilterSuggestFragment extends BaseFragment {


    public static FilterSuggestFragment newInstance() {
        return new FilterSuggestFragment();
    }

    /**
     * Implemented by the host activity, which onAttach enforces.
     */
    public interface FilterSuggestIF {
        void onTitleSelected();
        void onSuggestionApplied(int position, boolean active);
        void onSelectedMore();
    }

    @BindView(R.id.title) TextView mTitle;
    @BindView(R.id.filter_suggest_root) LinearLayout mFilterSuggestRoot;
    @BindView(R.id.suggestions_list) RecyclerView mSmartSuggestList;
    @BindColor(R.color.whiteColor) int mWhiteColor;
    private FilterSuggestIF listener;

    @BindString(R.string.smart_suggest_title_base) String mTitleBase;
    @BindString(R.string.smart_suggest_title_no_reco_prefix) String mNoRecoTitlePrefix;
    @BindString(R.string.smart_suggest_title_no_reco_suffix) String mNoRecoTitleSuffix;
    @BindString(R.string.smart_suggest_home) String mHomeStr;
    @BindString(R.string.smart_suggest_work) String mWorkStr;
    @BindString(R.string.smart_suggest_title_no_name) String mNoTitle;


    private List<Suggestion> suggestions;
    private FilterSuggestFragment.SuggestionsReceiver suggestionsReceiver;
    /**
     * True when the last load found no suggestions or the place changed since; the receiver
     * reloads only then.
     */
    private boolean needsReload = false;
    private SuggestionAdapter suggestionAdapter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        suggestionsReceiver = new FilterSuggestFragment.SuggestionsReceiver();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        try {
            listener = (FilterSuggestIF)context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString()
                    + " must implement FilterSuggestIF");
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Loading here runs after the views are bound, since it sets the list's adapter and the
        // title.
        loadSuggestions();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registering in onStart and unregistering in onStop keeps the pair balanced across every
        // start and stop.
        getContext().registerReceiver(suggestionsReceiver, suggestionsReceiver.createIntentFilter());
    }

    @Override
    public void onStop() {
        super.onStop();
        getContext().unregisterReceiver(suggestionsReceiver);
    }

    class SuggestionsReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Broadcasts that arrive while the shown list is current are ignored, so the list does
            // not change under the user.
            if (needsReload)
                loadSuggestions();
        }

        IntentFilter createIntentFilter() {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("hereone.action.SUGGESTIONS_AVAILABLE");
            intentFilter.addAction("hereone.action.SIGNIFICANT_SUGGESTIONS_AVAILABLE");
            return intentFilter;
        }
    }

    private void loadSuggestions() {
        // Each load builds a new adapter over the engine's latest list and the device's supported
        // filters.
        suggestions = HereOneApp.getInstance().getSmartSuggestEngine().getLatestSuggestions();
        suggestionAdapter = new SuggestionAdapter(suggestions, adapterListener,
                getAppModel().getUsableOrDemoDevice().getSupportedFilters());
        mSmartSuggestList.setAdapter(suggestionAdapter);
        updateTitle();
        // A null or empty result keeps needsReload set, so the next broadcast tries again.
        needsReload = suggestions == null || suggestions.isEmpty();
    }

    /**
     * Called when the place changes: the title is refreshed at once, and the suggestions wait for
     * the next broadcast.
     */
    public void currentPlaceUpdated() {
        updateTitle();
        needsReload = true;
    }

    /**
     * A null TitleInfo hides the title and disables taps; otherwise the text is replaced and taps
     * go to onClickTitle.
     */
    private void updateTitle() {
        TitleInfo titleInfo = buildTitleInfo();
        if (titleInfo == null) {
            mTitle.setVisibility(View.GONE);
            mTitle.setClickable(false);
        } else {
            mTitle.setText(titleInfo.text);
            mTitle.setClickable(true);
        }
    }

    /**
     * Title text plus whether a real place name was found; hasLabel is false when the no-name
     * string stands in.
     */
    class TitleInfo {
        boolean hasLabel;
        Spannable text;
    }

    private TitleInfo buildTitleInfo() {
        TitleInfo titleInfo = new TitleInfo();
        LocationState state = LocationAcquirer.getState();
        PlaceType placeType = state.getPlaceType();
        String placeName = null;
        // Home and Work use fixed strings, and an unclassified place uses its name or else its
        // address line; any other type leaves the name null.
        switch (placeType) {
            case Home:
                placeName = mHomeStr;
                break;
            case Work:
                placeName = mWorkStr;
                break;
            case Unclassified:
                placeName = state.getPlaceName();
                if (placeName == null) {
                    placeName = state.getAddressLine();
                }
                break;
        }

        // With no name the fallback string is shown and hasLabel is false.
        if (placeName == null) {
            titleInfo.hasLabel = false;
            placeName = mNoTitle;
        } else {
            titleInfo.hasLabel = true;
        }

        SpannableString spanStr;
        // A strongest suggestion above 0.5 gives the base title followed by the place; otherwise
        // the prefix and suffix wrap the place as a no-recommendation title.
        if (Suggestions.getMaxStrength(suggestions) > 0.5) {
            // Four spaces separate the text from the place; the icon replaces the third, leaving
            // two spaces before it and one after.
            spanStr = new SpannableString(mTitleBase + "    " + placeName);
            spanStr.setSpan(new ForegroundColorSpan(mWhiteColor), spanStr.length() - placeName.length(), spanStr.length(), 0);
            Drawable drawable = getContext().getResources().getDrawable(R.drawable.location_icon, null);
            Drawable wrapped = DrawableCompat.wrap(drawable);
            wrapped.setBounds(0,0,wrapped.getIntrinsicWidth(),wrapped.getIntrinsicHeight());
            DrawableCompat.setTint(wrapped, mWhiteColor);
            ImageSpan span = new ImageSpan(wrapped, ImageSpan.ALIGN_BASELINE);
            // Example: a 13-character base and the name "Home" give length 21, so the white span
            // covers 17 to 21 and the icon covers 15 to 16, the third space.
            spanStr.setSpan(span, spanStr.length() - placeName.length() - 2, spanStr.length() - placeName.length() - 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        } else {
            spanStr = new SpannableString(mNoRecoTitlePrefix + "    " + placeName + mNoRecoTitleSuffix);

            // start is where the place name begins and end is where the suffix begins. For
            // example, prefix 10, name 4 and suffix 6 give length 24, start 14 and end 18, so the
            // icon covers 12 to 13.
            int start = spanStr.length() - mNoRecoTitleSuffix.length() - placeName.length();
            int end = spanStr.length() - mNoRecoTitleSuffix.length();
            spanStr.setSpan(new ForegroundColorSpan(mWhiteColor), start, end, 0);
            Drawable drawable = getContext().getResources().getDrawable(R.drawable.location_icon, null);
            Drawable wrapped = DrawableCompat.wrap(drawable);
            // Bounds are set from the intrinsic size because an ImageSpan draws the drawable
            // within its bounds.
            wrapped.setBounds(0,0,wrapped.getIntrinsicWidth(),wrapped.getIntrinsicHeight());
            DrawableCompat.setTint(wrapped, mWhiteColor);
            ImageSpan span = new ImageSpan(wrapped, ImageSpan.ALIGN_BASELINE);
            spanStr.setSpan(span, start - 2, start - 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }

        titleInfo.text = spanStr;

        return titleInfo;
    }

    @OnClick(R.id.title)
    public void onClickTitle() {
        listener.onTitleSelected();
    }

    /**
     * Callbacks from the suggestion list; each one acts on the usable or demo device as looked up
     * at call time.
     */
    private SuggestionAdapter.SuggestionListener adapterListener = new SuggestionAdapter.SuggestionListener() {
        @Override
        public void onFilterSelected(FilterImpl filter, int position) {
            boolean filterActive = true;
            // When the device already has an active filter and the first one differs from the
            // chosen filter, a removal event for that first filter goes out on the bus, tagged as
            // manual, before the chosen filter is toggled.
            if (getAppModel().getUsableOrDemoDevice().getActiveFilters().size() > 0) {
                final FilterImpl firstFilter = getAppModel().getUsableOrDemoDevice().getActiveFilters().iterator().next();
                if (!firstFilter.getFilterId().equals(filter.getFilterId())) {
                    Map<String, String> context = AnalyticsDeviceFiltersContextFactory
                            .getSetFilterContext(false, firstFilter.getFilterId(), firstFilter.getInternalName(), false, "manual");
                    DeviceEvents.FiltersUpdatedEvent filtersUpdatedEvent = new DeviceEvents.FiltersUpdatedEvent(
                            getAppModel().getUsableOrDemoDevice(), new DeviceEvents.EventArgs<String>(context), firstFilter, DeviceEvents.FiltersUpdatedEvent.ChangeType.Removed);
                    mBus.post(filtersUpdatedEvent);
                }
            }

            // This is the state before toggling; the analytics context and the report to the host
            // both use its inverse, the state after the toggle.
            filterActive = getAppModel().getUsableOrDemoDevice().isFilterActive(filter);
            Map<String, String> context = AnalyticsDeviceFiltersContextFactory
                    .getSetFilterContext(!filterActive, filter.getFilterId(), filter.getInternalName(), true, "smart_suggest");
            DeviceEvents.EventArgs<String> args = new DeviceEvents.EventArgs<>(context);
            DeviceUtils.toggleFilter(getAppModel().getUsableOrDemoDevice(), filter, args);
            // Reports true when the filter was just turned on, false when it was turned off.
            listener.onSuggestionApplied(position, filterActive ? false : true);
        }

        @Override
        public void onMoreClicked() {
            listener.onSelectedMore();
        }

        @Override
        public boolean isFilterApplied(FilterImpl filter) {
            return getAppModel().getUsableOrDemoDevice().getActiveFilters().contains(filter);
        }

        @Override
        public void onVolumeSelected(int volume, int position) {
            DeviceEvents.EventArgs<String> eventArgs = new DeviceEvents.EventArgs<>(AnalyticsDeviceVolumeContextFactory.getSetVolumeContext(volume, "smart_suggest"));
            getAppModel().getUsableOrDemoDevice().setVolume(volume, eventArgs);
            // Volume suggestions always report as applied.
            listener.onSuggestionApplied(position, true);
        }

        @Override
        public int getCurrentVolume() {
            return getAppModel().getUsableOrDemoDevice().getVolume();
        }
    };

    /**
     * This needs loadSuggestions to have run, so that suggestions and the adapter exist. Fewer
     * suggestions than the adapter shows are all returned.
     */
    public List<Suggestion> getSuggestions() {
        return suggestions.subList(0, Math.min(suggestions.size(), suggestionAdapter.getMaxSuggestions()));
    }

    /**
     * Index of the first active suggestion in the adapter; loadSuggestions must have run first.
     */
    public int getEnabledSuggestionIdx() {
        return suggestionAdapter.findFirstActiveIndex();
    }
}
