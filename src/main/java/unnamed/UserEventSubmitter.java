/*
 * Process-wide singleton that listens on the app's Otto bus for volume and filter-added events and
 * turns them into user events. It records those events with the smart-suggest engine on its own
 * background thread. start creates the HandlerThread and registers with the bus; stop quits the
 * thread and unregisters. Events arrive only between the two calls.
 */
package unnamed;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.melsazo.here.model.events.DeviceEvents;
import com.melsazo.hereone.HereOneApp;
import com.melsazo.hereone.timbre.events.ApplyFilterUserEvent;
import com.melsazo.hereone.timbre.events.SetVolumeUserEvent;
import com.melsazo.hereone.timbre.events.UserEvent;
import com.squareup.otto.Subscribe;

import java.text.DateFormat;
import java.util.Date;

public class UserEventSubmitter {
    private final static String TAG = UserEventSubmitter.class.getSimpleName();

    /**
     * The JVM creates the instance once, on the first getInstance call, through class
     * initialization.
     */
    static class SingletonHolder {
        final static UserEventSubmitter instance = new UserEventSubmitter();
    }

    public static UserEventSubmitter getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * Null while stopped; it is set by start and cleared by stop, and both run under the instance
     * lock.
     */
    private SubmitHandler handler;

    // Singleton
    private UserEventSubmitter() {
    }

    /**
     * A second start while running only logs. The handler is created before registering, so
     * subscribers have a handler to post to as soon as events arrive.
     */
    public synchronized void start() {
        if (handler != null) {
            Log.i(TAG, "User Event Submitter already started");
            return;
        }
        final HandlerThread t = new HandlerThread("UserEventSubmitter");
        t.start();
        handler = new SubmitHandler(t.getLooper());
        try {
            HereOneApp.getInstance().getModelComponent().getBus().register(this);
        } catch (IllegalArgumentException e) {
            Log.w(TAG, "Instance already registered with the bus");
        }
    }

    public synchronized void stop() {
        if (handler != null) {
            // Quitting the looper ends the background thread and drops any messages still queued.
            handler.getLooper().quit();
            handler = null;
        }
        // Unregisters even when start was never called, relying on the catch for that case.
        try {
            HereOneApp.getInstance().getModelComponent().getBus().unregister(this);
        } catch (IllegalArgumentException e) {
            Log.w(TAG, "Object not registered with the bus");
        }
    }

    private void submitEvent(UserEvent event) {
        // Message.obtain reuses a pooled message; the event travels in obj and is read back in
        // handleMessage.
        final Message msg = Message.obtain();
        msg.obj = event;
        handler.sendMessage(msg);
    }

    @Subscribe
    public void onDeviceVolumeChanged(DeviceEvents.VolumeChangedEvent event) {
        // The volume comes from the current device in the app model, not from the event object.
        submitEvent(new SetVolumeUserEvent(HereOneApp.getInstance().getModelComponent().getAppModel().getUsableOrDemoDevice().getVolume()));
    }

    // Submit an apply-filter event only when a filter was added.
    @Subscribe
    public void onFilterChanged(DeviceEvents.FiltersUpdatedEvent event) {
        if (event.mChangeType == DeviceEvents.FiltersUpdatedEvent.ChangeType.Added) {
            submitEvent(new ApplyFilterUserEvent(event.mFilter.getFilterId(), null));
        }
    }

    class SubmitHandler extends Handler {
        SubmitHandler(Looper l) {
            super(l);
        }

        @Override
        public void handleMessage(Message msg) {
            // Runs on the HandlerThread, so the engine call does not block the bus caller's
            // thread.
            HereOneApp.getInstance().getSmartSuggestEngine().recordUserEvent((UserEvent) msg.obj);
            Log.i(TAG, "Submitted user event for processing at " + DateFormat.getDateTimeInstance().format(new Date()));
        }
    }
}
