package com.melsazo.hereone.smartsuggest;

import static com.melsazo.hereone.TestApp.click;
import static com.melsazo.hereone.TestApp.open;
import static com.melsazo.hereone.TestApp.shown;
import static com.melsazo.hereone.TestApp.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;

import com.melsazo.hereone.HereOneApp;
import com.melsazo.hereone.R;
import com.melsazo.hereone.TestApp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.Locale;

import standin.buds.SimulatedBuds;
import standin.location.FusedLocationStandIn;
import unnamed.LocationAcquirer;
import unnamed.PlaceType;

/**
 * Where the user is, as smart suggest tracks it from the fused location's stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class SmartSuggestPlaceTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private com.melsazo.here.ble.HereOneDevice device;

    @Before
    public void setUp() throws Exception {
        SmartSuggestManager.stopSSBackgroundTasks();
        org.robolectric.shadows.ShadowChoreographer.setPaused(true);
        TestApp.start();
        device = TestApp.connectBuds(SimulatedBuds.install(app));
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
    }

    @Test
    public void theFixAndItsAddressAreTrackedTheUserPicksAPlaceTagsHomeAndTheContextIsSent() throws Exception {
        SmartSuggestManager.startSSBackgroundTasks();
        // The acquirer is started once a process and a stop only disconnects it: it connects
        // again as it does after a lost connection.
        Field handler = LocationAcquirer.class.getDeclaredField("handler");
        handler.setAccessible(true);
        ((android.os.Handler) handler.get(LocationAcquirer.getInstance())).sendEmptyMessage(1);
        Field geocoder = LocationAcquirer.class.getDeclaredField("geocoder");
        geocoder.setAccessible(true);
        Address address = new Address(Locale.US);
        address.setAddressLine(0, "1 Main St, Springfield");
        shadowOf((Geocoder) geocoder.get(LocationAcquirer.getInstance())).setFromLocation(Collections.singletonList(address));
        Location here = new Location("fused");
        // Beside the cafe of the places data, 56 m from its gym.
        here.setLatitude(40.7411);
        here.setLongitude(-73.9897);
        FusedLocationStandIn.setLocation(here);
        waitUntil("the fix and its address", 10, () -> LocationAcquirer.getCurrentLocation() != null
                && LocationAcquirer.getCurrentLocation().getLatitude() == 40.7411
                && "1 Main St, Springfield".equals(LocationAcquirer.getState().getAddressLine()));

        // Something to suggest, so the list with its place title shows.
        HereOneApp.getInstance().getSmartSuggestEngine().processAudioChunk(SmartSuggestTest.tone(200));
        SmartSuggestActivity smartSuggest = open(SmartSuggestActivity.class, SmartSuggestActivity.getNavigationIntent(app));
        click(shown(smartSuggest, R.id.fragment_root), R.id.title);
        waitUntil("the place picker", 5, () -> shown(smartSuggest, R.id.fragment_select_place_root) != null);
        // The user searches the places nearby and picks the gym.
        android.view.View picker = shown(smartSuggest, R.id.fragment_select_place_root).getView();
        ((android.widget.EditText) picker.findViewById(R.id.search_bar)).setText("gym");
        android.support.v7.widget.RecyclerView places = (android.support.v7.widget.RecyclerView) picker.findViewById(R.id.places_list);
        waitUntil("the gym found", 10, () -> places.getAdapter() != null && places.getAdapter().getItemCount() == 1);
        TestApp.tap(TestApp.item(places, 0).findViewById(R.id.root));
        assertEquals("Main Street Gym", LocationAcquirer.getState().getPlaceName());

        // Then tags where they are as home.
        click(shown(smartSuggest, R.id.fragment_root), R.id.title);
        waitUntil("the place picker again", 5, () -> shown(smartSuggest, R.id.fragment_select_place_root) != null);
        click(shown(smartSuggest, R.id.fragment_select_place_root), R.id.home);
        assertEquals(PlaceType.Home, LocationAcquirer.getState().getPlaceType());

        // With the airplane filter turned on, the context sent every 10 s says so: it is no
        // longer suggested.
        for (com.melsazo.here.model.impl.FilterImpl filter : HereOneApp.getInstance().getModelComponent().getAppModel().getFilters()) {
            if (filter.getInternalName().equals("airplane")) {
                com.melsazo.here.model.interfaces.DeviceUtils.applyFilter(device, filter, null);
            }
        }
        waitUntil("the suggestion withdrawn", 15, () -> HereOneApp.getInstance().getSmartSuggestEngine().getLatestSuggestions().isEmpty());
    }
}
