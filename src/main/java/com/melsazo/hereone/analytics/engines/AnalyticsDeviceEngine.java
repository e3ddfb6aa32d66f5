/*
 * Turns device events from the app's Otto bus into delayed analytics reports through a single
 * shared instance. Each @Subscribe handler maps an event to a report method, which builds an
 * argument map, often through a context factory, and passes it to reportDeviceEvent. That method
 * skips demo devices, adds firmware and current Bluetooth volume details, and hands the result to
 * scheduleReport. scheduleReport keeps one Timer per key in the timers map, so a repeated key
 * within the delay replaces the pending report and an opposite enabled/disabled key cancels both.
 * The instance receives events only after activate registers it on the bus.
 */
package com.melsazo.hereone.analytics.engines;

import android.content.Context;
import android.media.AudioManager;

import com.melsazo.here.ble.HereBlePayloadGenerator;
import com.melsazo.here.model.events.DeviceEvents;
import com.melsazo.here.model.interfaces.IAppModel;
import com.melsazo.here.model.interfaces.IDevice;
import com.melsazo.hereone.HereOneApp;
import com.melsazo.hereone.PreferenceManager;
import com.melsazo.hereone.analytics.contexts.AnalyticsDeviceConnectivityContextFactory;
import com.melsazo.hereone.analytics.contexts.AnalyticsDeviceGeneralContextFactory;
import com.melsazo.hereone.analytics.contexts.AnalyticsDeviceHWEventsContextFactory;
import com.melsazo.hereone.events.ResetVolumeEvent;
import com.melsazo.hereone.onboarding.OnboardingManager;
import com.squareup.otto.Subscribe;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * This class is responsible for monitoring the device event bus and report various events from that
 * to your favorite flavor of an {@link IAnalyticsEngine}.
 */
public class AnalyticsDeviceEngine extends AnalyticsBaseEngine {

    /**
     * Holder idiom: the instance is created when InstanceHolder is first initialised, which
     * happens on the first getInstance call, and class initialisation makes that creation happen
     * once.
     */
    static class InstanceHolder {
        static final AnalyticsDeviceEngine instance = new AnalyticsDeviceEngine();
    }

    public static AnalyticsDeviceEngine getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * Suffixes appended by toggledEventName and matched by scheduleReport to pair opposite toggle
     * reports.
     */
    private static String enabledSuffix = "_enabled";
    private static String disabledSuffix = "_disabled";


