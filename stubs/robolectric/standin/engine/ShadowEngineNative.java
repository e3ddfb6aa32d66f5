/*
 * Stand-in for the engine-core native library, which can't be had here: a Robolectric shadow of
 * its JNI class that runs a small places engine in Java. It keeps each engine by its handle and
 * each message by its pointer, answers the messages its event controller hands it (location
 * fixes from the location driver, foreground and background), finds place candidates near the
 * fix the location driver delivers next (or the last one) in the places data of the places
 * driver's stand-in (com.dalnelin.driver.Factual), and evaluates registered circumstances against
 * them. It fetches no configuration and sends no telemetry. As the native engine does, it starts
 * its location driver when it starts (on a thread of its own, since the driver waits for its
 * client) and stops it when it stops; the driver's LOST client gets its fixes from the
 * fused-location stand-in (standin.location). Registered in robolectric.properties.
 *
 * A circumstance expression is "(at any-factual-place)", true at any candidate within
 * AT_METERS, or "(at (category-id N))", true at a candidate of that category; any other
 * expression is answered with ENGINE_INTERNAL_ERROR.
 */
package standin.engine;

import com.dalnelin.driver.Circle;
import com.dalnelin.driver.Factual;
import com.dalnelin.driver.Query;
import com.dalnelin.engine.api.EngineException;
import com.dalnelin.engine.api.FactualPlacesListener;
import com.dalnelin.engine.configuration.android.v2_16_0.Circumstance;
import com.dalnelin.engine.configuration.android.v2_16_0.Initiator;
import com.dalnelin.engine.driver.LocationDriver;
import com.dalnelin.engine.driver.NetworkDriver;
import com.dalnelin.engine.error.EngineError;
import com.dalnelin.engine.event.EventController;
import com.dalnelin.engine.event.EventType;
import com.dalnelin.engine.telemetry.ContextInfo;

import org.apache.thrift.TException;
import org.apache.thrift.TSerializer;
import org.apache.thrift.protocol.TBinaryProtocol;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@Implements(className = "com.dalnelin.engine.EngineNative", isInAndroidSdk = false)
public class ShadowEngineNative {

    /** How far candidates are looked for around the fix, and how near one must be to be "at" it. */
    static final double CANDIDATE_METERS = 100;
    static final double AT_METERS = 30;
    /** How often the location driver is asked for a fix, and how long it waits for its client. */
    static final long LOCATION_INTERVAL_MILLIS = 10_000, CONNECT_TIMEOUT_MILLIS = 5_000;
    /** How long a question for candidates waits for the driver's next fix. */
    static final long FIX_WAIT_MILLIS = 3_000;

    private static final Pattern CATEGORY = Pattern.compile("\\(at \\(category-id (\\d+)\\)\\)");

    static final class Engine {
        final String path;
        final EventController events;
        final LocationDriver locationDriver;
        int state; // an EngineStatus value
        boolean backgroundEnabled;
        boolean inBackground;
        double[] fix; // latitude, longitude, accuracy, time
        final Map<String, Registered> circumstances = new LinkedHashMap<>();
        final List<String> verified = new ArrayList<>();

        Engine(String path, EventController events, LocationDriver locationDriver) {
            this.path = path;
            this.events = events;
            this.locationDriver = locationDriver;
        }
    }

    static final class Registered {
        final String id;
        final String expression;
        final int initiation; // an Initiator value, or -1 on demand
        final String actionId;
        boolean enabled = true;
        boolean at;

        Registered(String id, String expression, int initiation, String actionId) {
            this.id = id;
            this.expression = expression;
            this.initiation = initiation;
            this.actionId = actionId;
        }
    }

    static final class Message {
        final long pointer;
        final int opCode;
        int errorCode;
        FactualPlacesListener listener;
        String candidates;
        byte[] circumstance;
        String report;
        double[] fix;

        Message(long pointer, int opCode) {
            this.pointer = pointer;
            this.opCode = opCode;
        }
    }

    static final Map<Long, Engine> engines = new HashMap<>();
    static final Map<Long, Message> messages = new HashMap<>();
    static final Map<Long, double[]> fixes = new HashMap<>();
    private static long next = 1;

    static synchronized long handle() {
        return next++;
    }

    @Implementation
    protected static void __staticInitializer__() {
    }

