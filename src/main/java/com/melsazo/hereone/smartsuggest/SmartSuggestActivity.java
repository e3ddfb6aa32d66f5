/*
 * Hosts the smart-suggest screen and picks what fills its root container from app state each time
 * it resumes or learns that something changed. refreshSmartSuggestState checks location
 * permission, the location setting and microphone permission in that order, and shows a prompt for
 * the first one missing. Once all three hold, it starts the background tasks and shows either a
 * listening screen or the suggestion list, depending on whether the engine has suggestions yet. A
 * broadcast receiver, registered in onCreateEx and unregistered in onDestroy, moves the listening
 * screen on to the list when suggestions arrive. The fragment callbacks tag the current place as
 * home, work or a picked place, and the close and view-more paths report each suggestion still
 * shown as ignored before finishing.
 */
package com.melsazo.hereone.smartsuggest;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.Location;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.melsazo.here.annotation.ContentView;
import com.melsazo.hereone.HereOneApp;
import com.melsazo.hereone.R;
import com.melsazo.hereone.Utils;
import com.melsazo.hereone.analytics.contexts.AnalyticsSmartSuggestContextFactory;
import com.melsazo.hereone.events.CloseSmartSuggestEvent;
import com.melsazo.hereone.events.IgnoreSuggestionEvent;
import com.melsazo.hereone.events.SmartSuggestTagEvent;
import com.melsazo.hereone.events.ViewMoreSuggestionsEvent;
import com.melsazo.hereone.filters.FiltersActivity;
import com.melsazo.hereone.infra.BaseActivity;
import com.melsazo.hereone.onboarding.UserHelper;
import com.melsazo.hereone.smartsuggest.model.FactualPlace;
import com.melsazo.hereone.smartsuggest.model.FactualV3Place;
import com.melsazo.hereone.timbre.suggestions.ApplyFilterSuggestion;
import com.melsazo.hereone.timbre.suggestions.ChangeVolumeSuggestion;
import com.melsazo.hereone.timbre.suggestions.Suggestion;

import java.util.List;
import java.util.Map;

import unnamed.DeviceContextSubmitter;
import unnamed.PlaceType;
import unnamed.LocationAcquirer;

@ContentView(R.layout.activity_smart_suggest)
public class SmartSuggestActivity extends BaseActivity implements FilterSuggestFragment.FilterSuggestIF, SSPreConditionFragment.SSPreConditionCallback, SelectPlaceFragment.SelectPlaceIF {
    private static final String TAG = SmartSuggestActivity.class.getSimpleName();

    @BindView(R.id.close_btn)                       ImageView mCloseBtn;
    @BindView(R.id.fragment_root)                   FrameLayout mFragmentRoot;

    /**
     * Created in onCreateEx and kept here so that onDestroy can unregister the same instance.
     */
    private SuggestionsReceiver suggestionsReceiver;

    @Override
    protected void onCreateEx(@Nullable Bundle savedInstanceState) {
        super.onCreateEx(savedInstanceState);
        // With these checks on, losing the buds or an unmet BLE precondition reaches the two
        // overrides below, and both simply close the screen.
        enableBudsConnectivityChecks();
        suggestionsReceiver = new SuggestionsReceiver();
        registerReceiver(suggestionsReceiver, suggestionsReceiver.createIntentFilter());
    }

    @Override
    protected void onResume() {
        super.onResume();
        refreshSmartSuggestState();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered, so the exception is logged instead of breaking teardown.
        try {
            unregisterReceiver(suggestionsReceiver);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            Log.d(TAG, e.getMessage());
        }
    }

    @Override
    protected void onBlePreconditionUnsatisfied(BLEPrecondition blePrecondition) {
        finish();
    }

    @Override
    protected void onBudsNotConnected() {
        finish();
    }

    private void showListeningToEnv() {
        // The fragment now in the root container is checked first, so repeated refreshes do not
        // stack another copy of the same screen.
        if (!(getSupportFragmentManager().findFragmentById(R.id.fragment_root) instanceof ListeningToEnvFragment)) {
            addFragment(R.id.fragment_root, ListeningToEnvFragment.newInstance(), false);
        }
    }

    private void showSuggestions() {
        if (!(getSupportFragmentManager().findFragmentById(R.id.fragment_root) instanceof FilterSuggestFragment)) {
            addFragment(R.id.fragment_root, FilterSuggestFragment.newInstance(), false);
        }
    }

