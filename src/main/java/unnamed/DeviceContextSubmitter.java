/*
 * Runs a self-rescheduling loop on its own HandlerThread that gathers the signed-in user id, the
 * current device state and the current location. Each piece is converted to a plain map through
 * Gson, and all three are passed together to the smart suggest engine. start() creates the thread
 * and posts the first submit, stop() quits its looper and clears the handler, and requestSubmit()
 * posts an immediate submit while the loop runs. After each attempt the next is scheduled 10 s
 * later on success, or 2 s later when data is missing or an error occurs.
 */
package unnamed;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.melsazo.here.ble.HereOneDevice;
import com.melsazo.here.model.impl.DemoDevice;
import com.melsazo.here.model.interfaces.IDevice;
import com.melsazo.hereone.HereOneApp;
import com.melsazo.hereone.smartsuggest.model.SSDeviceState;
import com.melsazo.hereone.smartsuggest.model.SSLocation;
import com.melsazo.hereone.smartsuggest.model.SSUser;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.parse.ParseUser;

import java.lang.reflect.Type;
import java.text.DateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * Submits SSUser, SSDeviceState, and SSLocation to the smart suggest engine
 * if there is complete context available, otherwise retries shortly
 * until all is available
 */
public class DeviceContextSubmitter {

    private final static String TAG = DeviceContextSubmitter.class.getSimpleName();

    /**
     * Non-null exactly while the loop runs; start() and stop() use it as the running flag.
     */
    private SubmitHandler submitHandler;

    /**
     * INSTANCE is created when this holder class is first initialized, which happens on the first
     * getInstance() call, and JVM class initialization makes that happen once.
     */
    static class InstanceHolder {
        final static DeviceContextSubmitter INSTANCE = new DeviceContextSubmitter();
    }

    public static DeviceContextSubmitter getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private DeviceContextSubmitter() {}

    /**
     * Synchronized with stop() so concurrent calls cannot create two handler threads.
     */
    public synchronized void start() {
        if (submitHandler != null) {
            Log.i(TAG, "Device Context Submitter already started");
        } else {
            ensureHandlerThread();
            submitHandler.sendEmptyMessage(SubmitHandler.MSG_ID_SUBMIT);
        }
    }

    public synchronized void stop() {
        if (submitHandler != null) {
            // Quitting the looper ends the thread's message loop and drops any pending submits.
            submitHandler.getLooper().quit();
            submitHandler = null;
        }
    }

    /**
     * Does nothing when stopped; the immediate message runs ahead of the delayed one, and the
     * handler clears the queue before each pass.
     */
    public void requestSubmit() {
        if (submitHandler != null) {
            submitHandler.sendEmptyMessage(SubmitHandler.MSG_ID_SUBMIT);
        }
    }

    private void ensureHandlerThread() {
        if (submitHandler == null) {
            HandlerThread handlerThread = new HandlerThread("DeviceContextSubmitter");
            handlerThread.start();
            submitHandler = new SubmitHandler(handlerThread.getLooper());
        }
    }

    /**
     * Delay before the next pass after a successful submission.
     */
    private final static int SUBMIT_INTERVAL = 10000; // 10s
    /**
     * Shorter retry delay used when device state or location is missing or an exception was
     * thrown.
     */
    private final static int SUBMIT_DELAY_INTERVAL = 2000; // 2s

    private void submitContext() {
        int delay = SUBMIT_INTERVAL;
        try {
            // Drops any queued submit so the one scheduled in finally is the only pending one.
            submitHandler.removeMessages(SubmitHandler.MSG_ID_SUBMIT);
            // Falls back to the id "none" when nobody is signed in.
            final String userId = ParseUser.getCurrentUser() != null ?
                    ParseUser.getCurrentUser().getObjectId() : "none";
            final SSUser user = new SSUser(userId);

            final IDevice device = HereOneApp.getInstance().
                    getModelComponent().getAppModel().getUsableOrDemoDevice();
            // Only HereOneDevice and DemoDevice instances yield a state; any other device, or
            // none, leaves it null and forces the short retry.
            final SSDeviceState deviceState = device == null
                    || !(device instanceof HereOneDevice || device instanceof DemoDevice) ? null
                    : SSDeviceState.fromIDevice(device);

            final LocationState locationState = LocationAcquirer.getState();
            final SSLocation location;
            if (locationState.getLocation() != null) {
                SSLocation.Builder builder = new SSLocation.Builder();
                builder.withLocation(locationState.getLocation());

                if (locationState.resolvePlace() != null) {
                    builder.withCurrentPlace(locationState.resolvePlace());
                }

                if (locationState.getPlaces() != null) {
                    builder.withNearbyPlaces(locationState.getPlaces());
                }

                builder.withHomePlace(locationState.getHomePlace());
                builder.withWorkPlace(locationState.getWorkPlace());

                builder.withIsUserSelected(locationState.hasCurrentPlace());

                builder.withUseFakeLocation(false);

                // Only Home and Work set a flag; any other place type leaves both unset.
                switch (locationState.getPlaceType()) {
                    case Home:
                        builder.withIsHome(true);
                        break;
                    case Work:
                        builder.withIsWork(true);
                        break;
                }

                location = builder.build();
            } else {
                location = null;
            }

            // Gson serializes each object to JSON and parses it back as Map<String, Object>, so
            // the engine receives nested maps, lists and primitives, with numbers coming back as
            // Double.
            if (deviceState != null && location != null) {
                Gson gson = new GsonBuilder().create();
                Map<String, Object> map = new HashMap<>();
                Type typeofHashMap = new TypeToken<Map<String, Object>>(){}.getType();
                map.put("deviceState",
                        gson.fromJson(gson.toJson(deviceState), typeofHashMap));
                map.put("location",
                        gson.fromJson(gson.toJson(location), typeofHashMap));
                map.put("user",
                        gson.fromJson(gson.toJson(user), typeofHashMap));

                HereOneApp.getInstance().getSmartSuggestEngine().update(map);
                Log.d(TAG, "Submitted device context for processing at " +
                        DateFormat.getDateTimeInstance().format(new Date()));
            } else {
                delay = SUBMIT_DELAY_INTERVAL;
            }
        } catch (Exception e) {
            e.printStackTrace();
            delay = SUBMIT_DELAY_INTERVAL;
        } finally {
            // The field is read once into a local because stop() may clear it from another thread;
            // null means the loop was stopped, so nothing is rescheduled.
            SubmitHandler handler = submitHandler;
            if (handler != null) {
                handler.sendEmptyMessageDelayed(SubmitHandler.MSG_ID_SUBMIT, delay);
            }
        }
    }

    class SubmitHandler extends Handler {
        final static int MSG_ID_SUBMIT = 1;

        SubmitHandler(Looper looper) {
           super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_ID_SUBMIT:
                    // Clears duplicate submits, such as those from requestSubmit(), before running
                    // a single pass.
                    removeMessages(MSG_ID_SUBMIT);
                    submitContext();
                    break;
            }
        }
    }
}