    @Implementation
    protected static synchronized long initializeNativeEngine(String path, EventController eventController,
            NetworkDriver networkDriver, LocationDriver locationDriver, ContextInfo info) {
        long handle = handle();
        engines.put(handle, new Engine(path, eventController, locationDriver));
        for (EventType type : new EventType[]{EventType.LOCATION_UPDATE, EventType.ENGINE_STATUS_FOREGROUND,
                EventType.ENGINE_STATUS_BACKGROUND}) {
            eventController.registerNativeHandler(type.getValue(), handle);
        }
        return handle;
    }

    @Implementation
    protected static void start(long nativePointer, String apiKey, String userId, long activationTime) {
        Engine engine = engines.get(nativePointer);
        synchronized (ShadowEngineNative.class) {
            engine.state = 2;
        }
        final LocationDriver driver = engine.locationDriver;
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    driver.startLocationUpdates(LOCATION_INTERVAL_MILLIS, CONNECT_TIMEOUT_MILLIS);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
            }
        }, "engine location").start();
        engine.events.sendCreatedNativeMessage(EventType.ENGINE_START_API_RESPONSE.getValue());
    }

    @Implementation
    protected static void stopEngine(long nativePointer) {
        Engine engine = engines.get(nativePointer);
        synchronized (ShadowEngineNative.class) {
            engine.state = 0;
        }
        engine.locationDriver.stopLocationUpdates();
        engine.events.sendCreatedNativeMessage(EventType.ENGINE_STOP_API_RESPONSE.getValue());
    }

    @Implementation
    protected static synchronized int getEngineState(long nativePointer) {
        return engines.get(nativePointer).state;
    }

    /**
     * One id per install: made on first use and kept in the engine's storage.
     */
    @Implementation
    protected static synchronized String getDeviceId(long nativePointer) {
        File file = new File(engines.get(nativePointer).path, "device_id");
        try {
            if (!file.exists()) {
                file.getParentFile().mkdirs();
                Files.write(file.toPath(), UUID.randomUUID().toString().getBytes(StandardCharsets.UTF_8));
            }
            return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    @Implementation
    protected static synchronized void setLocationOverride(long nativePointer, double latitude, double longitude) {
        engines.get(nativePointer).fix = new double[]{latitude, longitude, 0, System.currentTimeMillis()};
    }

    @Implementation
    protected static synchronized void unsetLocationOverride(long nativePointer) {
        engines.get(nativePointer).fix = null;
    }

    @Implementation
    protected static synchronized void setBackgroundEnabled(long nativePointer, boolean enabled) {
        engines.get(nativePointer).backgroundEnabled = enabled;
    }

    /** Whether the engine was last told to run in the background, and is allowed to. */
    public static synchronized boolean isRunningInBackground(long nativePointer) {
        Engine engine = engines.get(nativePointer);
        return engine.inBackground && engine.backgroundEnabled;
    }

    @Implementation
    protected static synchronized void registerCircumstance(long nativePointer, String circumstanceId,
            String expression, int initiationOption, String circumstanceString) {
        engines.get(nativePointer).circumstances.put(circumstanceId,
                new Registered(circumstanceId, expression, initiationOption, circumstanceString));
    }

    @Implementation
    protected static synchronized void unregisterCircumstance(long nativePointer, String circumstanceString) {
        engines.get(nativePointer).circumstances.remove(circumstanceString);
    }

    @Implementation
    protected static synchronized void enableCircumstance(long nativePointer, String circumstanceString) {
        Registered circumstance = engines.get(nativePointer).circumstances.get(circumstanceString);
        if (circumstance != null) {
            circumstance.enabled = true;
        }
    }

    @Implementation
    protected static synchronized void disableCircumstance(long nativePointer, String circumstanceString) {
        Registered circumstance = engines.get(nativePointer).circumstances.get(circumstanceString);
        if (circumstance != null) {
            circumstance.enabled = false;
        }
    }

    @Implementation
    protected static void evaluateOnDemandCircumstance(long nativePointer, String circumstanceId) {
        Engine engine = engines.get(nativePointer);
        Registered circumstance;
        synchronized (ShadowEngineNative.class) {
            circumstance = engine.circumstances.get(circumstanceId);
        }
        if (circumstance != null && circumstance.initiation == -1 && circumstance.enabled) {
            evaluate(engine, circumstance);
        }
    }

    @Implementation
    protected static void evaluateAllOnDemandCircumstances(long nativePointer) {
        Engine engine = engines.get(nativePointer);
        List<Registered> onDemand = new ArrayList<>();
        synchronized (ShadowEngineNative.class) {
            for (Registered circumstance : engine.circumstances.values()) {
                if (circumstance.initiation == -1 && circumstance.enabled) {
                    onDemand.add(circumstance);
                }
            }
        }
        for (Registered circumstance : onDemand) {
            evaluate(engine, circumstance);
        }
    }

    /**
     * An on-demand evaluation sends its report, and the occurrence when the expression holds.
     */
    private static void evaluate(Engine engine, Registered circumstance) {
        JSONArray candidates = candidates(engine);
        Boolean holds = holds(circumstance.expression, candidates);
        Message report = message(EventType.API_CIRCUMSTANCE_DEBUG.getValue());
        report.circumstance = serialize(circumstance);
        try {
            report.report = new JSONObject().put("circumstance_id", circumstance.id)
                    .put("expression", circumstance.expression)
                    .put("result", holds == null ? JSONObject.NULL : holds)
                    .put("places", candidates).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        send(engine, report);
        if (holds == null || holds) {
            occurred(engine, report.circumstance, holds);
        }
    }

    /** The circumstance occurred, or, for an expression the engine does not know, failed. */
    private static void occurred(Engine engine, byte[] circumstance, Boolean holds) {
        Message occurred = message(EventType.API_CIRCUMSTANCE_OCCURRED.getValue());
        occurred.circumstance = circumstance;
        occurred.errorCode = holds == null ? EngineError.ENGINE_INTERNAL_ERROR.getValue() : 0;
        send(engine, occurred);
    }

    /** Null for an expression this engine does not know. */
    static Boolean holds(String expression, JSONArray candidates) {
        Matcher category = CATEGORY.matcher(expression == null ? "" : expression.trim());
        if (!"(at any-factual-place)".equals(expression) && !category.matches()) {
            return null;
        }
        for (int i = 0; i < candidates.length(); i++) {
            JSONObject place = candidates.optJSONObject(i);
            if (place.optDouble("distance") > AT_METERS) {
                continue;
            }
            if (!category.matches()) {
                return true;
            }
            JSONArray categories = place.optJSONArray("category_ids");
            for (int c = 0; categories != null && c < categories.length(); c++) {
                if (categories.optLong(c) == Long.parseLong(category.group(1))) {
                    return true;
                }
            }
        }
        return false;
    }

    private static byte[] serialize(Registered registered) {
        Circumstance circumstance = new Circumstance().setId(registered.id).setExpression(registered.expression)
                .setActionId(registered.actionId).setInitiator(Initiator.findByValue(registered.initiation));
        try {
            return new TSerializer(new TBinaryProtocol.Factory()).serialize(circumstance);
        } catch (TException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The places near the engine's last fix, nearest first, as the candidates response lists them. */
    static JSONArray candidates(Engine engine) {
        JSONArray places = new JSONArray();
        double[] fix;
        synchronized (ShadowEngineNative.class) {
            fix = engine.fix;
        }
        if (fix == null) {
            return places;
        }
        Query query = new Query().within(new Circle(fix[0], fix[1], CANDIDATE_METERS)).sortAsc("$distance");
        for (Map<String, Object> row : new Factual(null, null).fetch("places", query).getData()) {
            try {
                JSONObject place = new JSONObject().put("place_id", row.get("factual_id")).put("name", row.get("name"))
                        .put("distance", row.get("$distance")).put("latitude", row.get("latitude"))
                        .put("longitude", row.get("longitude"));
                List<Long> categories = new ArrayList<>();
                if (row.get("category_ids") instanceof List) {
                    for (Object id : (List<?>) row.get("category_ids")) {
                        categories.add(((Number) id).longValue());
                    }
                }
                places.put(place.put("category_ids", new JSONArray(categories)));
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        }
        return places;
    }

    /**
     * Answers for where the user is when asked, as an engine that requests a location for the
     * query does: on a thread of its own, with the first fix the location driver delivers at or
     * after the question, or with the last fix when none comes within FIX_WAIT_MILLIS.
     */
    @Implementation
    protected static void genPlaceCandidates(long nativePointer, final FactualPlacesListener listener) {
        final Engine engine = engines.get(nativePointer);
        final double[] asked;
        synchronized (ShadowEngineNative.class) {
            asked = engine.fix;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                answerPlaceCandidates(engine, listener, asked);
            }
        }, "engine places").start();
    }

    private static void answerPlaceCandidates(Engine engine, FactualPlacesListener listener, double[] asked) {
        Message response = message(EventType.API_PLACE_CANDIDATES_RESPONSE.getValue());
        response.listener = listener;
        synchronized (ShadowEngineNative.class) {
            long until = System.currentTimeMillis() + FIX_WAIT_MILLIS;
            try {
                while (engine.state == 2 && engine.fix == asked && System.currentTimeMillis() < until) {
                    ShadowEngineNative.class.wait(Math.max(1, until - System.currentTimeMillis()));
                }
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            if (engine.state != 2) {
                response.errorCode = EngineError.ENGINE_NOT_STARTED.getValue();
            } else if (engine.fix == null) {
                response.errorCode = EngineError.LOCATION_REQUEST_ERROR.getValue();
            }
        }
        if (response.errorCode == 0) {
            try {
                response.candidates = new JSONObject().put("places", candidates(engine)).toString();
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        }
        send(engine, response);
    }

    /**
     * The feedback must be a JSON object; the ids it names are kept as verified.
     */
    @Implementation
    protected static synchronized void verifyPlaces(long nativePointer, String placesRequest, String[] query_ids,
            String[] field_names) throws EngineException {
        try {
            new JSONObject(placesRequest);
        } catch (JSONException e) {
            throw new EngineException(EngineError.API_VERIFY_PLACES_ERROR, "the places feedback is not a JSON object");
        }
        engines.get(nativePointer).verified.addAll(Arrays.asList(query_ids));
    }

    /** The ids the engine was asked to verify, in order. */
    public static synchronized List<String> verified(long nativePointer) {
        return new ArrayList<>(engines.get(nativePointer).verified);
    }

    // Messages

    static synchronized Message message(int opCode) {
        Message message = new Message(handle(), opCode);
        messages.put(message.pointer, message);
        return message;
    }

    private static void send(Engine engine, Message message) {
        engine.events.sendNativeMessage(message.opCode, message.pointer);
    }

    @Implementation
    protected static synchronized long createNativeMessage(int opCode) {
        return message(opCode).pointer;
    }

    @Implementation
    protected static synchronized boolean destroyMessage(long nativePointer) {
        return messages.remove(nativePointer) != null;
    }

    /**
     * A message for one of the engine's own handlers: a fix moves it (and may set circumstances
     * off), and the app's state tells it whether it runs in the background.
     */
    @Implementation
    protected static void callMessageHandler(long nativePointer, long nativeMessagePointer) {
        Engine engine = engines.get(nativePointer);
        Message message;
        synchronized (ShadowEngineNative.class) {
            message = messages.get(nativeMessagePointer);
            if (message.opCode == EventType.ENGINE_STATUS_BACKGROUND.getValue()
                    || message.opCode == EventType.ENGINE_STATUS_FOREGROUND.getValue()) {
                engine.inBackground = message.opCode == EventType.ENGINE_STATUS_BACKGROUND.getValue();
                return;
            }
            engine.fix = message.fix;
            ShadowEngineNative.class.notifyAll();
        }
        JSONArray candidates = candidates(engine);
        List<Registered> notifiers = new ArrayList<>();
        synchronized (ShadowEngineNative.class) {
            for (Registered circumstance : engine.circumstances.values()) {
                if (circumstance.initiation != -1 && circumstance.enabled) {
                    notifiers.add(circumstance);
                }
            }
        }
        for (Registered circumstance : notifiers) {
            Boolean holds = holds(circumstance.expression, candidates);
            boolean at = holds != null && holds;
            boolean arrived = at && !circumstance.at;
            boolean departed = !at && circumstance.at;
            circumstance.at = at;
            if (holds == null || (circumstance.initiation == Initiator.ARRIVING.getValue() ? arrived : departed)) {
                occurred(engine, serialize(circumstance), holds);
            }
        }
    }

    @Implementation
    protected static synchronized FactualPlacesListener getPlacesListener(long nativeMessagePointer) {
        return messages.get(nativeMessagePointer).listener;
    }

    @Implementation
    protected static synchronized String getCandidatesResponse(long nativeMessagePointer) {
        return messages.get(nativeMessagePointer).candidates;
    }

    @Implementation
    protected static synchronized String getCircumstanceReport(long nativeMessagePointer) {
        return messages.get(nativeMessagePointer).report;
    }

    @Implementation
    protected static synchronized byte[] getCircumstanceBytesFromMessage(long nativeMessagePointer) {
        return messages.get(nativeMessagePointer).circumstance;
    }

    @Implementation
    protected static synchronized int getMessageErrorCode(long nativeMessagePointer) {
        return messages.get(nativeMessagePointer).errorCode;
    }
}
