/*
 * Drives the places engine the way the app does. setUp starts the test backend and app, signs up a
 * user, starts the LocationAcquirer singleton, and polls until FactualEngine's instance reports
 * STARTED. The tests reach private fields by reflection. moveTo feeds a fix straight into the
 * location driver's listener, then waits until the driver's event handler has processed it. The
 * three tests cover place lookup and candidates at a fix, circumstance evaluation and arrival, and
 * place verification, device id and background mode. The last of these is checked through
 * ShadowEngineNative's record for the engine's native handle.
 */
package com.dalnelin.engine;

import static com.melsazo.hereone.TestApp.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.location.Location;

import com.dalnelin.engine.api.CircumstanceInitiator;
import com.dalnelin.engine.api.FactualCircumstance;
import com.dalnelin.engine.api.FactualCircumstanceListener;
import com.dalnelin.engine.api.FactualEngineError;
import com.dalnelin.engine.api.FactualPlacesListener;
import com.melsazo.hereone.TestApp;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import standin.engine.ShadowEngineNative;
import standin.parse.ParseServerStandIn;
import unnamed.LocationAcquirer;
import unnamed.LocationDriverLocationListener;
import unnamed.NativeEngineFacade;

/**
 * The places engine, started as the location acquirer starts it, on the engine-core stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class PlacesEngineTest {

    /** Where the places data puts its cafe, and its gym 56 m north. */
    private static final double CAFE_LATITUDE = 40.74110, GYM_LATITUDE = 40.74160, LONGITUDE = -73.98970;

    /**
     * The engine created by the acquirer in setUp, shared by each test.
     */
    private FactualEngine engine;

    /**
     * Looks the field up only on the object's runtime class. A field declared in a superclass
     * would raise NoSuchFieldException.
     */
    private static Object field(Object owner, String name) throws ReflectiveOperationException {
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    /**
     * Fixes share the test longitude, have an accuracy of 5 and carry the current time, so only
     * latitude varies between places.
     */
    private static Location at(double latitude) {
        Location location = new Location("fused");
        location.setLatitude(latitude);
        location.setLongitude(LONGITUDE);
        location.setAccuracy(5);
        location.setTime(System.currentTimeMillis());
        return location;
    }

    /**
     * A fix as the location driver's LOST client hands it on, taken by the engine: its event
     * thread has handled what was queued before this returns.
     */
    private void moveTo(double latitude) throws Exception {
        // The driver is reached through the core's private locationDriver field, and its listener
        // through the driver's own private field.
        Object driver = field(FactualEngine.getCore(engine), "locationDriver");
        ((LocationDriverLocationListener) field(driver, "listener")).onLocationChanged(at(latitude));
        // The latch's countDown is posted to the same handler after the fix. Because a Handler
        // runs its posts in order, the latch trips only once the earlier work has run.
        java.util.concurrent.CountDownLatch handled = new java.util.concurrent.CountDownLatch(1);
        ((android.os.Handler) field(com.dalnelin.engine.driver.LocationDriver.getEventController(
                (com.dalnelin.engine.driver.LocationDriver) driver), "eventDispatcher")).post(handled::countDown);
        // After 10 seconds without the handler reaching the latch, the test fails instead of
        // hanging.
        assertTrue(handled.await(10, java.util.concurrent.TimeUnit.SECONDS));
    }

    @Before
    public void setUp() throws Exception {
        ParseServerStandIn.start();
        TestApp.start();
        // The engine is started only after a signed-up user exists.
        TestApp.signUp("ada@example.com", "engine1");
        // The acquirer is started once a process; so is the engine it starts.
        LocationAcquirer.getInstance().start();
        // The null check comes first, so getCore is never called on a missing instance. STARTED is
        // then polled, because startup finishes asynchronously.
        waitUntil("the engine started", 10, () -> FactualEngine.getInstance() != null
                && FactualEngine.getCore(FactualEngine.getInstance()).getEngineState() == EngineStatus.STARTED);
        engine = FactualEngine.getInstance();
    }

    @Test
    public void theAcquirersEngineStartsAndFindsThePlacesAtTheFix() throws Exception {
        LocationAcquirer acquirer = LocationAcquirer.getInstance();
        // The acquirer's private engine field is set only once it has been told of the start.
        // Identity with the same instance is what is checked.
        waitUntil("the acquirer told of the start", 10, () -> {
            try {
                return field(acquirer, "engine") == engine;
            } catch (ReflectiveOperationException e) {
                // The checked reflection exception is rethrown unchecked, because the lambda only
                // returns a boolean.
                throw new IllegalStateException(e);
            }
        });
        // The engine is given the fix before the acquirer's callback, so the lookup the callback
        // triggers has a location.
        moveTo(CAFE_LATITUDE);
        // The acquirer's own fix asks the engine for the candidates around it.
        ((com.google.android.gms.location.LocationListener) field(acquirer, "locationCallbacks")).onLocationChanged(at(CAFE_LATITUDE));
        // The place name is polled, because the acquirer's state updates asynchronously.
        waitUntil("the place at the fix", 10, () -> "Corner Cafe".equals(LocationAcquirer.getState().getPlaceName()));

        final List<JSONObject> responses = new ArrayList<>();
        engine.getPlaceCandidates(new FactualPlacesListener() {
            @Override
            public void onPlacesError(FactualEngineError error) {
            }

            @Override
            public void onPlacesResponse(JSONObject response) {
                responses.add(response);
            }
        });
        waitUntil("the candidates", 10, () -> !responses.isEmpty());
        // The park, 500 m away, is too far to be a candidate.
        assertEquals(2, responses.get(0).getJSONArray("places").length());
        // Two places come back; the gym is second in the response, after the cafe, which is nearer
        // to the fix.
        assertEquals("gym-1", responses.get(0).getJSONArray("places").getJSONObject(1).getString("place_id"));
    }

    @Test
    public void circumstancesAreEvaluatedOnDemandAndOnArrivalAndReachTheirAction() throws Exception {
        final List<String> occurred = new ArrayList<>();
        final List<JSONObject> reports = new ArrayList<>();
        // Every circumstance below names "notify". All outcomes, including errors, land in the
        // occurred list.
        engine.registerAction("notify", new FactualCircumstanceListener() {
            @Override
            public void onCircumstanceError(FactualCircumstance circumstance, FactualEngineError error) {
                occurred.add(circumstance.getCircumstanceId() + " failed: " + error.error);
            }

            @Override
            public void onCircumstanceDebugReport(FactualCircumstance circumstance, JSONObject report) {
                reports.add(report);
            }

            @Override
            public void onCircumstanceOccurrence(FactualCircumstance circumstance) {
                // On-demand evaluations have no initiator, so their entries read "<id> null".
                occurred.add(circumstance.getCircumstanceId() + " " + circumstance.getInitiator());
            }
        });
        // The engine gets a location before the on-demand circumstance is evaluated.
        moveTo(CAFE_LATITUDE);
        engine.registerCircumstanceOnDemand("at-a-place", "(at any-factual-place)", "notify");
        engine.evaluateOnDemandCircumstance("at-a-place");
        waitUntil("the on-demand occurrence", 10, () -> occurred.contains("at-a-place null"));
        // The first debug report belongs to the on-demand evaluation, and it carries a true
        // result.
        assertTrue(reports.get(0).getBoolean("result"));

        // Disabled, it is not evaluated; an expression the engine does not know is an error.
        engine.disableCircumstance("at-a-place");
        engine.registerCircumstanceOnDemand("unknown", "(near the sea)", "notify");
        engine.evaluateAllOnDemandCircumstances();
        waitUntil("the unknown expression refused", 10, () -> occurred.contains("unknown failed: ENGINE_INTERNAL_ERROR"));
        // Only two entries so far: the disabled "at-a-place" did not fire a second time, and
        // "unknown" produced only its error.
        assertEquals(2, occurred.size());
        engine.unregisterCircumstance("unknown");

        // Arriving at a gym sets the notifier off once.
        engine.registerCircumstanceNotifier("gym", "(at (category-id 171))", CircumstanceInitiator.ARRIVING, "notify");
        // Two fixes at the gym. The first is the arrival; the second must not count as another
        // one.
        moveTo(GYM_LATITUDE);
        moveTo(GYM_LATITUDE);
        waitUntil("the arrival", 10, () -> occurred.contains("gym ARRIVING"));
        engine.unregisterCircumstance("gym");
        engine.unregisterAction("notify");
        // Three entries: the on-demand occurrence, the error, and one gym arrival.
        assertEquals(3, occurred.size());
    }

    @Test
    public void placesAreVerifiedTheDeviceKeepsItsIdAndTheEngineFollowsTheBackground() throws Exception {
        // The native handle is the key under which ShadowEngineNative records this engine's calls.
        long handle = ((NativeEngineFacade) FactualEngine.getCore(engine)).getNativeHandle();
        engine.verifyPlaces(new JSONObject().put("correct", true), Arrays.asList("cafe-1"));
        // The ids passed to verifyPlaces reach the native layer unchanged.
        assertEquals(Arrays.asList("cafe-1"), ShadowEngineNative.verified(handle));

        String deviceId = engine.getDeviceId();
        // The device id has a fixed length of 36, and repeated calls return the same value.
        assertEquals(36, deviceId.length());
        assertEquals(deviceId, engine.getDeviceId());

        // Background mode is enabled before the engine is switched into it.
        engine.setBackgroundEnabled(true);
        engine.setBackgroundMode();
        // The switch is polled rather than asserted, because the native state changes
        // asynchronously.
        waitUntil("running in the background", 10, () -> ShadowEngineNative.isRunningInBackground(handle));
        engine.setForegroundMode();
        waitUntil("back in the foreground", 10, () -> !ShadowEngineNative.isRunningInBackground(handle));
    }
}