    private void refreshSmartSuggestState() {
        // Preconditions are checked in enum order. If both location permission and microphone
        // permission are missing, only the location prompt (code 1) is shown; the microphone
        // prompt (code 3) comes on a later refresh, after location is granted.
        SmartSuggestManager.PreCondition unsatisfied = SmartSuggestManager.getFirstUnsatisfiedPrecondition();
        if (unsatisfied != null) {
            // This is -1 when the root holds no precondition prompt, so it never matches codes 1
            // to 3 and the prompt is added.
            int condition = getCurrentCondition();
            switch (unsatisfied) {
                case LocationPermission:
                    if (condition != 1) {
                        addFragment(R.id.fragment_root, SSPreConditionFragment.newInstance(1), false);
                    }
                    break;
                case LocationSettings:
                    if (condition != 2) {
                        addFragment(R.id.fragment_root, SSPreConditionFragment.newInstance(2), false);
                    }
                    break;
                case MicPermission:
                    if (condition != 3) {
                        addFragment(R.id.fragment_root, SSPreConditionFragment.newInstance(3), false);
                    }
                    break;
            }
        } else {
            // startSSBackgroundTasks checks the preconditions again itself, and here they are
            // already known to hold.
            SmartSuggestManager.startSSBackgroundTasks();
            List<Suggestion> suggestions = HereOneApp.getInstance().getSmartSuggestEngine().getLatestSuggestions();
            // An empty list means the engine has nothing yet. The listening screen then stays
            // until SuggestionsReceiver triggers another refresh.
            if (suggestions.isEmpty()) {
                showListeningToEnv();
            } else {
                showSuggestions();
            }
        }
    }

    private int getCurrentCondition() {
        int res = -1;
        Fragment f = getSupportFragmentManager().findFragmentById(R.id.fragment_root);
        if (f != null && f instanceof SSPreConditionFragment) {
            res = ((SSPreConditionFragment)f).getCondition();
        }
        return res;
    }

    @OnClick(R.id.close_btn)
    public void onClickClose() {
        // Index -1 (no enabled suggestion) gives false and position 0; an enabled suggestion at
        // index 2 gives true and position 3.
        Map<String, String> context = AnalyticsSmartSuggestContextFactory.getCloseSmartSuggestContext(getEnabledSuggestionIndex() > -1, getEnabledSuggestionIndex() + 1);
        mBus.post(new CloseSmartSuggestEvent(context));
        ignoreAllSuggestions();
        finish();
    }

    @Override
    public void onLocPermGranted() {
        // Nothing is refreshed while paused, since onResume calls refreshSmartSuggestState anyway.
        if (mResumed) {
            refreshSmartSuggestState();
        }
    }

    @Override
    public void onMicPermGranted() {
        if (mResumed) {
            refreshSmartSuggestState();
        }
    }

    @Override
    public void onTitleSelected() {
        // Without a network the place picker is not opened and only a toast is shown.
        if (!Utils.isNetworkAvailable(this)) {
            Toast.makeText(this, R.string.internet_unavailable, Toast.LENGTH_LONG).show();
            return;
        }
        // The picker is added over a separate container with the flag true, unlike the root
        // screens. onSelectedPlace, onCloseSelected, onHomeSelected and onWorkSelected each end by
        // removing it with popBackStackImmediate.
        addFragment(R.id.fragment_select_place_root, SelectPlaceFragment.newInstance(), true);
    }

    @Override
    public void onSuggestionApplied(int idx, boolean isVolumeControl) {
        // Unlike onClickClose, this path does not report the remaining suggestions as ignored, and
        // idx is passed on exactly as the fragment gives it.
        Map<String, String> context = AnalyticsSmartSuggestContextFactory.getCloseSmartSuggestContext(isVolumeControl, idx);
        mBus.post(new CloseSmartSuggestEvent(context));
        finish();
    }

