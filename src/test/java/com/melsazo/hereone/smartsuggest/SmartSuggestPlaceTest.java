/*
 * Follows a user's location through smart suggest and checks the context maps the engine receives.
 * A dynamic proxy put in the app's engine field records each update call's map while forwarding
 * every call, and placeIds flattens a map's place ids into one string for comparison. Fused fixes
 * move the user between two places, the place picker then sets the place name and a Home tag on
 * the acquirer's state, and turning the airplane filter on withdraws the suggestion.
 */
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
import com.melsazo.hereone.timbre.SmartSuggestEngine;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import standin.buds.SimulatedBuds;
import standin.location.FusedLocationStandIn;
import standin.parse.ParseServerStandIn;
import unnamed.LocationAcquirer;
import unnamed.PlaceType;

/**
 * Where the user is, as smart suggest tracks it from the fused location's stand-in, with the places
 * engine of the user signed in.
 */
@RunWith(RobolectricTestRunner.class)
public class SmartSuggestPlaceTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private com.melsazo.here.ble.HereOneDevice device;

    @Before
    public void setUp() throws Exception {
        // Background tasks left from an earlier test are stopped before the app starts; buds are
        // connected and audio recording granted for every test.
        SmartSuggestManager.stopSSBackgroundTasks();
        org.robolectric.shadows.ShadowChoreographer.setPaused(true);
        TestApp.start();
        device = TestApp.connectBuds(SimulatedBuds.install(app));
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
    }

    /** The contexts sent to the smart-suggest engine, which still gets each of them. */
    @SuppressWarnings("unchecked")
    private List<Map<String, Object>> contextsSent() throws ReflectiveOperationException {
        // A CopyOnWriteArrayList, so the waits below can read it while update calls append to it.
        final List<Map<String, Object>> sent = new CopyOnWriteArrayList<>();
        Field field = HereOneApp.class.getDeclaredField("smartSuggestEngine");
        field.setAccessible(true);
        final SmartSuggestEngine engine = (SmartSuggestEngine) field.get(HereOneApp.getInstance());
        // Proxy.newProxyInstance needs SmartSuggestEngine to be an interface; the proxy keeps the
        // original engine and invokes each method on it with the same arguments, first copying the
        // argument of update into sent.
        field.set(HereOneApp.getInstance(), Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{SmartSuggestEngine.class},
                (proxy, method, args) -> {
                    if (method.getName().equals("update")) sent.add((Map<String, Object>) args[0]);
                    return method.invoke(engine, args);
                }));
        // Updates made before the field is replaced are not recorded, so the test installs this
        // before starting the background tasks.
        return sent;
    }

    @SuppressWarnings("unchecked")
    private static String placeIds(Map<String, Object> context) {
        Map<String, Object> location = (Map<String, Object>) context.get("location");
        StringBuilder ids = new StringBuilder();
        if (location.get("currentPlace") != null) ids.append(((Map<String, Object>) location.get("currentPlace")).get("place_id"));
        for (Map<String, Object> place : (List<Map<String, Object>>) location.getOrDefault("nearbyPlaces", Collections.emptyList())) {
            ids.append(" ").append(place.get("place_id"));
        }
        return ids.toString();
    }

    private static Location at(double latitude) {
        // Longitude is fixed, so two fixes differ only in latitude: 40.7416 minus 40.7411 is
        // 0.0005 degrees, about 55 m at roughly 111 km per degree.
        Location location = new Location("fused");
        location.setLatitude(latitude);
        location.setLongitude(-73.9897);
        return location;
    }

    @Test
    public void theFixAndItsAddressAreTrackedTheUserPicksAPlaceTagsHomeAndTheContextIsSent() throws Exception {
        ParseServerStandIn.start();
        TestApp.signUp("grace@example.com", "places1");
        List<Map<String, Object>> sent = contextsSent();
        // Started, stopped and started again, the acquirer tracks the fixes.
        SmartSuggestManager.startSSBackgroundTasks();
        SmartSuggestManager.stopSSBackgroundTasks();
        SmartSuggestManager.startSSBackgroundTasks();
        // The acquirer's private geocoder is reached by reflection and its Robolectric shadow made
        // to answer every lookup with this one address, before the first fix is set.
        Field geocoder = LocationAcquirer.class.getDeclaredField("geocoder");
        geocoder.setAccessible(true);
        Address address = new Address(Locale.US);
        address.setAddressLine(0, "1 Main St, Springfield");
        shadowOf((Geocoder) geocoder.get(LocationAcquirer.getInstance())).setFromLocation(Collections.singletonList(address));
        // At the cafe of the places data, 55 m from its gym, once: the user stays.
        FusedLocationStandIn.setLocation(at(40.7411));
        // All four parts must hold at one poll: the fix stored, its address looked up, at least
        // one context sent, and the latest one naming cafe-1 as the current place.
        waitUntil("the fix, its address and the engine's places in the context sent", 20, () ->
                LocationAcquirer.getCurrentLocation() != null && LocationAcquirer.getCurrentLocation().getLatitude() == 40.7411
                    && "1 Main St, Springfield".equals(LocationAcquirer.getState().getAddressLine())
                    && !sent.isEmpty() && "cafe-1 cafe-1 gym-1".equals(placeIds(sent.get(sent.size() - 1))));
        // One fix at the gym makes it the current place.
        FusedLocationStandIn.setLocation(at(40.7416));
        // Only the latest context is compared; gym-1 current with gym-1 and cafe-1 nearby shows
        // the nearby order has switched to the gym first.
        waitUntil("the gym in the context sent", 20, () -> "gym-1 gym-1 cafe-1".equals(placeIds(sent.get(sent.size() - 1))));

        // Something to suggest, so the list with its place title shows.
        HereOneApp.getInstance().getSmartSuggestEngine().processAudioChunk(SmartSuggestTest.tone(200));
        SmartSuggestActivity smartSuggest = open(SmartSuggestActivity.class, SmartSuggestActivity.getNavigationIntent(app));
        // Clicking the title of the suggestion list opens the place picker in the same fragment
        // container.
        click(shown(smartSuggest, R.id.fragment_root), R.id.title);
        waitUntil("the place picker", 5, () -> shown(smartSuggest, R.id.fragment_select_place_root) != null);
        // The user searches the places nearby and picks the cafe.
        android.view.View picker = shown(smartSuggest, R.id.fragment_select_place_root).getView();
        ((android.widget.EditText) picker.findViewById(R.id.search_bar)).setText("cafe");
        android.support.v7.widget.RecyclerView places = (android.support.v7.widget.RecyclerView) picker.findViewById(R.id.places_list);
        // Typing cafe narrows the places list to one row, which is tapped and becomes the state's
        // place name.
        waitUntil("the cafe found", 10, () -> places.getAdapter() != null && places.getAdapter().getItemCount() == 1);
        TestApp.tap(TestApp.item(places, 0).findViewById(R.id.root));
        assertEquals("Corner Cafe", LocationAcquirer.getState().getPlaceName());

        // Then tags where they are as home.
        click(shown(smartSuggest, R.id.fragment_root), R.id.title);
        waitUntil("the place picker again", 5, () -> shown(smartSuggest, R.id.fragment_select_place_root) != null);
        // The picker is opened again and its home control tags the current state as
        // PlaceType.Home.
        click(shown(smartSuggest, R.id.fragment_select_place_root), R.id.home);
        assertEquals(PlaceType.Home, LocationAcquirer.getState().getPlaceType());

        // With the airplane filter turned on, the context sent every 10 s says so: it is no
        // longer suggested.
        com.melsazo.here.model.interfaces.DeviceUtils.applyFilter(device, TestApp.filter("airplane"), null);
        // The limit of 15 leaves room for one 10 s send after the filter is applied.
        waitUntil("the suggestion withdrawn", 15, () -> HereOneApp.getInstance().getSmartSuggestEngine().getLatestSuggestions().isEmpty());
    }
}
