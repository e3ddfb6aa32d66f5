/*
 * Java-side handle to the native engine. The constructor builds the event controller, the network
 * and location drivers, the context info, the circumstance registry and a bridge, then creates the
 * native engine from them and keeps the returned handle. Most other methods forward to a static
 * EngineNative call with that handle. Listener registration stays in the Java-side registry, and
 * foreground or background changes go out as event-controller messages. start calls the native
 * start and then waits on the bridge with a timeout.
 */
package unnamed;

import android.content.Context;

import com.dalnelin.engine.ActionRegistry;
import com.dalnelin.engine.EngineNative;
import com.dalnelin.engine.EngineObserver;
import com.dalnelin.engine.EngineStatus;
import com.dalnelin.engine.api.EngineException;
import com.dalnelin.engine.api.FactualCircumstance;
import com.dalnelin.engine.api.FactualCircumstanceException;
import com.dalnelin.engine.api.FactualCircumstanceListener;
import com.dalnelin.engine.api.FactualPlacesListener;
import com.dalnelin.engine.driver.LocationDriver;
import com.dalnelin.engine.driver.NetworkDriver;
import com.dalnelin.engine.event.EventController;
import com.dalnelin.engine.event.EventType;
import com.dalnelin.engine.telemetry.ContextInfo;

import java.util.Date;
import java.util.List;

import org.json.JSONObject;

public class NativeEngineFacade {
    private final ActionRegistry circumstanceRegistry;
    private final EventController eventController;
    private final NetworkDriver networkDriver;
    private final LocationDriver locationDriver;

    private final CircumstanceEventHandler listenerBridge;
    private final ContextInfo contextInfo;

    /**
     * Handle returned by the native initializer, passed as the first argument of every
     * EngineNative call here.
     */
    private final long nativeEngineHandle;
    private final int noHandle = -1;
    private final String engineTag = "factual-engine";
    private EngineObserver engineListener;

    public NativeEngineFacade(Context context) {
        // The event controller is created first because both drivers and the bridge take it; the
        // native engine is initialized last, once every object it receives exists.
        eventController = new EventController();
        networkDriver = new NetworkDriver(context, eventController);
        locationDriver = new LocationDriver(context, eventController);
        contextInfo = new ContextInfo(context);
        circumstanceRegistry = new ActionRegistry();
        listenerBridge = new CircumstanceEventHandler(eventController, circumstanceRegistry);

        nativeEngineHandle = EngineNative.initializeNativeEngine(getEngineStoragePath(context), eventController, networkDriver, locationDriver, contextInfo);
    }

    public long getNativeHandle() {
        return nativeEngineHandle;
    }

    public String getEngineStoragePath(Context context) {
        // Appends the fixed tag to the app's private data directory, so a dataDir of
        // /data/user/0/app yields /data/user/0/app/factual-engine.
        return context.getApplicationInfo().dataDir + '/' + engineTag;
    }

    public void registerCircumstance(FactualCircumstance circumstance) throws FactualCircumstanceException {
        EngineNative.registerCircumstance(
                getNativeHandle(),
                circumstance.getCircumstanceId(),
                circumstance.getExpression(),
                circumstance.getInitiator().ordinal(),
                circumstance.getActionId()
        );
    }

    public void genPlaceCandidates(FactualPlacesListener listener) {
        EngineNative.genPlaceCandidates(getNativeHandle(), listener);
    }

    public void setListener(EngineObserver listener) {
        // Keeps the observer and also passes it to the bridge, which reports errors and info to it.
        this.engineListener = listener;
        listenerBridge.setListener(listener);
    }

    public void removeCircumstanceListener(String id) throws EngineException {
        // Adding and removing listeners touches only the Java-side registry, not the native
        // engine.
        circumstanceRegistry.unregister(id);
    }

    public void addCircumstanceListener(String id, FactualCircumstanceListener listener) {
        circumstanceRegistry.register(id, listener);
    }

    public void start(String apiKey, String userToken, Date timestamp) {
        // Uses a fixed 10000 as the wait timeout.
        startWithTimeout(apiKey, userToken, timestamp, 10000);
    }

    public void startWithTimeout(String apiKey, String userToken, Date timestamp, int timeoutMillis) {
        // timestamp must be non-null, because its epoch milliseconds are what the native side
        // receives.
        EngineNative.start(getNativeHandle(), apiKey, userToken, timestamp.getTime());
        listenerBridge.awaitStarted(timeoutMillis);
    }

    public void verifyPlaces(JSONObject feedback, List chainIds, List placeIds) throws EngineException {
        // Null id lists become empty arrays, so the native call never sees null. toArray with a
        // zero-length array returns a new String array sized to the list, and throws
        // ArrayStoreException if any element is not a String.
        String[] emptyStrings = new String[0];
        String[] correctedChains;
        String[] correctedPlaces;
        if (chainIds != null) {
            correctedChains = (String[]) chainIds.toArray(emptyStrings);
        } else {
            correctedChains = emptyStrings;
        }
        if (placeIds != null) {
            correctedPlaces = (String[]) placeIds.toArray(emptyStrings);
        } else {
            correctedPlaces = emptyStrings;
        }


        // feedback must be non-null, because it is turned into its JSON text here.
        EngineNative.verifyPlaces(getNativeHandle(), feedback.toString(), correctedChains, correctedPlaces);
    }

    public void setBackgroundEnabled(boolean enable) {
        EngineNative.setBackgroundEnabled(getNativeHandle(), enable);
    }

    public EngineStatus getEngineState() {
        // Converts the native integer state to an EngineStatus through fromValue.
        return EngineStatus.fromValue(EngineNative.getEngineState(getNativeHandle()));
    }

    public void registerOnDemandCircumstance(FactualCircumstance circumstance) throws FactualCircumstanceException {
        // Uses the same native registration as registerCircumstance but passes -1 in place of the
        // initiator ordinal, a value no enum ordinal can take.
        EngineNative.registerCircumstance(
                getNativeHandle(),
                circumstance.getCircumstanceId(),
                circumstance.getExpression(),
                -1,
                circumstance.getActionId()
        );
    }

    public void unregisterCircumstance(String cid) throws FactualCircumstanceException {
        EngineNative.unregisterCircumstance(getNativeHandle(), cid);
    }

    public void onEnterBackground() {
        // Background and foreground changes go out as messages through the event controller rather
        // than as a direct native call.
        eventController.sendCreatedNativeMessage(EventType.ENGINE_STATUS_BACKGROUND.getValue());
    }

    public void enableCircumstance(String circumstanceId) throws FactualCircumstanceException {
        EngineNative.enableCircumstance(getNativeHandle(), circumstanceId);
    }

    public void onEnterForeground() {
        eventController.sendCreatedNativeMessage(EventType.ENGINE_STATUS_FOREGROUND.getValue());
    }

    public void disableCircumstance(String circumstanceId) throws FactualCircumstanceException {
        EngineNative.disableCircumstance(getNativeHandle(), circumstanceId);
    }

    public void evaluateAllOnDemand() throws FactualCircumstanceException {
        EngineNative.evaluateAllOnDemandCircumstances(getNativeHandle());
    }

    public void evaluateOnDemandCircumstance(String cid) throws FactualCircumstanceException {
        EngineNative.evaluateOnDemandCircumstance(getNativeHandle(), cid);
    }

    public String getDeviceId() {
        return EngineNative.getDeviceId(getNativeHandle());
    }


}