    private Context      context = HereOneApp.getInstance();
    private AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);

    private IAppModel appModel = HereOneApp.getInstance().getModelComponent().getAppModel();

    private OnboardingManager onboardingManager = OnboardingManager.getInstance();
    /**
     * Pending reports keyed by the forName passed to reportDeviceEvent; read and written under
     * this object's lock, both in scheduleReport and in each timer's task.
     */
    private Map<String, Timer> timers;

    private AnalyticsDeviceEngine() {
        super();
        // The bus comes from the app's model component; the engine is registered on it only when
        // activate is called.
        mBus = HereOneApp.getInstance().getModelComponent().getBus();
        timers = new HashMap<>();
        // Starts armed so the first drop to 5 or below is reported.
        lowBatteryArmed = true;
    }

    @Override
    public void reportEvent(String eventName, Map<String, String> args, boolean isPrivate) {
        // No-op.
    }

    /*
     * Event Bus Subscribers
     */

    @Subscribe
    public void onDeviceStateEvent(DeviceEvents.DeviceStateEvent event) {

        // A Connected state also sends the current battery level straight away; this path does not
        // update lastBatteryReportDate, so it does not reset the 3-minute throttle in
        // onBatteryLevelChangedEvent.
        switch (event.mStateEvent) {
            case Connected:
                reportBudsConnected(event.mDevice);
                reportBatteryLevel(event.mDevice);
                break;
            case Disconnected:
                reportBudsDisconnected(event.mDevice);
                break;
            case Usable:
                reportBudsBonded(event.mDevice);
                break;
            default:
                // Nothing...
                break;
        }
    }

    @Subscribe
    public void onDeviceBTCStateEvent(DeviceEvents.DeviceBTCStateEvent event) {

        switch (event.mStateEvent) {
            case Connected:
                reportBudsBondedBtc(event.mDevice);
                break;
            default:
                // Nothing...
                break;
        }
    }

    private Date lastBatteryReportDate;    // The last time we reported battery level.
    private boolean lowBatteryArmed;       // Whether a low battery report may be sent.
    @Subscribe
    public void onBatteryLevelChangedEvent(DeviceEvents.BatteryLevelChangedEvent event) {

        // Check for Low Battery Event.

        float batteryLevel = event.mDevice.getBatteryLevel();
        // Hysteresis: a low-battery report fires once when the level reaches 5 or below and rearms
        // only after it climbs above 10. For the levels 5, 4, 8, 11, 5, reports go out at the
        // first 5 and the last 5; 4 and 8 change nothing.
        if (batteryLevel <= 5 && lowBatteryArmed) {
            lowBatteryArmed = false;
            reportLowBattery(event.mDevice);
        } else if (batteryLevel > 10) {
            lowBatteryArmed = true;
        }

        // Report battery level no more than once every 3 minutes.

        Date now = new Date();
        // At most one report per 180,000 ms; the first event after creation always reports because
        // lastBatteryReportDate starts null.
        if (lastBatteryReportDate == null || now.getTime() - lastBatteryReportDate.getTime() > 3 * 60 * 1000) {

            lastBatteryReportDate = now;
            reportBatteryLevel(event.mDevice);
        }
    }

    @Subscribe
    public void onVolumeChangedEvent(DeviceEvents.VolumeChangedEvent event) {

        if (event.mArgs != null) {
            reportSetVolume(event.mArgs.mBackingMap, event.mDevice);
        }
    }

    @Subscribe
    public void onEffectsUpdatedEvent(DeviceEvents.EffectsUpdatedEvent event) {

        // reportSetEffect reads the enabled entry of the map, so this guard keeps it from being
        // handed a null map.
        if (event.mArgs != null) {
            reportSetEffect(event.mArgs.mBackingMap, event.mDevice);
        }
    }

    @Subscribe
    public void onFilterChanged(DeviceEvents.FiltersUpdatedEvent event) {

        if (event.mArgs != null) {
            reportSetFilter(event.mArgs.mBackingMap, event.mDevice);
        }
    }

    @Subscribe
    public void onEffectsResetEvent(DeviceEvents.EffectsResetEvent event) {

        if (event.mArgs != null) {
            reportResetEffect(event.mArgs.mBackingMap, event.mDevice);
        }
    }

    @Subscribe
    public void onEqChangedEvent(DeviceEvents.EqChangedEvent event) {

        if (event.mArgs != null) {
            reportSetEq(event.mArgs.mBackingMap, event.mDevice);
        }
    }

    @Subscribe
    public void onEqResetEvent(DeviceEvents.EqResetEvent event) {

        if (event.mArgs != null) {
            reportResetEq(event.mArgs.mBackingMap, event.mDevice);
        }
    }

    @Subscribe
    public void onBypassChangedEvent(DeviceEvents.BypassChangedEvent event) {

        Map<String, String> changes = null;
        // The event's map is copied rather than passed through. Without args, a map is built from
        // the device: method is hw_button_single_tap, and enabled is "true" only when the bypass
        // type is PASSTHROUGH_MODE.
        if (event.mArgs != null && event.mArgs.mBackingMap != null) {
            changes = new HashMap<>(event.mArgs.mBackingMap);
        }
        else {
            changes = new HashMap<>();
            changes.put("method", "hw_button_single_tap");
            boolean enabled = event.mDevice.getBypassType() == HereBlePayloadGenerator.BypassType.PASSTHROUGH_MODE;
            changes.put("enabled", (new Boolean(enabled)).toString());
        }
            
        reportSetBypass(changes, event.mDevice);
    }

    @Subscribe
    public void onResetVolumeEvent(ResetVolumeEvent event) {

        reportResetVolume(event.mContext);
    }

    @Subscribe
    public void onBondingFailedEvent(DeviceEvents.BondingFailedEvent event) {

        reportBudsBondingFailed(event.mDevice);
    }

    @Subscribe
    public void onReconnectionFailedEvent(DeviceEvents.ReconnectionFailedEvent event) {

        reportBudsReconnectionFailed(event.mDevice);
    }

    @Subscribe
    public void onHwVrVolumeChangedEvent(DeviceEvents.HwVrVolumeChangedEvent event) {

        // These hardware handlers pass null when the event has no args. reportVrGainLevel,
        // reportActivateAssistant and the telephony methods do not read the map, but
        // reportBypassHwTap and reportStreamAudioHw expect an enabled entry.
        reportVrGainLevel(event.mArgs != null ? event.mArgs.mBackingMap : null);
    }

    @Subscribe
    public void onAnEvDoubleTap(DeviceEvents.HwDoubleTapEvent event) {

        reportActivateAssistant(event.mArgs != null ? event.mArgs.mBackingMap : null);
    }

    @Subscribe
    public void onHwBypassEvent(DeviceEvents.HwBypassEvent event) {

        reportBypassHwTap(event.mArgs != null ? event.mArgs.mBackingMap : null);
    }

    @Subscribe
    public void onHwMusicPlaybackEvent(DeviceEvents.HwMusicPlaybackEvent event) {

        reportStreamAudioHw(event.mArgs != null ? event.mArgs.mBackingMap : null);
    }

    @Subscribe
    public void onHwCallStateIdleEvent(DeviceEvents.HwCallStateIdleEvent event) {

        reportStreamAudioTelephonyEnd(event.mArgs != null ? event.mArgs.mBackingMap : null);
    }

    @Subscribe
    public void onHwCallActiveEvent(DeviceEvents.HwCallActiveEvent event) {

        reportStreamAudioTelephonyStart(event.mArgs != null ? event.mArgs.mBackingMap : null);
    }

    /*
     * Report Event functions
     */

    private void reportBudsConnected(IDevice device) {

        // The connection origin is always settings here, unlike the bonding reports, which pick it
        // from onboarding state.
        String origin = "settings";

        Map<String, String> args = AnalyticsDeviceConnectivityContextFactory.getBudsConnectionChangedContext(true, origin, device.getId());
        reportDeviceEvent(timers, "buds_connection_changed",
                "buds_connection_changed", args, device);
    }

    private void reportBudsDisconnected(IDevice device) {

        String origin = "settings";

        Map<String, String> args = AnalyticsDeviceConnectivityContextFactory.getBudsConnectionChangedContext(false, origin, device.getId());
        reportDeviceEvent(timers, "buds_connection_changed",
                "buds_connection_changed", args, device);
    }

    private void reportBudsBonded(IDevice device) {

        // A bond made during onboarding is reported with origin onboarding; after onboarding
        // completes, it is reported with settings.
        String origin = onboardingManager.isOnboardingComplete() ?
                "settings" :
                "onboarding";

        Map<String, String> args = AnalyticsDeviceConnectivityContextFactory.getBudsBondedContext(origin, device.getId(), "ble");
        reportDeviceEvent(timers, "buds_bonded", "buds_bonded", args, device);
    }

    private void reportBudsBondedBtc(IDevice device) {

        String origin = onboardingManager.isOnboardingComplete() ?
                "settings" :
                "onboarding";

        Map<String, String> args = AnalyticsDeviceConnectivityContextFactory.getBudsBondedContext(origin, device.getId(), "btc");
        reportDeviceEvent(timers, "buds_bonded", "buds_bonded", args, device);
    }

    private void reportLowBattery(IDevice device) {

        reportDeviceEvent(timers, "low_battery", "low_battery", null, device);
    }

    private void reportBatteryLevel(IDevice device) {

        Map<String, String> args = AnalyticsDeviceGeneralContextFactory.getBatteryLevelContext(device.getBatteryLevel());
        reportDeviceEvent(timers, "battery_level",
                "battery_level", args, device);
    }

    private void reportSetVolume(Map<String, String> changes, IDevice device) {

        reportDeviceEvent(timers, "set_volume", "set_volume", changes, device);
    }

    private void reportResetVolume(Map<String, String> changes) {

        // ResetVolumeEvent carries no device, so the app model's usable or demo device is used; a
        // demo device leads to no report.
        IDevice device = HereOneApp.getInstance().getModelComponent().getAppModel().getUsableOrDemoDevice();
        reportDeviceEvent(timers, "reset_volume", "reset_volume", changes, device);
    }

    private void reportSetEffect(Map<String, String> changes, IDevice device) {

        // Per-effect key: when effect_uuid is present, the timer key is that uuid plus _enabled or
        // _disabled, so toggles of different effects are debounced separately while all are
        // reported as set_effect. Example: uuid X with enabled "true" gives key X_enabled.
        String key = changes.get("effect_uuid") != null
                ? changes.get("effect_uuid") : "set_effect";
        String value = toggledEventName(key, changes.get("enabled").equals(String.valueOf(true)));
        reportDeviceEvent(timers, value, "set_effect", changes, device);
    }

    private void reportSetFilter(Map<String, String> changes, IDevice device) {

        // Same keying as reportSetEffect, using filter_uuid and reported as set_filter.
        String key = changes.get("filter_uuid") != null
               ? changes.get("filter_uuid") : "set_filter";
        String value = toggledEventName(key, changes.get("enabled").equals(String.valueOf(true)));
        reportDeviceEvent(timers, value, "set_filter", changes, device);
    }

    private void reportResetEffect(Map<String, String> changes, IDevice device) {

        reportDeviceEvent(timers, "reset_effect", "reset_effect", changes, device);
    }

    private void reportSetEq(Map<String, String> changes, IDevice device) {

        reportDeviceEvent(timers, "set_eq", "set_eq", changes, device);
    }

    private void reportResetEq(Map<String, String> changes, IDevice device) {
        reportDeviceEvent(timers, "reset_eq", "reset_eq", changes, device);
    }

    private void reportSetBypass(Map<String, String> changes, IDevice device) {
        // Every bypass toggle shares the keys set_bypass_enabled and set_bypass_disabled, whether
        // it comes from the app or from the hardware tap.
        String value = toggledEventName("set_bypass", changes.get("enabled").equals(String.valueOf(true)));

        reportDeviceEvent(timers, value, "set_bypass", changes, device);
    }

    private void reportVrGainLevel(Map<String, String> changes) {

        reportDeviceEvent(timers, "set_vr_gain_level", "set_vr_gain_level", null, appModel.getUsableOrDemoDevice());
    }

    private void reportActivateAssistant(Map<String, String> changes) {

        // The double tap is reported as an assistant launch only when Bluetooth SCO is off.
        if (!isScoOn()) {
            Map<String, String> args = AnalyticsDeviceHWEventsContextFactory.getActivateVirtualAssistantContext("hw_button_double_tap", "google_now");
            reportDeviceEvent(timers, "activate_assistant", "activate_assistant", args, appModel.getUsableOrDemoDevice());
        }
    }

    private void reportBypassHwTap(Map<String, String> changes) {

        String enabled = changes.get("enabled");
        Map<String, String> args = AnalyticsDeviceGeneralContextFactory.getSetBypassContext(enabled.equals(String.valueOf(true)), "hw_button_single_tap");
        String value = toggledEventName("set_bypass", enabled.equals(String.valueOf(true)));
        reportDeviceEvent(timers, value, "set_bypass", args, appModel.getUsableOrDemoDevice());
    }

    private void reportStreamAudioHw(Map<String, String> changes) {

        String enabled = changes.get("enabled");
        String value = toggledEventName("stream_audio", enabled.equals(String.valueOf(true)));
        Map<String, String> args = AnalyticsDeviceHWEventsContextFactory.getStreamAudioContext("audio", enabled.equals(String.valueOf(true)), appModel.getUsableOrDemoDevice().getARVolume());
        reportDeviceEvent(timers, value, "stream_audio", args, appModel.getUsableOrDemoDevice());
    }

    private void reportStreamAudioTelephonyEnd(Map<String, String> changes) {

        String value = toggledEventName("stream_audio", false);
        Map<String, String> args = AnalyticsDeviceHWEventsContextFactory.getStreamAudioContext("telephony", false, appModel.getUsableOrDemoDevice().getARVolume());
        reportDeviceEvent(timers, value, "stream_audio", args, appModel.getUsableOrDemoDevice());
    }

    private void reportBudsBondingFailed(IDevice device) {

        // Failures before onboarding completes are tagged in_app rather than onboarding.
        String origin = onboardingManager.isOnboardingComplete() ?
                "settings" :
                "in_app";

        Map<String, String> args = AnalyticsDeviceConnectivityContextFactory.getBudsBondingFailedContext(origin, device.getId());
        reportDeviceEvent(timers, "buds_bonding_failed", "buds_bonding_failed", args, device);
    }

    private void reportBudsReconnectionFailed(IDevice device) {

        String origin = onboardingManager.isOnboardingComplete() ?
                "settings" :
                "in_app";

        Map<String, String> args = AnalyticsDeviceConnectivityContextFactory.getBudsReconnectionFailedContext(origin, device.getId());
        reportDeviceEvent(timers, "buds_reconnection_failed", "buds_reconnection_failed", args, device);
    }

    private void reportStreamAudioTelephonyStart(Map<String, String> changes) {

        String value = toggledEventName("stream_audio", true);
        Map<String, String> args = AnalyticsDeviceHWEventsContextFactory.getStreamAudioContext("telephony", true, appModel.getUsableOrDemoDevice().getARVolume());
        reportDeviceEvent(timers, value, "stream_audio", args, appModel.getUsableOrDemoDevice());
    }

    /*
     * Local support functions
     */

    private String currentVrGainLevel() {

        String result = null;

        // Set only while A2DP music or SCO is active; otherwise null is stored as the
        // vr_gain_level value. Maps the volume ratio linearly onto the configured streaming range
        // and truncates: with min 10, max 50 and ratio 0.5 the result is 10 + 0.5 * 40 = 30, sent
        // as "30".
        if (isA2dpStreaming() || isScoOn()) {
            float highEnd = appModel.getAppConfig().getStreamingConfig().getmMaxVolume();
            float lowEnd = appModel.getAppConfig().getStreamingConfig().getMinVolume();
            result = String.valueOf((int) (lowEnd + currentVolumeRatio() * (highEnd - lowEnd)));
        }
        return result;
    }

    private String currentVrGainLevelDbfs() {

        String result = null;

        if (isA2dpStreaming() || isScoOn()) {
            // The value sent is the 0-to-1 ratio itself, for example "0.5".
            result = String.valueOf(currentVolumeRatio());
        }
        return result;
    }

    private float currentVolumeRatio() {

        float result = 0;

        int streamType = -1;
        // A2DP streaming takes precedence over SCO when both hold; with neither, streamType stays
        // -1 and the ratio is 0.
        if (isA2dpStreaming()) {
            streamType = AudioManager.STREAM_MUSIC;
        }
        else if (isScoOn()) {
            streamType = 6; // Bluetooth SCO stream
        }

        if (streamType > -1) {
            float minVolume = 0;
            float maxVolume = audioManager.getStreamMaxVolume(streamType);
            float currentVolume = audioManager.getStreamVolume(streamType);
            // Current over maximum stream volume with a floor of 0: a volume of 6 on a stream
            // whose maximum is 15 gives 0.4.
            result = ((currentVolume - minVolume) / (maxVolume - minVolume));
        }

        return result;
    }

    private boolean isA2dpStreaming() {
        return audioManager.isBluetoothA2dpOn() && audioManager.isMusicActive();
    }

    private boolean isScoOn() {
        return audioManager.isBluetoothScoOn();
    }

    private void reportDeviceEvent(Map<String, Timer> timers, String forName, String reportedName, Map<String, String> changes, IDevice device) {

        // Demo devices are never reported. The changes are copied into a new map so the caller's
        // map is left untouched, and both vr_gain keys are always set, possibly to null.
        if (!device.isDemoDevice()) {

            Map<String, String> augmentedChanges = new HashMap<>();
            if (changes != null) {
                augmentedChanges.putAll(changes);
            }

            if (device.getFirmwareVersion() != null) {
                augmentedChanges.put("firmware_version", device.getFirmwareVersion());
            }

            augmentedChanges.put("vr_gain_level", currentVrGainLevel());
            augmentedChanges.put("vr_gain_level_dbfs", currentVrGainLevelDbfs());

            scheduleReport(timers, forName, reportedName, augmentedChanges);
        }
    }

    /**
     * Synchronized because each timer task also modifies timers under the same lock.
     */
    private synchronized void scheduleReport(final Map<String, Timer> timers, final String key, final String name, final Map<String, String> changes) {
        // Maybe cancel an existing timer/reporter.
        Timer existingTimer = timers.get(key);
        if (existingTimer != null) {
            timers.remove(key);
            existingTimer.cancel();
        }

        if (key.endsWith(enabledSuffix) || key.endsWith(disabledSuffix)) {
            // Accounts for both enabled/disabled events: an 'enabled' event cancels a pending
            // 'disabled' report and vice versa, and then nothing is scheduled.
            String[] pieces = key.split("_");
            // Takes the text after the last underscore as the suffix. Example: key
            // set_bypass_enabled gives suffix _enabled and base set_bypass, so the partner key
            // checked is set_bypass_disabled.
            String suffix = "_" + pieces[pieces.length - 1];
            String keyWithoutSuffix = key.substring(0, key.length() - suffix.length());

            if (suffix.equals(enabledSuffix)) {
                String disabledKey = keyWithoutSuffix + disabledSuffix;
                Timer disabledTimer = timers.get(disabledKey);
                if (disabledTimer != null) {
                    timers.remove(disabledKey);
                    disabledTimer.cancel();
                    return;
                }
            }

            if (suffix.equals(disabledSuffix)) {
                String enabledKey = keyWithoutSuffix + enabledSuffix;
                Timer enabledTimer = timers.get(enabledKey);
                if (enabledTimer != null) {
                    timers.remove(enabledKey);
                    enabledTimer.cancel();
                    return;
                }
            }
        }

        // otherwise schedule it
        final Timer timer = new Timer();
        // Each report gets its own Timer, and so its own background thread, stored under the key
        // so that a later call can cancel it.
        timers.put(key, timer);
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Sends under the reported name, not the key, then removes the map entry only if
                // it still points to this timer; a newer timer stored under the same key is left
                // in place.
                reportEvent(name, changes, false);
                synchronized (AnalyticsDeviceEngine.this) {
                    Timer timerRef = timers.get(key);
                    if (timerRef == timer) {
                        timers.remove(key);
                    }
                }
                // Cancelling ends this Timer's background thread once its single task has run.
                timer.cancel();
            }
        }, getReportDelaySeconds() * 1000);
    }

    private int getReportDelaySeconds() {
        int seconds = HereOneApp.getInstance().getModelComponent().getAppModel().getAppConfig().getLogEventLagTimerInterval();
        // Delay in seconds: the configured log-event lag interval, or 1 second when fast analytics
        // logging is on in preferences. scheduleReport multiplies it by 1000 for Timer.schedule.
        return !PreferenceManager.getInstance().getUseFastAnalyticsLogging() ? seconds : 1;
    }

    private String toggledEventName(String base, boolean enabled) {

        // Example: base set_bypass with enabled false gives set_bypass_disabled.
        return enabled ? base + enabledSuffix : base + disabledSuffix;
    }
}