    class SuggestionsReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only the listening screen reacts; if a prompt or the suggestion list is already
            // shown, the broadcast changes nothing.
            if (getSupportFragmentManager().findFragmentById(R.id.fragment_root) instanceof ListeningToEnvFragment) {
                refreshSmartSuggestState();
            }
        }
        IntentFilter createIntentFilter() {
            IntentFilter filter = new IntentFilter();
            filter.addAction("hereone.action.SUGGESTIONS_AVAILABLE");
            filter.addAction("hereone.action.SIGNIFICANT_SUGGESTIONS_AVAILABLE");
            return filter;
        }
    }

    @Override
    public void onSelectedPlace(FactualV3Place place) {
        // If the current place is tagged as home or work, that stored tag is cleared before the
        // picked place is set as current.
        PlaceType placeType = LocationAcquirer.getState().getPlaceType();
        switch (placeType) {
            case Home:
                UserHelper.clearHome();
                break;
            case Work:
                UserHelper.clearWork();
                break;
            default:
                break;
        }

        LocationAcquirer.setCurrentPlace(FactualPlace.fromFactualV3Place(place));
        // The new place is submitted, the suggestion list is told the place changed, and only then
        // is the picker popped.
        DeviceContextSubmitter.getInstance().requestSubmit();
        Fragment f = getSupportFragmentManager().findFragmentById(R.id.fragment_root);
        if (f instanceof FilterSuggestFragment) {
            ((FilterSuggestFragment)f).currentPlaceUpdated();
        }
        getSupportFragmentManager().popBackStackImmediate();
    }

    @Override
    public void onCloseSelected() {
        getSupportFragmentManager().popBackStackImmediate();
    }

    @Override
    public void onHomeSelected() {
        // Coordinates are saved and the tag event is posted only when a current location is known.
        // When it is null, the picker still closes and the list is still told to update, but
        // nothing is stored.
        Location location = LocationAcquirer.getCurrentLocation();
        if (location != null) {
            double latitude = location.getLatitude();
            double longitude = location.getLongitude();
            UserHelper.saveHomeLatLng(latitude, longitude);
        }


        Fragment f = getSupportFragmentManager().findFragmentById(R.id.fragment_root);
        if (f instanceof FilterSuggestFragment) {
            ((FilterSuggestFragment)f).currentPlaceUpdated();
        }
        getSupportFragmentManager().popBackStackImmediate();
        if (location != null) {
            Map<String, String> context = AnalyticsSmartSuggestContextFactory.getSmartSuggestTagContext("home", location.getLatitude(), location.getLongitude());
            mBus.post(new SmartSuggestTagEvent(context));
        }
    }

    @Override
    public void onWorkSelected() {
        // Same steps as onHomeSelected, except the coordinates are stored as the work location and
        // tagged "work".
        Location location = LocationAcquirer.getCurrentLocation();
        if (location != null) {
            double latitude = location.getLatitude();
            double longitude = location.getLongitude();
            UserHelper.saveWorkLatLng(latitude, longitude);
        }

        Fragment f = getSupportFragmentManager().findFragmentById(R.id.fragment_root);
        if (f instanceof FilterSuggestFragment) {
            ((FilterSuggestFragment)f).currentPlaceUpdated();
        }
        getSupportFragmentManager().popBackStackImmediate();
        if (location != null) {
            Map<String, String> context = AnalyticsSmartSuggestContextFactory.getSmartSuggestTagContext("work", location.getLatitude(), location.getLongitude());
            mBus.post(new SmartSuggestTagEvent(context));
        }
    }

    @Override
    public void onSelectedMore() {
        Map<String, String> context = AnalyticsSmartSuggestContextFactory.getViewMoreSuggestionsContext("noise_filters");
        mBus.post(new ViewMoreSuggestionsEvent(context));
        // Suggestions are reported as ignored before finish, while the suggestion fragment is
        // still in the root container and can be read.
        ignoreAllSuggestions();
        startActivity(FiltersActivity.getNavigationIntent(this));
        finish();
    }

    /**
     * A plain explicit intent with no extras, because the screen rebuilds all its state from
     * app-wide singletons in onResume.
     */
    public static Intent getNavigationIntent(Context context) {
        return new Intent(context, SmartSuggestActivity.class);
    }

    private int getEnabledSuggestionIndex() {
        // This stays -1 when the root does not hold the suggestion list, and onClickClose turns
        // that into a report that none was enabled.
        int res = -1;
        Fragment f = getSupportFragmentManager().findFragmentById(R.id.fragment_root);
        if (f instanceof FilterSuggestFragment) {
            res = ((FilterSuggestFragment)f).getEnabledSuggestionIdx();
        }
        return res;
    }

    // Reports every suggestion still shown as ignored.
    private void ignoreAllSuggestions() {
        Fragment f = getSupportFragmentManager().findFragmentById(R.id.fragment_root);
        if (f instanceof FilterSuggestFragment) {
            List<Suggestion> suggestions = ((FilterSuggestFragment)f).getSuggestions();
            // Positions sent are 1-based (i + 1). Suggestions of any other type post no event.
            for (int i = 0; i < suggestions.size(); i++) {
                Suggestion suggestion = suggestions.get(i);
                if (suggestion instanceof ApplyFilterSuggestion) {
                    Map<String, String> context = AnalyticsSmartSuggestContextFactory.getIgnoreFilterSuggestionContext(((ApplyFilterSuggestion) suggestion).getId(), i+1);
                    mBus.post(new IgnoreSuggestionEvent(context));
                } else if (suggestion instanceof ChangeVolumeSuggestion) {
                    Map<String, String> context = AnalyticsSmartSuggestContextFactory.getIgnoreVolumeSuggestionContext(((ChangeVolumeSuggestion) suggestion).getDb(), i+1);
                    mBus.post(new IgnoreSuggestionEvent(context));
                }
            }
        }
    }
}
