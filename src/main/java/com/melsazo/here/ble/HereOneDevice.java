/*
 * Presents a left and a right earbud as one device. Every setting sent to the buds is stored in a
 * persisted state object: volumes, EQ, filters, effects, bypass, high SPL and per-bud info.
 * Characteristic reads come back through the two bud delegates into handleCharacteristicRead and
 * handleDeviceData, which update the per-bud state and post Otto events. Setters turn settings
 * into write operations that the payload dispatcher queues as serial groups, then persist the
 * state and post events. connect registers listeners and starts the buds left then right.
 * initializeForUse must follow, because volume, trimming and SPL code read the DeviceConfig it
 * stores, and it uses the saved device state id to decide whether to resend the full audio state.
 */
package com.melsazo.here.ble;

import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.Toast;

import bolts.CancellationToken;
import bolts.CancellationTokenSource;
import bolts.Continuation;
import bolts.Task;

import com.melsazo.here.ContextProvider;
import com.melsazo.here.Log;
import com.melsazo.here.Utils;
import com.melsazo.here.model.events.DeviceEvents;
import com.melsazo.here.model.impl.AppModel.AdaptiveConfig;
import com.melsazo.here.model.impl.BaseDevice;
import com.melsazo.here.model.impl.BiquadFilter;
import com.melsazo.here.model.impl.BiquadFilterGroup;
import com.melsazo.here.model.impl.DeviceConfig;
import com.melsazo.here.model.impl.EQReducer;
import com.melsazo.here.model.impl.EffectImpl;
import com.melsazo.here.model.impl.EqualizerConfig;
import com.melsazo.here.model.impl.FilterImpl;
import com.melsazo.here.model.impl.MutableBiquadFilter;
import com.melsazo.here.model.impl.MutableEqualizerConfig;
import com.melsazo.here.model.impl.MutableFilterImpl;
import com.melsazo.here.model.impl.PersistableState;
import com.melsazo.here.model.impl.TargetIdentifier;
import com.melsazo.here.model.interfaces.IBleManager;
import com.google.common.collect.ImmutableSet;
import com.google.gson.annotations.Expose;
import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import javax.inject.Inject;

import unnamed.DeviceCharacteristic;
import unnamed.DeviceCommand;

/**
 * One logical device backed by two bud connections. getPersistableState() is the single source of
 * stored settings, and almost every setter reads or writes it before building dispatcher
 * operations.
 */
public class HereOneDevice extends BaseDevice {

    private static final String logTag = HereOneDevice.class.getSimpleName();

    /**
     * Picks which BudState a read updates. getHereDeviceOrientation returns Unknown when the name
     * cannot be classified, and applyTrimming returns early for Unknown.
     */
    public enum DeviceOrientation {
        Left, Right, Unknown;
    }

    public enum PowerState {
        Awake, NapCharger, NapApp, DeepSleep, Standby, Reset, ExitLowBatt;

        /**
         * Maps a raw ordinal back to a constant by indexing the cached array; an index outside
         * 0..6 throws ArrayIndexOutOfBoundsException.
         */
        public static PowerState fromOrdinal(int i) {
            return cachedValues[i];
        }

        /**
         * Caching values() once avoids cloning the constants array on each fromOrdinal call. Enum
         * constants are built before this static field, so values() is already usable here.
         */
        private static PowerState[] cachedValues = PowerState.values();
    }

    public static class DevicePersistableState extends PersistableState {
        @Expose
        String mDeviceId;
        @Expose
        String mName;

        @Expose
        BudState mLeftBudState = new BudState();
        @Expose
        BudState mRightBudState = new BudState();
        @Expose
        boolean mIsInitialized = false;
        @Expose
        boolean mSpeakerEqEnabled;
        @Expose
        boolean mMicEqEnabled;
        @Expose
        boolean mAncEnabled;
        @Expose
        int mRightVolumeOffset;
        @Expose
        int mLeftVolumeOffset;
        @Expose
        int mVolume;
        @Expose
        int mTelephonyARVolume;
        @Expose
        int mARVolume;
        @Expose
        boolean mHighSplEnabledByUser;
        @Expose
        boolean mHighSplEnabled;
        /**
         * The SPL limits currently in force. operationsForHighSpl swaps it between the low and
         * high entries, and its normalization is added to every normalized volume sent to the
         * buds.
         */
        @Expose
        volatile DeviceConfig.SplLimitsConfig mSplLimitsConfig;
        /**
         * Carries the active filters, effects and EQ config that restoreAudioState replays.
         * mBackupFilter is a copy taken before the first filter is enabled and is swapped back in
         * by disableFilter when revert is requested.
         */
        @Expose
        MutableFilterImpl mDefaultFilter = new MutableFilterImpl();
        @Expose
        MutableFilterImpl mBackupFilter;
        /**
         * Last bypass type either set by the app or reported by a bud. setVolume does nothing
         * while this equals PASSTHROUGH_MODE.
         */
        @Expose
        HereBlePayloadGenerator.BypassType mBypassType;
        /**
         * True between sendDeviceStateIdReqToBuds and the first device state id reply. While it is
         * set, handleDeviceStateId treats the reply as the answer to that request rather than as
         * an unsolicited update.
         */
        @Expose
        public boolean mWaitingForDeviceStateRead;
        /**
         * Mirrors the dispatcher's parallel-transmit switch; connect and setForceSerialTx push it
         * into the dispatcher.
         */
        @Expose
        public boolean mForceSerialTx;
        /**
         * Not exposed for persistence; loadFromDefaultConfig overwrites it from the trimming
         * config every time it runs.
         */
        public boolean mTrimmingEnabled;
        /**
         * Wall-clock milliseconds of the last handleReconnect. The value -1 is treated there as
         * "never connected", which makes the delta Long.MAX_VALUE.
         */
        @Expose
        public long mLastConnectedTimeStamp;
        /**
         * Chooses the path in initializeForUse: when true, the buds are asked for their state id;
         * when false, a fresh handleReconnect runs.
         */
        @Expose
        public boolean mWasConnectedEarlier;
        @Expose
        String mSecondarySerialNumber;

        /**
         * Last value computed by getBatteryLevel; -1 means no reading yet.
         */
        private float batteryLevel = -1f;

        DevicePersistableState() {}

        DevicePersistableState(String deviceName) {
            mDeviceId = deviceName;
        }

        /**
         * Replaces each character outside the allowed letter, digit and punctuation set with an
         * underscore. For example, "AA:BB:CC" becomes "AA_BB_CC", because colons are not allowed.
         */
        public String sanitizeFilename(String name) {
            return name.replaceAll("[^a-zA-Z0-9-_\\.]", "_");
        }

        @Override
        protected String getPersistedArchivePath() {
            // Keys the archive by device id, so each pair of buds gets its own saved state.
            return "DevicePersistableState." + sanitizeFilename(mDeviceId);
        }

        @Override
        public void loadFromDefaultConfig(DeviceConfig config) {
            if (!mIsInitialized) {
                DeviceConfig.AcousticConfig acousticConfig = config.getAcousticConfig();
                mSplLimitsConfig = acousticConfig.getSplConfig().getLow();
                mAncEnabled = acousticConfig.isAncEnabled();
                mRightVolumeOffset = acousticConfig.getVolumeConfig().getVolumeOffset().
                        getDefaultVolumeOffsets().getRightOffset();
                mLeftVolumeOffset = acousticConfig.getVolumeConfig().getVolumeOffset().
                        getDefaultVolumeOffsets().getLeftOffset();
                mVolume = acousticConfig.getVolumeConfig().getDefaultValue();
                mTelephonyARVolume = acousticConfig.getVolumeConfig().getDefaultTelephonyValue();
                mIsInitialized = true;
            }
            // Runs on every call, so the trimming switch always follows the current config rather
            // than the stored state.
            this.mTrimmingEnabled = config.getAcousticConfig().
                    getTrimmingConfig().isEnabled();
        }

        public void setSecondarySerialNumber(String serialNumber) {
            mSecondarySerialNumber = serialNumber;
        }
    }

    /**
     * Per-bud info filled from characteristic reads. mBattLevel and mLastDeviceStateId start at -1
     * to mean not yet read.
     */
    public static class BudState {
        @Expose
        public String mSystemId;
        @Expose
        String mHardwareVersion;
        @Expose
        String mFirmwareVersion;
        @Expose
        String mSerialNumber;
        @Expose
        long mLastDeviceStateId = -1L;
        @Expose
        int mBattLevel = -1;
        @Expose
        float mAutomaticVolumeTrimming;
        /**
         * Boxed so null can mean "no trimming measurement yet". applyTrimming commits trimming
         * only when both buds have a non-null value here.
         */
        @Expose
        Float mVolTrimmingTemp;
    }

    /**
     * Receives every event this class posts through Utils.postEventInMainThread. connect registers
     * this object on it so onBtAvailabilityEvent is delivered; disconnect unregisters it.
     */
    @Inject Bus eventBus;

    @Inject HereOneDeviceHWAnalytics hwAnalytics;

    /**
     * Volatile so the double-checked lazy load in getPersistableState publishes a fully built
     * object to other threads.
     */
    private volatile DevicePersistableState persistableState;

    private final String leftBudAddress;
    private final String rightBudAddress;
    /**
     * Created once in the constructor by createBud. isValid, isConnected and getStateForBud test
     * them against null or compare their addresses.
     */
    private final HereOneBud rightBud, leftBud;
    private HereOnePayloadDispatcher payloadDispatcher;
    private boolean bypassAllowed;
    private DeviceConfig deviceConfig;
    /**
     * Chain started by connect; isConnecting reads it, so connect is expected to run before that
     * query.
     */
    private Task<Void> connectTask;
    private boolean reconnecting;
    /**
     * Token pair for the three-second guard started by sendDeviceStateIdReqToBuds. Cancelling the
     * source tells the guard that a reply arrived in time; the guard clears the token when it
     * finishes.
     */
    private CancellationToken deviceStateToken;
    private CancellationTokenSource deviceStateTokenSource;

    /**
     * Factory for one bud connection. One fixed address selects HereOneDemoBud and any other
     * address gets a HereOneBud. The address must be non-null because equals is called on it, and
     * subclasses may override this.
     */
    protected HereOneBud createBud(String address, HereOneBud.BudDelegate delegate) {
        HereOneBud bud;
        if (address.equals("DE:AD:BE:EF:DE:AD")) {
            bud = new HereOneDemoBud(address, delegate);
        } else {
            bud = new HereOneBud(address, delegate);
        }
        return bud;
    }

    /**
     * Delegate for the right bud. A disconnect while connecting tears down the whole device,
     * because both buds are needed; read and write failures go to the bonding check with their
     * status.
     */
    HereOneBud.BudDelegate rightBudListener = new HereOneBud.BudDelegate() {
        @Override
        public void onBudDisconnected(HereOneBud bud) {
            Log.w(logTag, "right bud disconnected during connection process");
            postReconnectionFailedIfReconnecting();
            disconnect(null);
        }

        @Override
        public void onCharacteristicReadFailed(HereOneBud bud, UUID uuid, int status) {
            checkLeftBondingFailed(status);
        }

        @Override
        public void onCharacteristicWriteFailed(HereOneBud bud, UUID uuid, int status) {
            checkRightBondingFailed(status);
        }

        @Override
        public void onCharacteristicRead(HereOneBud bud, byte[] value,
                DeviceCharacteristic characteristic) {
            // Tags the read as Right, so the shared handler updates mRightBudState.
            Log.d(logTag, "Read characteristic. right. type = " + characteristic);
            handleCharacteristicRead(DeviceOrientation.Right, characteristic, value);
        }
    };

    /**
     * Left-bud counterpart of rightBudListener. The only difference is the orientation passed to
     * handleCharacteristicRead, which decides that mLeftBudState is updated.
     */
    HereOneBud.BudDelegate leftBudListener = new HereOneBud.BudDelegate() {
        @Override
        public void onBudDisconnected(HereOneBud bud) {
            Log.w(logTag, "left bud disconnected during connection process");
            postReconnectionFailedIfReconnecting();
            disconnect(null);
        }

        @Override
        public void onCharacteristicReadFailed(HereOneBud bud, UUID uuid, int status) {
            checkLeftBondingFailed(status);
        }

        @Override
        public void onCharacteristicWriteFailed(HereOneBud bud, UUID uuid, int status) {
            checkRightBondingFailed(status);
        }

        @Override
        public void onCharacteristicRead(HereOneBud bud, byte[] value,
                DeviceCharacteristic characteristic) {
            // Tags the read as Left, so the shared handler updates mLeftBudState.
            Log.d(logTag, "Read characteristic. left. type = " + characteristic);
            handleCharacteristicRead(DeviceOrientation.Left, characteristic, value);
        }
    };

    /**
     * Posts ReconnectionFailedEvent only while the reconnecting flag set through setReconnecting
     * is true; otherwise a bud drop is reported only by the Disconnected state event from
     * disconnect.
     */
    private void postReconnectionFailedIfReconnecting() {
        if (reconnecting) {
            Utils.postEventInMainThread(new DeviceEvents.ReconnectionFailedEvent(this, null), eventBus);
        }
    }

    /**
     * Posts BondingFailedEvent only when the GATT status equals 15; every other failure status is
     * ignored here.
     */
    private void checkLeftBondingFailed(int status) {
        if (status == 15) {
            Utils.postEventInMainThread(new DeviceEvents.BondingFailedEvent(this, null), eventBus);
        }
    }

    /**
     * Same status test as checkLeftBondingFailed; both delegates call it for write failures.
     */
    private void checkRightBondingFailed(int status) {
        if (status == 15) {
            Utils.postEventInMainThread(new DeviceEvents.BondingFailedEvent(this, null), eventBus);
        }
    }

    /**
     * Routes a read by characteristic name. Info strings and battery go into the BudState chosen
     * by orientation, DEBUG payloads go to handleDeviceData, and CSR control replies become BTC
     * state events.
     */
    private void handleCharacteristicRead(DeviceOrientation o, DeviceCharacteristic characteristic,
            byte[] value) {
        HereOneDevice.BudState state = o == DeviceOrientation.Left ?
                getPersistableState().mLeftBudState : getPersistableState().mRightBudState;
        switch (characteristic.characteristicName) {
            case "BATTERY":
                // Masking with 0xFF turns the signed byte into 0..255. For example, byte -56
                // becomes 200 rather than a negative level.
                state.mBattLevel = ((int) value[0]) & 0xFF;
                Utils.postEventInMainThread(new DeviceEvents.BatteryLevelChangedEvent(this, null), eventBus);
                break;

            case "DEBUG":
                handleDeviceData(o, value);
                break;

            case "SystemId":
                // The raw bytes are decoded with the platform default charset. The state is
                // persisted and an info-updated event is posted, so settings screens refresh; the
                // three cases below follow the same steps.
                state.mSystemId = new String(value);
                getPersistableState().persistInBackground();
                Utils.postEventInMainThread(
                        new HereOneDeviceProvider.HereOneDeviceInfoUpdatedEvent(this),
                        eventBus);
                break;

            case "HwVer":
                state.mHardwareVersion = new String(value);
                getPersistableState().persistInBackground();
                Utils.postEventInMainThread(
                        new HereOneDeviceProvider.HereOneDeviceInfoUpdatedEvent(this),
                        eventBus);
                break;

            case "SrlNum":
                state.mSerialNumber = new String(value);
                getPersistableState().persistInBackground();
                Utils.postEventInMainThread(
                        new HereOneDeviceProvider.HereOneDeviceInfoUpdatedEvent(this),
                        eventBus);
                break;

            case "FwRev":
                state.mFirmwareVersion = new String(value);
                getPersistableState().persistInBackground();
                Utils.postEventInMainThread(
                        new HereOneDeviceProvider.HereOneDeviceInfoUpdatedEvent(this),
                        eventBus);
                break;

            case "CsrControlCommand":
                // Byte 0 selects the control command and byte 1 carries its result. For
                // IsBtcConnected, a value of 1 means connected and anything else means
                // disconnected.
                DeviceCommand cmd = DeviceCommand.fromValue(value[0]);
                switch (cmd) {
                    case IsBtcConnected:
                        boolean connected = value[1] == 1;
                        Toast.makeText(ContextProvider.get(), "BTC is connected to this device = " +
                                        connected,
                                Toast.LENGTH_SHORT).show();
                        Log.d(logTag, "BTC connected");
                        postDeviceBTCStateEvent(connected ?
                                DeviceEvents.DeviceBTCStateEvent.StateEvent.Connected :
                                DeviceEvents.DeviceBTCStateEvent.StateEvent.Disconnected, null);
                        break;

                    // Any other command echoed on this characteristic is reported as a BTC
                    // disconnect.
                    default:
                        Log.d(logTag, "BTC not connected");
                        postDeviceBTCStateEvent(DeviceEvents.DeviceBTCStateEvent.StateEvent.Disconnected, null);
                        break;
                }
                break;
        }
    }

    /**
     * Decodes a DEBUG notification. ByteBuffer is big-endian by default, and the first get()
     * consumes the command byte, so each case reads its arguments starting at position 1.
     */
    void handleDeviceData(DeviceOrientation o, byte[] data) {
        ByteBuffer b = ByteBuffer.wrap(data);

        byte intendedChar = b.get();

        switch (intendedChar) {

            // Bypass report: only a two-byte payload is accepted, with byte 1 as the bypass
            // ordinal. A changed value is stored and persisted. If bypass is currently not
            // allowed, NORMAL_MODE is written back to the buds, and setBypassEnabled compares
            // against the value just stored.
            case 40:
                if (data.length == 2) {
                    HereBlePayloadGenerator.BypassType newPendingBypassType =
                            HereBlePayloadGenerator.BypassType.fromOrdinal(b.get());
                    if (newPendingBypassType != getPersistableState().mBypassType) {
                        getPersistableState().mBypassType = newPendingBypassType;
                        getPersistableState().persistInBackground();
                        if (!isBypassAllowed()) {
                            setBypassEnabled(HereBlePayloadGenerator.BypassType.NORMAL_MODE, null);
                        }
                        Utils.postEventInMainThread(new DeviceEvents.BypassChangedEvent(this, null), eventBus);
                    }
                }
                break;

            // Analytics payload; the buffer is handed over already positioned after the command
            // byte.
            case 41:
                if (o == DeviceOrientation.Right)
                {
                    //only analytics received from right bud are used
                    hwAnalytics.notifyForAnalyticsPayloadData(b);
                }
                break;

            // Sub-command 4 carries a calibration RMS at absolute offset 2, and getInt(2) and
            // getFloat(2) ignore the buffer position. An all-ones word skips trimming; otherwise
            // the same four bytes are read as a float.
            case 22:
                int subCommand = b.get();

                switch (subCommand) {
                    case 4:
                        int measuredRms = b.getInt(2);
                        if (measuredRms != 0xFFFFFFFF) {
                            applyTrimming(o, b.getFloat(2));
                        }
                        break;
                }
                break;

            // Device state id reply or update, read as a big-endian int after the command byte.
            case 45:
                handleDeviceStateId(b, o);
                break;
        }
    }

    /**
     * Resolves a device state id. If a request is pending, the flag is cleared, the timeout guard
     * is cancelled, and that bud's stored id is compared: a mismatch resends the full audio state
     * through handleReconnect(true). An unsolicited id overwrites both buds' stored ids. The state
     * is persisted in both cases.
     */
    private void handleDeviceStateId(ByteBuffer b, DeviceOrientation o)
    {
        int deviceStateId = b.getInt();
        Log.d(logTag, "<Device> received last device state id " + deviceStateId);
        if (getPersistableState().mWaitingForDeviceStateRead) {
            getPersistableState().mWaitingForDeviceStateRead = false;
            // The guard task sets the token to null once it has fired, so the source is cancelled
            // only while the guard is still pending.
            if (deviceStateToken != null) {
                deviceStateTokenSource.cancel();
            }
            BudState bs = (o.equals(DeviceOrientation.Left)) ?
                    getPersistableState().mLeftBudState :
                    getPersistableState().mRightBudState;
            // For example, if stored id 7 and received id 9 differ, the bud's audio state is
            // assumed stale and everything is resent before the new id is stored.
            if (deviceStateId != bs.mLastDeviceStateId) {
                handleReconnect(true, null);
            }
            bs.mLastDeviceStateId = deviceStateId;
        } else {
            getPersistableState().mLeftBudState.mLastDeviceStateId = deviceStateId;
            getPersistableState().mRightBudState.mLastDeviceStateId = deviceStateId;
        }
        getPersistableState().persistInBackground();
    }

    /**
     * Derives a per-bud volume trimming from the outer mic RMS in the config minus the calibration
     * RMS. Only positive differences are scaled by the correction multiplier, and the result is
     * clamped to the negative and positive thresholds. Example: outer 10, calibration 4,
     * multiplier 0.5 gives 6 × 0.5 = 3. With outer 4 and calibration 10, the value stays -6 before
     * clamping. Requires deviceConfig, which initializeForUse sets.
     */
    void applyTrimming(DeviceOrientation o, float calibrationRms) {
        BudState state = null;
        float outerMicRms = 0;
        float adjustedCalibrationRms = 0;
        float correctionMultiplier =
                deviceConfig.getAcousticConfig().
                        getTrimmingConfig().getOuterMicCorrectionMultiplier();
        switch (o) {
            case Left:
                state = getPersistableState().mLeftBudState;
                outerMicRms = deviceConfig.getAcousticConfig().getOuterMicData().getLeftMeanRms();
                break;

            case Right:
                state = getPersistableState().mRightBudState;
                outerMicRms = deviceConfig.getAcousticConfig().getOuterMicData().getRightMeanRms();
                break;

            default:
                return;
        }

        adjustedCalibrationRms = outerMicRms - calibrationRms;
        if (adjustedCalibrationRms > 0) {
            adjustedCalibrationRms *= correctionMultiplier;
        }

        // The hardware version string must already have been read and must parse as a decimal
        // integer; null or non-numeric text makes Integer.valueOf throw NumberFormatException. A
        // calibration value of exactly 0 is also skipped.
        if (Integer.valueOf(state.mHardwareVersion) > 101  && calibrationRms != 0) {
            state.mVolTrimmingTemp =
                    Math.min(Math.max(adjustedCalibrationRms,
                                    deviceConfig.getAcousticConfig().getTrimmingConfig()
                                            .getAdjustmentThresholds().getNegative()),
                            deviceConfig.getAcousticConfig().getTrimmingConfig()
                                    .getAdjustmentThresholds().getPositive());
            // Trimming is committed only once both buds have reported a value and trimming is
            // enabled in config. Resending the stored volume then applies the new trimming,
            // because operationsToUpdateVolumeNormalized adds mAutomaticVolumeTrimming.
            if (deviceConfig.getAcousticConfig().getTrimmingConfig().isEnabled()
                    && getPersistableState().mLeftBudState.mVolTrimmingTemp != null
                    && getPersistableState().mRightBudState.mVolTrimmingTemp != null) {
                getPersistableState().mLeftBudState.mAutomaticVolumeTrimming =
                        getPersistableState().mLeftBudState.mVolTrimmingTemp;
                getPersistableState().mRightBudState.mAutomaticVolumeTrimming =
                        getPersistableState().mRightBudState.mVolTrimmingTemp;
                setVolume(getPersistableState().mVolume, null);
            }
        } else {
            Log.w(logTag, "Trimming not applied for " + o);
        }
    }

    /**
     * Injection runs first so eventBus and hwAnalytics exist. The buds must be created before
     * getPersistableState, which builds the archive id from getId and therefore from the bud
     * names. The secondary serial number is stored and persisted on every construction.
     */
    public HereOneDevice(String leftBudId,
            String rightBudId,
            String secondaryId) {
        ContextProvider.getModelComponent().inject(this);
        leftBudAddress = leftBudId;
        rightBudAddress = rightBudId;
        leftBud = createBud(leftBudId, leftBudListener);
        rightBud = createBud(rightBudId, rightBudListener);
        payloadDispatcher = new HereOnePayloadDispatcher(leftBud, rightBud);
        bypassAllowed = true;
        getPersistableState().setSecondarySerialNumber(secondaryId);
        getPersistableState().persistInBackground();
        // The audio receiver samples the current SCO state at construction; connect registers it
        // and disconnect unregisters it.
        stateReceiver = new AudioStateReceiver();
        bandOffsets = new HashMap<>();
    }

    @Override
    public boolean isValid() {
        // Always true after construction, because the constructor assigns both buds from
        // createBud.
        return rightBud != null && leftBud != null;
    }

    @Override
    public String getLeftName() {
        return leftBud.getName();
    }

    public String getLeftId() {
        return leftBudAddress;
    }

    @Override
    public String getRightName() {
        return rightBud.getName();
    }

    public String getRightId() {
        return rightBudAddress;
    }

    /**
     * Joins two ids with a colon. For example, "L1" and "R1" give "L1:R1"; if either is null the
     * result is just ":".
     */
    public static String getIdFromBudAddresses(String left, String right) {
        String id;
        if (left != null && right != null) {
            id = left + ":" + right;
        } else {
            id = ":";
        }
        return id;
    }

    @Override
    public String getId() {
        // Built from the bud names rather than the stored addresses, so the persisted archive
        // follows whatever names the buds report.
        return getIdFromBudAddresses(getLeftName(), getRightName());
    }

    @Override
    public String getName() {
        // Falls back to "leftName:rightName" when no user name is stored; initializeForUse stores
        // that default permanently.
        String name = getPersistableState().mName;
        if (TextUtils.isEmpty(name)) {
            name = getDefaultName();
        }
        return name;
    }

    @Override
    public List<EffectImpl> getSupportedEffects() {
        return ContextProvider.getModelComponent().getAppModel().getEffects();
    }

    @Override
    public List<FilterImpl> getSupportedFilters() {
        return ContextProvider.getModelComponent().getAppModel().getFilters();
    }

    @Override
    public Set<EffectImpl> getActiveEffects() {
        // Returns an immutable copy, so callers cannot change the filter's effect set and later
        // changes do not appear in the returned set.
        return ImmutableSet.copyOf(getPersistableState().mDefaultFilter.getEffects());
    }

    @Override public Set<FilterImpl> getActiveFilters() {
        return ImmutableSet.copyOf(getPersistableState().mDefaultFilter.getFilters());
    }

    @Override
    public EqualizerConfig getEqualizerConfig() {
        // A missing EQ config is rebuilt by resetEqualizer. That also queues EQ writes to the buds
        // and posts EqResetEvent, so this getter can have side effects.
        if (getPersistableState().mDefaultFilter.getEqualizerConfig() == null) {
            resetEqualizer(false, null);
        }
        return getPersistableState().mDefaultFilter.getEqualizerConfig();
    }

    /**
     * Updates one EQ band and sends only that band's slots. Fourteen slots are split as band 0 at
     * slot 0, bands 1 to 3 at four slots each starting at 1, 5 and 9, and band 4 at slot 13. The
     * config is changed before the switch, so an unlisted band is changed in memory but nothing is
     * sent or persisted.
     */
    @Override
    public void setEqBiquads(int band, BiquadFilterGroup biquadFilterGroup,
            @Nullable DeviceEvents.EventArgs eventArgs) {
        int start = 0, count = 1;
        DeviceCharacteristic characteristic = null;
        MutableEqualizerConfig config = getPersistableState().mDefaultFilter.getEqualizerConfig();
        config.setBandFilters(band, biquadFilterGroup);
        switch (band) {
            case 0:
                start = 0;
                count = 1;
                characteristic = DeviceCharacteristic.EqBand0;
                break;
            case 1:
                start = 1;
                count = 4;
                characteristic = DeviceCharacteristic.EqBand1;
                break;
            case 2:
                start = 5;
                count = 4;
                characteristic = DeviceCharacteristic.EqBand2;
                break;
            case 3:
                start = 9;
                count = 4;
                characteristic = DeviceCharacteristic.EqBand3;
                break;
            case 4:
                start = 13;
                count = 1;
                characteristic = DeviceCharacteristic.EqBand4;
                break;
        }
        if (characteristic != null) {
            getPersistableState().persistInBackground();
            // Operations are built from the config's band after setBandFilters, so the sent
            // coefficients match the stored ones.
            List<Operation> operations = operationsForGroupRange(
                    config.getBands().get(band), band, start, count, config.getApplicationMode());
            payloadDispatcher.queueSerialOperationsGroup(characteristic, operations);

            Utils.postEventInMainThread(
                    new DeviceEvents.EqChangedEvent(this, eventArgs),
                    eventBus);
        }
    }

    /**
     * Per-bud offset snapshot taken by enableFilter. It is reused when a filter brings no EQ of
     * its own, and written into the backup filter by disableFilter so offsets survive a revert.
     */
    private Map<TargetIdentifier, ArrayList<Float>> bandOffsets;

    /**
     * Builds one serial EQ group with every band for the left bud, then every band for the right
     * bud, each tagged with PASSTHROUGH_MODE bypass bits. It ends with a device-state-ready packet
     * to the bypass-state characteristic, so the buds receive all coefficients before that final
     * packet.
     */
    @Override
    public void updateBypassStateWithPLPOffsets() {
        MutableEqualizerConfig config = getPersistableState().mDefaultFilter.getEqualizerConfig();
        List<Operation> operations = new ArrayList<>();

        for (int i = 0; i < config.getBands().size(); i++) {

           operations.addAll(
                   operationsForBypassGroup(config.biquadFilterGroupForOnlyOneBud(
                                   TargetIdentifier.left, i), getBandStartIndex(i),
                           config.getApplicationMode(),
                           HereBlePayloadGenerator.BypassType.PASSTHROUGH_MODE));
        }

        for (int i = 0; i < config.getBands().size(); i++) {

            operations.addAll(
                    operationsForBypassGroup(config.biquadFilterGroupForOnlyOneBud(
                                    TargetIdentifier.right, i), getBandStartIndex(i),
                            config.getApplicationMode(),
                            HereBlePayloadGenerator.BypassType.PASSTHROUGH_MODE));
        }

        operations.add(payloadDispatcher.createWriteOperation(
                DeviceCharacteristic.BypassStateEq,
                HereBlePayloadGenerator.buildNewDeviceStateReadyPacket()));

        payloadDispatcher.queueSerialOperationsGroup(
                DeviceCharacteristic.EqOpGroup,
                operations);

        Utils.postEventInMainThread(
                new DeviceEvents.EqChangedEvent(this, null),
                eventBus);
    }

    /**
     * Maps a band index to its first slot, matching the table in setEqBiquads; an unknown band
     * maps to slot 0.
     */
    int getBandStartIndex(int band)
    {
        int start = 0;
        switch (band)
        {
            case 0: start = 0; break;
            case 1: start = 1; break;
            case 2: start = 5; break;
            case 3: start = 9; break;
            case 4: start = 13; break;
        }
        return start;
    }

    @Override public boolean isFilterActive(FilterImpl filter) {
        return getPersistableState().mDefaultFilter.getFilters().contains(filter);
    }

    @Override public boolean isEffectActive(EffectImpl effect) {
        return getPersistableState().mDefaultFilter.getEffects().contains(effect);
    }

    /**
     * Only the Active key is acted on; other keys in the map are ignored.
     */
    @Override
    public void configureEffect(EffectImpl effect, EnumMap<EffectImpl.EffectConfig, Object> config,
            @Nullable DeviceEvents.EventArgs eventArgs) {
        if (config.containsKey(EffectImpl.EffectConfig.Active)) {
            setEffectEnabled(effect, (boolean) config.get(EffectImpl.EffectConfig.Active), eventArgs);
        }
    }

    /**
     * Applies a filter change. ReloadPreviousSettingsOnDisable defaults to false. The mere
     * presence of the DisableOthers key, whatever its value, disables every other active filter,
     * unless the new filter is contextual.
     */
    @Override public void configureFilter(FilterImpl filter, EnumMap<FilterImpl.FilterConfig, Object> config, @Nullable DeviceEvents.EventArgs eventArgs) {
        boolean reloadPrevious = config.containsKey(FilterImpl.FilterConfig.ReloadPreviousSettingsOnDisable) ?
                (boolean) config.get(FilterImpl.FilterConfig.ReloadPreviousSettingsOnDisable) : false;
        if (config.containsKey(FilterImpl.FilterConfig.DisableOthers)
                && filter.getFilterType() != FilterImpl.FilterType.Contextual) {
            for (FilterImpl f : getPersistableState().mDefaultFilter.getFilters()) {
                if (!f.getFilterId().equals(filter.getFilterId()))
                {
                    disableFilter(f, false, null);
                }
            }
        }
        // Enabling never appends settings. Disabling passes reloadPrevious so the backup filter
        // can be restored.
        if (config.containsKey(FilterImpl.FilterConfig.Active)) {
            if ((boolean) config.get(FilterImpl.FilterConfig.Active)) {
                enableFilter(filter, false, eventArgs);
            } else {
                disableFilter(filter, reloadPrevious, eventArgs);
            }
        }
    }

    @Override
    public int maxNumOfActiveEffects() {
        // Matches the hard limit of two checked in enableEffect.
        return 2;
    }

    /**
     * Example: serials "A1" and "B2" give "A1:B2", while "A1" and "A1" give "A1". A missing serial
     * counts as an empty string.
     */
    public String getFullSerialNumber() {
        String left = getPersistableState().mLeftBudState.mSerialNumber == null ?
                "" : getPersistableState().mLeftBudState.mSerialNumber;
        String right = getPersistableState().mRightBudState.mSerialNumber == null ?
                "" : getPersistableState().mRightBudState.mSerialNumber;
        if (!left.equals(right)) {
            left = left + ":" + right;
        }
        return left;
    }

    @Override
    public String getSerialNumber() {
        // Reports the left bud's serial only; getFullSerialNumber combines both buds.
        return getPersistableState().mLeftBudState.mSerialNumber == null ?
                "" : getPersistableState().mLeftBudState.mSerialNumber;
    }

    @Override
    public String getSecondarySerialNumber() {
        return getPersistableState().mSecondarySerialNumber == null ?
                "" : getPersistableState().mSecondarySerialNumber;
    }

    @Override
    public int getARVolume() {
        return getPersistableState().mARVolume;
    }

    @Override
    public void setARVolume(int volume) {
        getPersistableState().mARVolume = volume;
    }

    @Override
    public int getTelephonyARVolume() {
        return getPersistableState().mTelephonyARVolume;
    }

    @Override
    public void setTelephonyARVolume(int volume) {
        getPersistableState().mTelephonyARVolume = volume;
    }

    @Override
    public String getFirmwareVersion() {
        String left = getPersistableState().mLeftBudState.mFirmwareVersion == null ?
                "" : getPersistableState().mLeftBudState.mFirmwareVersion;
        String right = getPersistableState().mRightBudState.mFirmwareVersion == null ?
                "" : getPersistableState().mRightBudState.mFirmwareVersion;
        // Example: "1.2" on both buds gives "1.2", while "1.2" and "1.3" give "L: 1.2 R: 1.3".
        // isFirmwareAboveInitial compares against this combined string.
        return left.equals(right) ? left :
                "L: " + left + " R: " + right;
    }


    @Override
    public String getHardwareVersion() {
        String left = getPersistableState().mLeftBudState.mHardwareVersion == null ?
                "" : getPersistableState().mLeftBudState.mHardwareVersion;
        String right = getPersistableState().mRightBudState.mHardwareVersion == null ?
                "" : getPersistableState().mRightBudState.mHardwareVersion;
        // Same combining rule as getFirmwareVersion, applied to the hardware version strings.
        return left.equals(right) ? left :
                "L: " + left + " R: " + right;
    }

    @Override
    public float getBatteryLevel() {
        // Reports the lower bud level while ignoring an unread bud. Example: 80 and -1 give a min
        // of -1, so the max, 80, is used. 70 and 60 give 60. Both unread give -1.
        int min = Math.min(
                getPersistableState().mLeftBudState.mBattLevel,
                getPersistableState().mRightBudState.mBattLevel);
        if (min == -1) {
            min = Math.max(
                    getPersistableState().mLeftBudState.mBattLevel,
                    getPersistableState().mRightBudState.mBattLevel);
        }
        getPersistableState().batteryLevel = min;
        return getPersistableState().batteryLevel;
    }

    /**
     * A config counts as active if any band gain differs from 0 or any per-bud offsets are
     * present; applyEqualizerFromState uses this to decide whether to resend stored EQ.
     */
    boolean hasActiveBands(EqualizerConfig config) {
        boolean hasActiveBands = false;
        List<BiquadFilterGroup> bands = config.getBands();
        boolean hasBandOffsets = config.getBandOffsets() != null &&
                config.getBandOffsets().size() > 0;
        for (BiquadFilterGroup band : bands) {
            if (band.getGain() != 0) {
                hasActiveBands = true;
                break;
            }
        }
        return hasActiveBands || hasBandOffsets;
    }

    /**
     * True for every version string except exactly "1.0". That includes an empty string when
     * nothing was read and a mixed "L: … R: …" string.
     */
    private boolean isFirmwareAboveInitial(){
        String fwVersion = getFirmwareVersion();

        if(!fwVersion.equals("1.0")){
            return true;
        } else {
            return false;
        }
    }

    /**
     * Applies a filter as one serial operation group. Offsets are saved and a backup is taken. A
     * contextual filter only overlays offsets. Any other filter clears effects and special
     * features, replaces all active filters, writes suppressions and EQ, then adds directionality,
     * adaptive and noise-reduction settings or plain effects, and may switch high SPL.
     */
    private void enableFilter(FilterImpl filter, boolean appendSettings,
            @Nullable DeviceEvents.EventArgs eventArgs) {
        //disbale effects
        //disable suppressions
        //disbale other filters
        //disaable adaptive filtering
        Log.d(logTag, "Enabling filter " +
                filter.getLocalizedName() + " " +  filter.getFilterId());
        List<Operation> operations = new ArrayList<>();

        // Offsets are captured before anything below replaces the EQ config, so they can be put
        // back on a filter that brings no EQ of its own.
        if (getPersistableState().mDefaultFilter.getEqualizerConfig() != null) {
            bandOffsets.put(TargetIdentifier.left, getPersistableState()
                    .mDefaultFilter.getEqualizerConfig()
                    .getBandOffsetsFor(TargetIdentifier.left));

            bandOffsets.put(TargetIdentifier.right, getPersistableState()
                    .mDefaultFilter.getEqualizerConfig()
                    .getBandOffsetsFor(TargetIdentifier.right));
        }

        // The backup is taken only when none exists, so repeated enables keep the settings from
        // before the first filter.
        if (getPersistableState().mBackupFilter == null) {
            getPersistableState().mBackupFilter =
                    new MutableFilterImpl(getPersistableState().mDefaultFilter);
        }

        // A contextual filter is not added to the active filter list and posts no
        // FiltersUpdatedEvent; it only changes offsets and replays the audio state.
        if (filter.getFilterType() == FilterImpl.FilterType.Contextual) {
            applyContextualFilter(filter);
        } else {
            // With appendSettings the EQ is reset to defaults first, keeping offsets.
            if (appendSettings) {
                resetEqualizer(false, null);
            }

            //only specify args if we actually had effects enabled prior to parsing new filter
            resetAllEffects(getPersistableState().mBackupFilter.getEffects().size() > 0 ?
                    eventArgs : null);
            // Each of these queues its own group before the filter group, so the buds drop old
            // features before the new ones arrive.
            disableNoiseSuppression();
            disableDirectionality();
            disableAdaptiveFiltering();

            // Suppression biquads or an adaptive config both move EQ into the reduced bank range
            // further below.
            boolean hasSuppressions =
                    (filter.getComponentSuppressions() != null &&
                            filter.getComponentSuppressions().size() > 0) ||
                            filter.getAdaptiveConfig() != null;

            // The filter banks are cleared and the EQ config is replaced with the default reset
            // config, dropping static offsets, before the suppression biquads are written.
            if (hasSuppressions && !appendSettings) {
                resetAllFilterBanks(false); // This will remove suppressions
                MutableEqualizerConfig config = new MutableEqualizerConfig(
                        ContextProvider.getModelComponent().getAppModel().getDefaultEqualizerConfig());
                config.reset(); // This will remove static offsets
                getPersistableState().mDefaultFilter.setEqualizerConfig(config);
                Utils.postEventInMainThread(new DeviceEvents.EqResetEvent(this, eventArgs), eventBus);
            }

            // Leaves exactly one non-contextual filter active once the new filter is added.
            for (FilterImpl activeF : getPersistableState().mDefaultFilter.getFilters())
            {
                getPersistableState().mDefaultFilter.removeFilter(activeF);
            }

            getPersistableState().mDefaultFilter.addFilter(filter);

            operations.addAll(operationsForBiquadGroups(filter.getComponentSuppressions(),
                    filter.getApplicationMode(), hasSuppressions));

            MutableEqualizerConfig config;
            // The filter's own EQ wins when it has bands. Otherwise the current EQ is reset and
            // the saved per-bud offsets are reattached.
            if (filter.getEqualizerConfig() != null && filter.getEqualizerConfig().getBands() != null &&
                    filter.getEqualizerConfig().getBands().size() != 0) {
                config = new MutableEqualizerConfig(filter.getEqualizerConfig());
            } else {
                config = new MutableEqualizerConfig(getEqualizerConfig());
                config.reset(); //remove any active dynamic offsets
                config.setBandOffsets(TargetIdentifier.left,
                        bandOffsets.get(TargetIdentifier.left));
                config.setBandOffsets(TargetIdentifier.right,
                        bandOffsets.get(TargetIdentifier.right));
            }

            // With suppressions, the EQ is squeezed by reduceBiquads into the reduced EQ slot
            // range. The high index gets +1 because operationsForBiquads treats its upper bound as
            // exclusive.
            if (hasSuppressions) {
                List<BiquadFilter> biquads = reduceBiquads(config);
                DeviceConfig.BiquadBankRange range =
                        ContextProvider.getModelComponent().getAppModel().getDeviceConfig().
                                getAcousticConfig().getDeviceEqualizerConfig().
                                getCodecTopology().getReducedConfig().getEqRange();
                operations.addAll(operationsForBiquads(biquads,
                        BiquadFilterGroup.ApplicationMode.Immediate,
                        hasSuppressions,
                        range.getLowIndex(), range.getHighIndex() + 1));
            } else {
                operations.addAll(operationsForEqualizer(config, false));
            }

            // Counts directionality, adaptive and noise-reduction settings. Plain effects are sent
            // only when the filter carries none of these three.
            int addedSpecialEffects = 0;

            if (filter.getDirectionalityConfig() != null) {
                operations.add(operationForDirectionality(
                        filter.getDirectionalityConfig(),
                        DeviceCharacteristic.Directionality));
                addedSpecialEffects += 1;
            }

            if (filter.getAdaptiveConfig() != null) {
                operations.add(operationForAdaptiveConfig(
                        filter.getAdaptiveConfig(),
                        DeviceCharacteristic.AdaptiveFiltering));
                addedSpecialEffects += 1;
            }

            if (filter.getAmbientNoiseReductionConfig() != null) {
                operations.add(operationForAmbientNoiseSuppression(
                        filter.getAmbientNoiseReductionConfig(),
                        DeviceCharacteristic.NoiseSuppression));
                addedSpecialEffects += 1;
            }

            if (addedSpecialEffects == 0) {
                for (EffectImpl e : filter.getEffects()) {
                    // An effect targeted at one bud goes only to that bud. A "both" target fails
                    // both checks and sends a packet to each bud.
                    if (e.getTargetIdentifier() != TargetIdentifier.right) {
                        byte[] payload = HereBlePayloadGenerator.
                                buildEffectPacket(e, TargetIdentifier.left);
                        operations.add(payloadDispatcher.createWriteOperation(
                                DeviceCharacteristic.Effects, payload, leftBud));
                    }
                    if (e.getTargetIdentifier() != TargetIdentifier.left) {
                        byte[] payload = HereBlePayloadGenerator.
                                buildEffectPacket(e, TargetIdentifier.right);

                        operations.add(payloadDispatcher.createWriteOperation(
                                DeviceCharacteristic.Effects, payload, rightBud));
                    }
                }
            }

            // High SPL follows the filter's environment unless the user switched it on; the volume
            // ramp steps are added to this same group.
            if (!getPersistableState().mHighSplEnabledByUser &&
                    filter.getHighSplEnv() != isHighSplEnabled()) {
                operations.addAll(operationsForHighSpl(filter.getHighSplEnv()));
                Utils.postEventInMainThread(new DeviceEvents.HiSplModeChangedEvent(
                        this, eventArgs), eventBus);
            }

            // The whole filter goes out as one serial group, keeping suppressions, EQ, features,
            // effects and SPL in order.
            payloadDispatcher.queueSerialOperationsGroup(
                    DeviceCharacteristic.FilterOpGroup,
                    operations);

            Utils.postEventInMainThread(new DeviceEvents.FiltersUpdatedEvent(this,
                    eventArgs,
                    filter, DeviceEvents.FiltersUpdatedEvent.ChangeType.Added), eventBus);
        }
    }

    /**
     * Overlays the contextual filter's per-bud offsets onto the current EQ, then replays the full
     * audio state so the offsets reach the buds. The filter must carry an EQ config.
     */
    private void applyContextualFilter(FilterImpl filter)
    {
        MutableEqualizerConfig config = new MutableEqualizerConfig(getEqualizerConfig());
        config.setBandOffsets(TargetIdentifier.left,
                filter.getEqualizerConfig().getBandOffsetsFor(TargetIdentifier.left));
        config.setBandOffsets(TargetIdentifier.right,
                filter.getEqualizerConfig().getBandOffsetsFor(TargetIdentifier.right));

        getPersistableState()
                .mDefaultFilter.setEqualizerConfig(config);
        restoreAudioState(false, false, null);

    }

    /**
     * Removes the filter and posts the change, then writes the saved offsets into the backup's EQ.
     * If revert is requested, no filter remains and a backup exists, the backup becomes the live
     * state and is resent.
     */
    private void disableFilter(FilterImpl filter, boolean revertBackup, @Nullable DeviceEvents.EventArgs eventArgs)
    {
        Log.d(logTag, "Disabling filter " +
                filter.getLocalizedName() + " " +  filter.getFilterId());
        getPersistableState().mDefaultFilter.removeFilter(filter);

        Utils.postEventInMainThread(new DeviceEvents.FiltersUpdatedEvent(this, eventArgs,
                filter, DeviceEvents.FiltersUpdatedEvent.ChangeType.Removed), eventBus);

        if (bandOffsets != null && bandOffsets.size() > 0 &&
                getPersistableState().mBackupFilter != null &&
                getPersistableState().mBackupFilter.getEqualizerConfig() != null) {
            getPersistableState().mBackupFilter.getEqualizerConfig()
                    .setBandOffsets(TargetIdentifier.left, bandOffsets.get(TargetIdentifier.left));
            getPersistableState().mBackupFilter.getEqualizerConfig()
                    .setBandOffsets(TargetIdentifier.right, bandOffsets.get(TargetIdentifier.right));
        }

        if (revertBackup &&
                getPersistableState().mDefaultFilter.getFilters().size() == 0 &&
                getPersistableState().mBackupFilter != null) {
            // The backup is consumed so the next enableFilter takes a fresh snapshot.
            // handleReconnect(true) resends volume, EQ and effects from the restored state.
            getPersistableState().mDefaultFilter = getPersistableState().mBackupFilter;
            getPersistableState().mBackupFilter = null;
            handleReconnect(true, eventArgs);
            // High SPL is turned off only if this filter's environment had turned it on and the
            // user had not enabled it.
            if (getPersistableState().mHighSplEnabled && !getPersistableState().mHighSplEnabledByUser
                    && filter.getHighSplEnv()) {
                setHighSpl(false, false, eventArgs);
            }
        }
    }

    private void setEffectEnabled(@NonNull EffectImpl effect, boolean enabled, @Nullable DeviceEvents.EventArgs eventArgs) {
        if (!enabled) {
            disableEffect(effect, eventArgs);
        } else {
            enableEffect(effect, eventArgs);
        }
    }

    /**
     * Sends the effect's id packet to both buds. An effect whose name is "disable all" (any case)
     * posts EffectsResetEvent instead of EffectsUpdatedEvent, which resetAllEffects depends on.
     */
    private void disableEffect(@NonNull EffectImpl effect, @Nullable DeviceEvents.EventArgs eventArgs) {
        getPersistableState().mDefaultFilter.removeEffect(effect);

        Log.d(logTag, "Disabling effect " +
                effect.getLocalizedName() + " " +  effect.getEffectId());
        byte[] payload = HereBlePayloadGenerator.buildEffectIdPacket(effect);
        payloadDispatcher.dispatchWriteToBuds(
                DeviceCharacteristic.Effects,
                payload);

        if (effect.getLocalizedName().equalsIgnoreCase("disable all")) {
            Utils.postEventInMainThread(new DeviceEvents.EffectsResetEvent(this, eventArgs), eventBus);

        } else {
            Utils.postEventInMainThread(new DeviceEvents.EffectsUpdatedEvent(this, eventArgs), eventBus);
        }
        getPersistableState().persistInBackground();
    }

    /**
     * Refuses a third effect. Otherwise it builds separate left and right packets and queues them
     * as one group, so both buds change together.
     */
    private void enableEffect(@NonNull EffectImpl effect, @Nullable DeviceEvents.EventArgs eventArgs) {
        if (getPersistableState().mDefaultFilter.getEffects().size() >= 2) {
            Log.w(logTag, "Can't enable effect because we reached max effect limit. " +
                    "limit= 2. effect=" + effect.getLocalizedName());
        } else {
            getPersistableState().mDefaultFilter.addEffect(effect);

            Log.d(logTag, "Enabling effect " +
                    effect.getLocalizedName() + " " +  effect.getEffectId());
            byte[] payloadLeft = HereBlePayloadGenerator.
                    buildEffectPacket(effect, TargetIdentifier.left);
            byte[] payloadRight = HereBlePayloadGenerator.
                    buildEffectPacket(effect, TargetIdentifier.right);

            payloadDispatcher.queueSerialOperationsGroup(DeviceCharacteristic.Effects,
                    payloadDispatcher.createWriteOperation(
                            DeviceCharacteristic.Effects,
                            payloadLeft, leftBud),
                    payloadDispatcher.createWriteOperation(
                            DeviceCharacteristic.Effects,
                            payloadRight, rightBud));

            Utils.postEventInMainThread(new DeviceEvents.EffectsUpdatedEvent(this, eventArgs), eventBus);
            getPersistableState().persistInBackground();
        }
    }

    @Override
    public boolean isConnected() {
        // Requires both buds to be connected; one live bud still counts as disconnected.
        return leftBud != null && leftBud.isConnected()
                && rightBud != null && rightBud.isConnected();
    }

    /**
     * Registers for bus and audio events, then starts the left bud, waits five seconds, and starts
     * the right bud. onSuccessTask skips later steps after a failure, and the final continuation
     * disconnects on fault or cancel or posts Connected on success.
     */
    @Override
    public synchronized void connect(@Nullable final DeviceEvents.EventArgs eventArgs) {
        Log.d(logTag, "Connecting to HereOneDevice with name=" + getName()
                + ", id=" + getId());
        payloadDispatcher.setParallelTxDisabled(getPersistableState().mForceSerialTx);
        eventBus.register(this);
        ContextProvider.get().registerReceiver(stateReceiver, stateReceiver.createAudioStateFilter());

        // connect to left ear first. After connection -> connect to right ear.
        postDeviceStateEvent(DeviceEvents.DeviceStateEvent.StateEvent.Connecting, eventArgs);
        connectTask = leftBud.onStart()
                .onSuccessTask(new Continuation<Void, Task<Void>>() {
                    @Override
                    public Task<Void> then(Task<Void> t) throws Exception {
                        return Task.delay(5000L);
                    }
                })
                .onSuccessTask(new Continuation<Void, Task<Void>>() {
                    @Override
                    public Task<Void> then(Task<Void> task) throws Exception {
                        return rightBud.onStart();
                    }
                })
                .continueWith(new Continuation<Void, Void>() {
                    @Override
                    public Void then(Task<Void> task) throws Exception {
                        if (task.isCancelled() || task.isFaulted()) {
                            disconnect(eventArgs);
                        } else {
                            postDeviceStateEvent(DeviceEvents.DeviceStateEvent.StateEvent.Connected, eventArgs);
                        }
                        return null;
                    }
                });
    }

    /**
     * Persists state and unregisters listeners. The IllegalArgumentException thrown when they were
     * never registered is swallowed, so disconnect may run more than once. The right bud is
     * stopped after the left whatever the left result, and Disconnected is posted afterwards.
     */
    @Override
    public synchronized void disconnect(@Nullable final DeviceEvents.EventArgs eventArgs) {
        Log.d(logTag, "Disconnecting from HereOneDevice with name=" + getName()
                + ", id=" + getId());
        getPersistableState().persistInBackground();
        try {
            ContextProvider.get().unregisterReceiver(stateReceiver);
            eventBus.unregister(this);
        } catch (IllegalArgumentException e) {

        }
        leftBud.onStop(false)
                .continueWithTask(new Continuation<Void, Task<Void>>() {
                    @Override
                    public Task<Void> then(Task<Void> t) throws Exception {
                        return rightBud.onStop(false);
                    }
                })
                .continueWith(new Continuation<Void, Void>() {
                    @Override
                    public Void then(Task<Void> task) throws Exception {
                        postDeviceStateEvent(DeviceEvents.DeviceStateEvent.StateEvent.Disconnected, eventArgs);
                        return null;
                    }
                });
    }

    /**
     * Otto delivers this only while registered between connect and disconnect; turning Bluetooth
     * off disconnects both buds.
     */
    @Subscribe
    public synchronized void onBtAvailabilityEvent(IBleManager.BluetoothAvailabilityEvent event) {
        if (!event.mIsBluetoothEnabled) {
            Log.d(logTag, "Bluetooth disabled " + event + " " + this);
            disconnect(null);
        }
    }

    /**
     * Must follow connect. It stores the config used by volume, SPL and trimming code, loads
     * first-run defaults, and enables notifications. It then fires info reads whose results come
     * back through the delegates. A pair seen before is asked for its state id; a new pair gets a
     * full handleReconnect(false).
     */
    @Override
    public synchronized void initializeForUse(DeviceConfig deviceConfig,
            @Nullable DeviceEvents.EventArgs eventArgs) {
        Log.d(logTag, "initializing device for use; " + getName());

        if (TextUtils.isEmpty(getPersistableState().mName)) {
            getPersistableState().mName = getDefaultName();
        }

        this.deviceConfig = deviceConfig;
        getPersistableState().loadFromDefaultConfig(this.deviceConfig);
        enableNotifications();
        readHwRevision();
        readFirmwareVersion();
        readSerialNumber();
        readBattery();
        readSystemId();

        if (getPersistableState().mWasConnectedEarlier) {
            // The stored long id is narrowed to int for the request packet.
            sendDeviceStateIdReqToBuds((int) getPersistableState().mRightBudState.mLastDeviceStateId);
        } else {
            handleReconnect(false, null);
        }

        getPersistableState().persistInBackground();
        postDeviceStateEvent(DeviceEvents.DeviceStateEvent.StateEvent.Usable, eventArgs);
    }

    /**
     * Sets the waiting flag and starts two tasks: the digest write and a three-second guard. A
     * reply handled by handleDeviceStateId cancels the guard; without a reply, the guard resends
     * the whole audio state.
     */
    public void sendDeviceStateIdReqToBuds(int deviceStateId)
    {
        getPersistableState().mWaitingForDeviceStateRead = true;
        deviceStateTokenSource = new CancellationTokenSource();
        deviceStateToken = deviceStateTokenSource.getToken();
        List<Task<Void>> tasks =  new ArrayList<>();
        tasks.add(getReadDeviceStateTask(deviceStateId));
        tasks.add(getReadDeviceStateGuardTask(deviceStateToken));
        Task.whenAll(tasks);
    }

    /**
     * Starts from a completed task so the write is queued inside a continuation. The dispatcher
     * sends the write, and the reply arrives later as a DEBUG notification.
     */
    public Task<Void> getReadDeviceStateTask(final int deviceStateId)
    {
        return immediateTask().continueWithTask(new Continuation<Void, Task<Void>>() {
            @Override public Task<Void> then(Task<Void> task) throws Exception {
                Operation op = payloadDispatcher.createWriteOperation(
                        DeviceCharacteristic.DeviceState,
                        HereBlePayloadGenerator.buildDeviceStateDigestPacket(deviceStateId));

                payloadDispatcher.queueOperation(op);
                return null;
            }
        });
    }

    /**
     * Waits three seconds and then forces a full reconnect unless a reply cancelled the token.
     * onSuccessTask means nothing runs if the delay itself faults.
     */
    public Task<Void> getReadDeviceStateGuardTask(final CancellationToken token)
    {
        return immediateTask().continueWithTask(new Continuation<Void, Task<Void>>() {
            @Override public Task<Void> then(Task<Void> task) throws Exception {
                return  Task.delay(3000);
            }
        }).onSuccessTask(new Continuation<Void, Task<Void>>() {
            @Override public Task<Void> then(Task<Void> task) throws Exception {
                if (!token.isCancellationRequested()) {
                    handleReconnect(true, null);
                }
                deviceStateToken = null;
                return null;
            }
        });
    }

    /**
     * Already-completed task used as the start of the continuation chains above.
     */
    private Task<Void> immediateTask() {
        return Task.forResult(null);
    }

    /**
     * Each read targets both buds. The returned task tracks the dispatch, while the values arrive
     * through the delegates' onCharacteristicRead.
     */
    public Task<Void> readBattery() {
        return payloadDispatcher.dispatchReadToBuds(DeviceCharacteristic.Battery).getAsTask();
    }

    public Task<Void> readSystemId() {
        return payloadDispatcher.dispatchReadToBuds(DeviceCharacteristic.SystemId).getAsTask();
    }

    public Task<Void> readHwRevision() {
        return payloadDispatcher.dispatchReadToBuds(DeviceCharacteristic.HwRev).getAsTask();
    }

    public Task<Void> readFirmwareVersion() {
        return payloadDispatcher.dispatchReadToBuds(DeviceCharacteristic.FwRev).getAsTask();
    }

    public Task<Void> readSerialNumber() {
        return payloadDispatcher.dispatchReadToBuds(DeviceCharacteristic.SrlNum).getAsTask();
    }

    /**
     * Parameters are fetched by writing a read-request packet for paramId; GPP notifications are
     * enabled in enableNotifications.
     */
    public Task<Void> readGpp(int paramId) {
        DeviceCharacteristic characteristic = DeviceCharacteristic.Gpp;
        byte[] payload = HereBlePayloadGenerator.buildReadGppPacket(paramId);
        return payloadDispatcher.dispatchWriteToBuds(characteristic, payload).getAsTask();
    }

    @Override
    public void performSystemReset() {
        Log.i(logTag, "Resetting device");
        payloadDispatcher.dispatchWriteToBuds(
                DeviceCharacteristic.Reset,
                HereBlePayloadGenerator.buildSystemResetPacket());
    }

    @Override public Task<Void> resetAllBondingInfo() {
        byte[] payload = HereBlePayloadGenerator.buildResetBondPacket(-1);
        return payloadDispatcher.dispatchWriteToBuds(DeviceCharacteristic.CsrControl, payload).getAsTask();
    }

    @Override public Task<Void> makeBtcDiscoverable() {
        byte[] payload = HereBlePayloadGenerator.buildMakeDiscoverablePacket();
        return payloadDispatcher.dispatchWriteToBuds(DeviceCharacteristic.CsrControl, payload).getAsTask();
    }

    @Override public Task<Void> askIsBtcConnected() {
        byte[] payload = HereBlePayloadGenerator.buildIsConnectedPacket();
        return payloadDispatcher.dispatchWriteToBuds(DeviceCharacteristic.CsrControl, payload).getAsTask();
    }

    /**
     * Builds, but does not queue, the adaptive write. A null config produces the disable packet
     * and a null characteristic defaults to AdaptiveFiltering. The directionality and
     * noise-suppression builders below follow the same pattern.
     */
    protected Operation operationForAdaptiveConfig(@Nullable AdaptiveConfig adaptiveConfig,
            @Nullable DeviceCharacteristic characteristic) {
        byte[] payload;
        if (characteristic == null) {
            characteristic = DeviceCharacteristic.AdaptiveFiltering;
        }
        payload = adaptiveConfig == null ?
                HereBlePayloadGenerator.buildDisableAdaptivePacket() :
                HereBlePayloadGenerator.buildAdaptiveConfigPacket(adaptiveConfig);
        return payloadDispatcher.createWriteOperation(characteristic, payload);
    }

    /**
     * Queues the operation as its own serial group and returns that operation's task so callers
     * can wait for the write.
     */
    @Override public Task<Void> enableAdaptiveFiltering(AdaptiveConfig config) {
        Operation op = operationForAdaptiveConfig(config, null);
        payloadDispatcher.queueSerialOperationsGroup(DeviceCharacteristic.AdaptiveFiltering, op);
        return op.getAsTask();
    }

    @Override public Task<Void> disableAdaptiveFiltering() {
        Operation op = operationForAdaptiveConfig(null, null);
        payloadDispatcher.queueSerialOperationsGroup(DeviceCharacteristic.AdaptiveFiltering, op);
        return op.getAsTask();
    }

    /**
     * A null effect yields the disable-directionality packet; enableFilter passes the filter's
     * directionality config here.
     */
    protected Operation operationForDirectionality(@Nullable EffectImpl effect,
            @Nullable DeviceCharacteristic characteristic) {
        byte[] payload;
        if (characteristic == null) {
            characteristic = DeviceCharacteristic.Directionality;
        }
        payload = effect == null ?
                HereBlePayloadGenerator.buildDisableDirectionalityPacket() :
                HereBlePayloadGenerator.buildEnableDirectionalityPacket(effect);
        return payloadDispatcher.createWriteOperation(characteristic, payload);
    }

    @Override public Task<Void> enableDirectionality(EffectImpl directionality) {
        Operation op = operationForDirectionality(directionality, null);
        payloadDispatcher.queueSerialOperationsGroup(DeviceCharacteristic.Directionality, op);
        return op.getAsTask();
    }

    @Override public Task<Void> disableDirectionality() {
        Operation op = operationForDirectionality(null, null);
        payloadDispatcher.queueSerialOperationsGroup(DeviceCharacteristic.Directionality, op);
        return op.getAsTask();
    }

    /**
     * A null effect yields the disable-noise-reduction packet; enableFilter passes the filter's
     * noise-reduction config here.
     */
    protected Operation operationForAmbientNoiseSuppression(
            @Nullable EffectImpl ambientNoiseReductionEffect,
            @Nullable DeviceCharacteristic characteristic) {
        byte[] payload;
        if (characteristic == null) {
            characteristic = DeviceCharacteristic.NoiseSuppression;
        }
        payload = ambientNoiseReductionEffect == null ?
                HereBlePayloadGenerator.buildDisableNoiseReductionPacket() :
                HereBlePayloadGenerator.buildEnableNoiseReductionPacket(ambientNoiseReductionEffect);

        return payloadDispatcher.createWriteOperation(characteristic, payload);
    }

    @Override public Task<Void> enableNoiseSuppression(EffectImpl ambientNoiseReductionEffect) {
        Operation op = operationForAmbientNoiseSuppression(ambientNoiseReductionEffect, null);
        payloadDispatcher.queueSerialOperationsGroup(DeviceCharacteristic.NoiseSuppression, op);
        return op.getAsTask();
    }

    @Override public Task<Void> disableNoiseSuppression() {
        Operation op = operationForAmbientNoiseSuppression(null, null);
        payloadDispatcher.queueSerialOperationsGroup(DeviceCharacteristic.NoiseSuppression, op);
        return op.getAsTask();
    }

    /**
     * Temporarily resumes the dispatcher so the descriptor writes can be sent, then pauses it
     * again if it was paused before. When the right bud exists, notifications are enabled on it
     * alone.
     */
    private void enableNotifications() {
        boolean previouslyPaused = payloadDispatcher.isPaused();
        payloadDispatcher.resume();
        if (rightBud != null) {
            payloadDispatcher.enableNotifications(
                    DeviceCharacteristic.BatteryDescriptor, rightBud);
            payloadDispatcher.enableNotifications(
                    DeviceCharacteristic.CsrControlDescriptor, rightBud);
            payloadDispatcher.enableNotifications(
                    DeviceCharacteristic.GppDescriptor, rightBud);
        } else {
            payloadDispatcher.enableNotifications(DeviceCharacteristic.BatteryDescriptor);
            payloadDispatcher.enableNotifications(DeviceCharacteristic.CsrControlDescriptor);
            payloadDispatcher.enableNotifications(DeviceCharacteristic.GppDescriptor);
        }
        if (previouslyPaused) {
            payloadDispatcher.pause();
        }
    }

    /**
     * Sends the same level to both buds.
     */
    protected List<Operation> operationsToUpdateVolumeNormalized(int targetVol) {
        return operationsToUpdateVolumeNormalized(targetVol, targetVol);
    }

    /**
     * The value -100 is the mute marker and passes through untouched. Other levels are clamped,
     * the SPL normalization is added with truncation, then the per-bud offset and optional
     * trimming are added and rounded. Example: level 10, normalization -2.5, offset 1, trimming
     * 0.4 gives (int)7.5 = 7, and round(8.4) = 8.
     */
    protected List<Operation> operationsToUpdateVolumeNormalized(int leftVol, int rightVol) {
        if (leftVol != -100 && rightVol != -100) {
            leftVol = clampVolume(leftVol);
            rightVol = clampVolume(rightVol);
            leftVol = (int) (leftVol + getPersistableState().mSplLimitsConfig.getNormalization());
            rightVol = (int) (rightVol + getPersistableState().mSplLimitsConfig.getNormalization());
            float leftTrimming = 0.0F, rightTrimming = 0.0F;
            if (getPersistableState().mTrimmingEnabled) {
                leftTrimming = getPersistableState().mLeftBudState.mAutomaticVolumeTrimming;
                rightTrimming = getPersistableState().mRightBudState.mAutomaticVolumeTrimming;
            }
            leftVol = Math.round(leftVol + getPersistableState().mLeftVolumeOffset + leftTrimming);
            rightVol = Math.round(rightVol + getPersistableState().mRightVolumeOffset + rightTrimming);
        }
        return operationsToUpdateVolume(leftVol, rightVol);
    }

    /**
     * Builds one volume packet per bud, left first, without further adjustment.
     */
    protected List<Operation> operationsToUpdateVolume(int leftVol, int rightVol) {
        byte[]
                payloadLeft = HereBlePayloadGenerator.buildIntCommandPacket(leftVol),
                payloadRight = HereBlePayloadGenerator.buildIntCommandPacket(rightVol);

        return Arrays.asList(
                payloadDispatcher.createWriteOperation(
                        DeviceCharacteristic.Volume,
                        payloadLeft, leftBud),
                payloadDispatcher.createWriteOperation(
                        DeviceCharacteristic.Volume,
                        payloadRight, rightBud));
    }

    @Override public void setVolume(int volume, DeviceEvents.EventArgs args) {
        setVolume(volume, volume, false, args);
    }

    /**
     * Does nothing in passthrough mode. Raw levels skip clamping, the mute mapping and
     * normalization. Otherwise each level is clamped, +10 is added in high SPL mode, and the
     * configured minimum maps to -100. For example, with min 0 and high SPL off, 0 is sent as
     * -100. With high SPL on, the +10 level is clamped again during normalization.
     */
    @Override
    public void setVolume(int leftVolume, int rightVolume, boolean raw, @Nullable DeviceEvents.EventArgs eventArgs) {
        if (getBypassType() != HereBlePayloadGenerator.BypassType.PASSTHROUGH_MODE) {

            int left = leftVolume;
            int right = rightVolume;
            if (!raw) {
                left = clampVolume(leftVolume);
                right = clampVolume(rightVolume);
            }

            if (isHighSplEnabled()) {
                left += 10;
                right += 10;
            }

            DeviceConfig.VolumeConfig volumeConfig = deviceConfig.getAcousticConfig().getVolumeConfig();
            int leftTarget = left == volumeConfig.getMinValue() && !raw ? -100 : left;
            int rightTarget = right == volumeConfig.getMinValue() && !raw ? -100 : right;

            List<Operation> operations = new ArrayList<>();
            if (raw) {
                operations.addAll(operationsToUpdateVolume(leftTarget, rightTarget));
            } else {
                operations.addAll(operationsToUpdateVolumeNormalized(leftTarget, rightTarget));
            }
            payloadDispatcher.queueSerialOperationsGroup(DeviceCharacteristic.Volume, operations);

            // The stored volume is the left value, without the high SPL +10.
            getPersistableState().mVolume = isHighSplEnabled() ? left - 10 : left;
            getPersistableState().persistInBackground();

            // Equal requested levels post a single VolumeChangedEvent. Different levels post the
            // per-bud event carrying the adjusted values, including any +10.
            if (leftVolume == rightVolume) {
                Utils.postEventInMainThread(new DeviceEvents.VolumeChangedEvent(
                                this,
                                eventArgs),
                        eventBus);
            } else {
                Utils.postEventInMainThread(new DeviceEvents.BudsVolumeChangedEvent(
                                this,
                                eventArgs,
                                left,
                                right),
                        eventBus);
            }
        }
    }

    /**
     * Example with min 0 and max 20: -5 becomes 0, 25 becomes 20, and 12 stays 12. Requires
     * deviceConfig from initializeForUse.
     */
    int clampVolume(int volume) {
        DeviceConfig.VolumeConfig volumeConfig = deviceConfig.getAcousticConfig().getVolumeConfig();
        if (volume <= volumeConfig.getMinValue()) {
            volume = volumeConfig.getMinValue();
        } else if (volume > volumeConfig.getMaxValue()) {
            volume = volumeConfig.getMaxValue();
        }
        return volume;
    }

    @Override
    public int getVolume() {
        return getPersistableState().mVolume;
    }

    @Override
    public void setHighSplEnabled(boolean enabled, @Nullable DeviceEvents.EventArgs args) {
        setHighSpl(enabled, true, args);
    }

    void setHighSpl(boolean enabled, boolean byUser, @Nullable DeviceEvents.EventArgs args) {
        // The user flag is kept only when the user enables high SPL; any disable clears it, so
        // filters can drive SPL again.
        getPersistableState().mHighSplEnabledByUser = byUser && enabled;
        payloadDispatcher.queueSerialOperationsGroup(
                DeviceCharacteristic.HighSplOpGroup, operationsForHighSpl(enabled));

        Utils.postEventInMainThread(
                new DeviceEvents.HiSplModeChangedEvent(
                        this, args), eventBus);

    }

    /**
     * Switches the SPL limits and builds a one-step-per-unit volume ramp. Example with high
     * normalization 6 and low 0: enabling gives diff 6 and startVol = vol - 6. The steps send
     * vol-5 … vol under the new +6 normalization, so the output rises from vol to vol+6. Disabling
     * sends vol+5 … vol under +0, so it falls from vol+6.
     */
    List<Operation> operationsForHighSpl(boolean enable) {
        List<Operation> operations = new ArrayList<>();
        DeviceConfig.SplConfig splConfig = deviceConfig.getAcousticConfig().getSplConfig();
        int diff = (int) (splConfig.getHigh().getNormalization() -
                splConfig.getLow().getNormalization());
        if (!enable) {
            diff *= -1;
        }
        // The state is switched before the ramp is built, so every step uses the new
        // normalization.
        getPersistableState().mHighSplEnabled = enable;
        getPersistableState().mSplLimitsConfig = enable ?
                deviceConfig.getAcousticConfig().getSplConfig().getHigh() :
                deviceConfig.getAcousticConfig().getSplConfig().getLow();

        // The two normalizations must differ by at least 1 after truncation, because diff is
        // divided by its own absolute value.
        int absDiff = Math.abs(diff);
        int sign = diff / absDiff;
        int startVol = getPersistableState().mVolume - diff;
        for (int i = 1; i <= absDiff; i++) {
            operations.addAll(operationsToUpdateVolumeNormalized(sign * i + startVol));
        }
        // The final write repeats the stored level, so the buds end exactly at the stored volume
        // even if a ramp step was clamped.
        operations.addAll(operationsToUpdateVolumeNormalized(getPersistableState().mVolume));
        getPersistableState().persistInBackground();

        return operations;
    }

    @Override
    public boolean isHighSplEnabled() {
        return getPersistableState().mHighSplEnabled;
    }

    @Override
    public void setBypassEnabled(HereBlePayloadGenerator.BypassType bypassType, @Nullable DeviceEvents.EventArgs eventArgs) {
        // Returns early when the type is unchanged. Otherwise the new type is stored and persisted
        // first, and one bypass packet is queued on its own, outside any serial group.
        if (bypassType != getPersistableState().mBypassType) {
            getPersistableState().mBypassType = bypassType;
            getPersistableState().persistInBackground();
            byte[] payload = HereBlePayloadGenerator.buildBypassPacket(bypassType);
            payloadDispatcher.queueOperation(
                    payloadDispatcher.createWriteOperation(
                    DeviceCharacteristic.BypassOpGroup,
                    payload));

            Utils.postEventInMainThread(new DeviceEvents.BypassChangedEvent(this, eventArgs), eventBus);
        }
    }

    @Override
    public void setBypassAllowed(boolean allowed) {
        // Checked when a bud reports a bypass change; when false, handleDeviceData forces
        // NORMAL_MODE back.
        bypassAllowed = allowed;
    }

    @Override public boolean isBypassAllowed() {
        return bypassAllowed;
    }

    @Override public HereBlePayloadGenerator.BypassType getBypassType() {
        return getPersistableState().mBypassType;
    }

    @Override public boolean isConnecting() {
        // Reads the task created by connect.
        return !connectTask.isCompleted();
    }

    /**
     * Rebuilds the app default EQ with gains reset, keeps the current per-bud offsets, stores it,
     * and sends it using the normal bank layout. EqResetEvent is then posted with the given args.
     */
    @Override
    public void resetEqualizer(boolean force, DeviceEvents.EventArgs eventArgs) {
        Log.d(logTag, "resetting equalizer config for device" + getId());
        MutableEqualizerConfig defaultEq =
                new MutableEqualizerConfig(
                        ContextProvider.getModelComponent().getAppModel().getDefaultEqualizerConfig());
        defaultEq.reset();

        if (getPersistableState().mDefaultFilter.getEqualizerConfig() != null) {
            defaultEq.setBandOffsets(TargetIdentifier.left, getPersistableState().mDefaultFilter.
                    getEqualizerConfig().
                    getBandOffsetsFor(TargetIdentifier.left));
            defaultEq.setBandOffsets(TargetIdentifier.right, getPersistableState().mDefaultFilter.
                    getEqualizerConfig().
                    getBandOffsetsFor(TargetIdentifier.right));
        }

        getPersistableState().mDefaultFilter.setEqualizerConfig(defaultEq);
        applyEqualizerOperations(defaultEq, false);

        Utils.postEventInMainThread(new DeviceEvents.EqResetEvent(this, eventArgs), eventBus);
    }

    /**
     * Looks the effect up by localized name, ignoring case; returns null when no supported effect
     * carries that name.
     */
    EffectImpl findDisableAllEffect() {
        for (EffectImpl e : getSupportedEffects()) {
            if (e.getLocalizedName().equalsIgnoreCase("disable all")) return e;
        }
        return null;
    }

    /**
     * Copies the effect set first, sends one disable-all packet, then removes each previously
     * active effect from the stored filter.
     */
    @Override
    public void resetAllEffects(DeviceEvents.EventArgs eventArgs) {
        Log.d(logTag, "Disabling all effects");
        ImmutableSet<EffectImpl> effects = ImmutableSet.copyOf(getPersistableState().mDefaultFilter.getEffects());
        setEffectEnabled(findDisableAllEffect(), false, eventArgs);
        for (EffectImpl e : effects) {
            getPersistableState().mDefaultFilter.removeEffect(e);
        }
    }

    /**
     * Queues writes that fill the chosen bank range with unity filters.
     */
    public void resetAllFilterBanks(boolean reducedOnly) {
        List<Operation> ops = dispatchOperationsToResetAllFilterBanks(reducedOnly);
        payloadDispatcher.queueSerialOperationsGroup(DeviceCharacteristic.EqOpGroup, ops);
    }

    /**
     * Builds, but does not queue, the reset operations. Passing null filters makes
     * operationsForBiquads fill every slot in the normal or reduced EQ range with unity
     * coefficients. reducedOnly also selects the reduced packet format.
     */
    public List<Operation> dispatchOperationsToResetAllFilterBanks(boolean reducedOnly) {

        MutableEqualizerConfig eqConfig = new MutableEqualizerConfig(
                ContextProvider.getModelComponent().getAppModel().getDefaultEqualizerConfig());

        DeviceConfig.CodecTopology codecTopology = ContextProvider.getModelComponent()
                .getAppModel().getDeviceConfig().getAcousticConfig()
                .getDeviceEqualizerConfig().getCodecTopology();

        DeviceConfig.BiquadBankConfig config = !reducedOnly ?
                codecTopology.getNormalConfig()
                : codecTopology.getReducedConfig();

        return operationsForBiquads(null,
                eqConfig.getApplicationMode(),
                reducedOnly,
                config.getEqRange().getLowIndex(),
                config.getEqRange().getHighIndex() + 1);
    }

    /**
     * Turns an EQ config into per-bud biquad writes. In normal mode, each biquad is copied for
     * left and right, and its multiplier is scaled by clampToEqRange(gain + that bud's offset for
     * the band); a null gain counts as 1. For example, gain 1 with offset 0.5 scales by
     * clamp(1.5). In reduced mode, reduceBiquads supplies the filters. config must be non-null,
     * and non-empty offset lists need one entry per band.
     */
    List<Operation> operationsForEqualizer(EqualizerConfig config, boolean reducedOnly) {

        List<BiquadFilter> filters = new ArrayList<>();

        ArrayList<Float> leftOffsets = config.getBandOffsetsFor(TargetIdentifier.left);
        ArrayList<Float> rightOffsets = config.getBandOffsetsFor(TargetIdentifier.right);

        if (reducedOnly) {
            if (config != null)
            {
                filters = reduceBiquads(config);
            }

        } else {

            int bandIndex = 0;
            for (BiquadFilterGroup group : config.getBands()) {

                float gain = group.getGain() == null ? 1f : group.getGain().floatValue();
                for (final BiquadFilter filter : group.getBiquadFilters()) {

                    MutableBiquadFilter leftBiquad = new MutableBiquadFilter(filter);
                    leftBiquad.setTargetIdentifier(TargetIdentifier.left);

                    MutableBiquadFilter rightBiquad = new MutableBiquadFilter(filter);
                    rightBiquad.setTargetIdentifier(TargetIdentifier.right);

                    float leftOffset = (leftOffsets == null || leftOffsets.size() == 0) ?
                            0f : leftOffsets.get(bandIndex).floatValue();

                    float rightOffset = (rightOffsets == null || rightOffsets.size() == 0) ?
                            0f : rightOffsets.get(bandIndex).floatValue();

                    leftBiquad.setMultiplier(
                            clampToEqRange(gain + leftOffset) * leftBiquad.getMultiplier());
                    rightBiquad.setMultiplier(
                            clampToEqRange(gain + rightOffset) * rightBiquad.getMultiplier());

                    filters.add(leftBiquad);
                    filters.add(rightBiquad);
                }
                bandIndex++;
            }
        }

        // The slot range follows reducedOnly, while the packet format is always the non-reduced
        // one, because false is passed below.
        DeviceConfig.CodecTopology codecTopology = ContextProvider.getModelComponent()
                .getAppModel().getDeviceConfig().getAcousticConfig()
                .getDeviceEqualizerConfig().getCodecTopology();

        DeviceConfig.BiquadBankConfig biquadConfig = !reducedOnly ?
                codecTopology.getNormalConfig()
                : codecTopology.getReducedConfig();

        return operationsForBiquads(
                filters,
                config.getApplicationMode(),
                false,
                biquadConfig.getEqRange().getLowIndex(),
                biquadConfig.getEqRange().getHighIndex() + 1);
    }

    /**
     * Concatenates every group's biquads into the suppression slot range. Going past the slot
     * count is only logged, and all biquads are still passed on.
     */
    List<Operation> operationsForBiquadGroups(
            List<BiquadFilterGroup> groups,
            BiquadFilterGroup.ApplicationMode mode,
            boolean reducedBiquads) {

        ArrayList<BiquadFilter> biquadGroups = new ArrayList<>();

        DeviceConfig.CodecTopology codecTopology = ContextProvider.getModelComponent()
                .getAppModel().getDeviceConfig().getAcousticConfig()
                .getDeviceEqualizerConfig().getCodecTopology();

        DeviceConfig.BiquadBankRange biquadConfig = !reducedBiquads ?
                codecTopology.getNormalConfig().getSuppressionsRange()
                : codecTopology.getReducedConfig().getSuppressionsRange();

        // Inclusive bounds, so low 0 and high 3 give 4 slots.
        int maxBiquads = biquadConfig.getHighIndex() - biquadConfig.getLowIndex() + 1;

        for (BiquadFilterGroup g : groups) {
            int sumBiQuads = biquadGroups.size() + g.getBiquadFilters().size();

            if (sumBiQuads > maxBiquads) {
                Log.e("HereOneDevice", "The number of available biquads were exceeded " +
                       sumBiQuads);
            }

            biquadGroups.addAll(g.getBiquadFilters());
        }

        return operationsForBiquads(biquadGroups,
                mode,
                false,
                biquadConfig.getLowIndex(),
                biquadConfig.getHighIndex() + 1);
    }

    /**
     * Core bank writer. Each filter targeted left, right or both goes into the next free slot of
     * that bud, starting at lowIndex. Each bud keeps a running digest seeded with 1. Leftover
     * slots up to the exclusive highIndex are filled with unity filters and folded into the
     * digest, and a closing filter packet per bud reports the start, slot count and digest.
     */
    List<Operation> operationsForBiquads(
            List<BiquadFilter> filters,
            BiquadFilterGroup.ApplicationMode mode,
            boolean reducedFilters,
            int lowIndex,
            int highIndex) {

        List<Operation> operations = new ArrayList<>();

        // Separate cursors let one-sided filters fill each bud's bank independently. For example,
        // one "both" filter and one "left" filter put left at slots low and low+1 and right at
        // slot low only.
        int targetLeft = lowIndex, targetRight = lowIndex;

        long leftDigest = 1, rightDigest = 1;

        // Always SetRangeBatched, so the closing digest block at the end always runs.
        BiquadFilter.BiquadPacketMode buildMode = BiquadFilter.BiquadPacketMode.SetRangeBatched;

        DeviceCharacteristic characteristic =
                reducedFilters ?
                        DeviceCharacteristic.RedEqParams :
                        DeviceCharacteristic.EqParams;

        if (filters != null) {

            for (BiquadFilter filter : filters) {

                TargetIdentifier target = filter.getTargetIdentifier();

                if (target == TargetIdentifier.both || target == TargetIdentifier.left) {

                    byte[] payload = reducedFilters ?
                            HereBlePayloadGenerator.buildBandPacket(filter.asCoeffsArray(),
                                    targetLeft, buildMode.intVal) :
                            HereBlePayloadGenerator.buildBiquadPacket(targetLeft, 1, filter, buildMode);
                    leftDigest = filter.digestWithBaseDigest(leftDigest);

                    operations.add(
                            payloadDispatcher.createWriteOperation(
                                    characteristic, payload, leftBud));

                    targetLeft++;

                }

                if (target == TargetIdentifier.both || target == TargetIdentifier.right) {

                    byte[] payload = reducedFilters ?
                            HereBlePayloadGenerator.buildBandPacket(filter.asCoeffsArray(),
                                    targetRight, buildMode.intVal) :
                            HereBlePayloadGenerator.buildBiquadPacket(targetRight, 1, filter, buildMode);
                    rightDigest = filter.digestWithBaseDigest(rightDigest);

                    operations.add(
                            payloadDispatcher.createWriteOperation(
                                    characteristic, payload, rightBud));

                    targetRight++;

                }
            }
        }

        // The full width of the range, not the number of filters written.
        int usedParametrics = highIndex - lowIndex;

        //unused slots
        BiquadFilter applyBiquad = reducedFilters ?
                BiquadFilter.unityCoeffsBiquad() :
                BiquadFilter.unityParametricBiquad();


        // Filling happens only when fewer filters than slots were written. Reduced mode sends one
        // packet per slot; normal mode sends one range packet covering all remaining slots but
        // still folds the digest once per slot. For example, lowIndex 2, highIndex 6 and two left
        // filters give one packet for slots 4 and 5.
        if (targetLeft - lowIndex < usedParametrics) {
            byte[] payload = null;

            if (reducedFilters) {

                for (int i = targetLeft; i < highIndex; i++) {
                    payload = HereBlePayloadGenerator.buildBandPacket(applyBiquad.asCoeffsArray(),
                            i, buildMode.intVal);
                    leftDigest = applyBiquad.digestWithBaseDigest(leftDigest);
                    operations.add(payloadDispatcher.createWriteOperation(
                            characteristic, payload, leftBud));
                }

            } else {
                payload = HereBlePayloadGenerator.buildBiquadPacket(
                        targetLeft,
                        highIndex - targetLeft,
                        applyBiquad,
                        buildMode);

                for (int i = targetLeft; i < highIndex; i++) {
                    leftDigest = applyBiquad.digestWithBaseDigest(leftDigest);
                }

                operations.add(payloadDispatcher.createWriteOperation(
                        characteristic, payload, leftBud));
            }
        }

        // Same slot filling for the right bud, starting from its own cursor.
        if (targetRight - lowIndex < usedParametrics) {

            byte[] payload = null;

            if (reducedFilters) {
                for (int i = targetRight; i < highIndex; i++) {
                    payload = HereBlePayloadGenerator.buildBandPacket(applyBiquad.asCoeffsArray(),
                            i, buildMode.intVal);
                    rightDigest = applyBiquad.digestWithBaseDigest(rightDigest);
                    operations.add(payloadDispatcher.createWriteOperation(
                            characteristic, payload, rightBud));
                }

            } else {
                payload = HereBlePayloadGenerator.buildBiquadPacket(
                        targetRight,
                        highIndex - targetRight,
                        applyBiquad,
                        buildMode);

                for (int i = targetRight; i < highIndex; i++) {
                    rightDigest = applyBiquad.digestWithBaseDigest(rightDigest);
                }

                operations.add(payloadDispatcher.createWriteOperation(
                        characteristic, payload, rightBud));
           }
        }

        // The closing packet tells each bud which range was written and the digest of its
        // coefficients. Reduced banks use the plain filter packet; normal banks also carry the
        // application mode.
        if (buildMode == BiquadFilter.BiquadPacketMode.SetRangeBatched) {
            if (reducedFilters) {
                byte[] leftFilterModePayload =
                        HereBlePayloadGenerator.buildFilterPacket(
                                lowIndex, usedParametrics, leftDigest);
                byte[] rightFilterModePayload =
                        HereBlePayloadGenerator.buildFilterPacket(
                                lowIndex, usedParametrics, rightDigest);

                operations.add(
                        payloadDispatcher.createWriteOperation(
                                characteristic, leftFilterModePayload, leftBud));

                operations.add(
                        payloadDispatcher.createWriteOperation(
                                characteristic, rightFilterModePayload, rightBud));

            } else {
                byte[] leftFilterModePayload =
                        HereBlePayloadGenerator.buildFilterPacketWithMode(
                                lowIndex, usedParametrics, leftDigest, mode);
                byte[] rightFilterModePayload =
                        HereBlePayloadGenerator.buildFilterPacketWithMode(
                                lowIndex, usedParametrics, rightDigest, mode);

                operations.add(payloadDispatcher.createWriteOperation(
                        characteristic, leftFilterModePayload, leftBud));
                operations.add(payloadDispatcher.createWriteOperation(
                        characteristic, rightFilterModePayload, rightBud));
            }
        }

        return operations;
    }

    /**
     * Writes one group into slots start and up, for one bud only, with the bypass ordinal in bits
     * 6 and up of the mode byte. For example, ordinal 1 adds 64 when those bits were clear. A
     * group whose target is neither left nor right gets no biquad writes, only the flush packet.
     */
    List<Operation> operationsForBypassGroup(BiquadFilterGroup group, int start,
            BiquadFilterGroup.ApplicationMode mode,
            HereBlePayloadGenerator.BypassType bypassType) {
        List<Operation> operations = new ArrayList<>();
        List<BiquadFilter> filters = group.getBiquadFilters();

        long leftDigest = 1;
        int buildFlushMode = BiquadFilter.BiquadPacketMode.FlushBatch.intVal;
        int buildSetMode = BiquadFilter.BiquadPacketMode.SetRangeBatched.intVal;

        // the bypass type is carried in the upper bits of the packet mode
        buildSetMode |= bypassType.ordinal() << 6;
        buildFlushMode |= bypassType.ordinal() << 6;

        // Slots stop at index 13 because the bank has 14 slots; the flush packet below still
        // reports the full group size.
        for (int i = start; i < group.getBiquadFilters().size() + start; i++) {
            if (i >= 14) {
                break;
            }

            BiquadFilter filter = filters.get(i - start);
            leftDigest = filter.digestWithBaseDigest(leftDigest);
            if (group.getTargetIdentifier() == TargetIdentifier.left) {
                byte[] payload = HereBlePayloadGenerator.buildBiquadPacket(i, 1, filter,
                        buildSetMode);
                operations.add(payloadDispatcher.createWriteOperation(DeviceCharacteristic.EqParams,
                        payload, leftBud));
            }

            if (group.getTargetIdentifier() == TargetIdentifier.right) {
                byte[] payload = HereBlePayloadGenerator.buildBiquadPacket(i, 1, filter,
                        buildSetMode);
                operations.add(payloadDispatcher.createWriteOperation(DeviceCharacteristic.EqParams,
                        payload, rightBud));
            }
        }
        // The flush packet goes to the dispatcher's default target and uses the flush mode, so the
        // buds commit the batched coefficients with this digest.
        operations.add(payloadDispatcher.createWriteOperation(
                DeviceCharacteristic.EqParams,
                HereBlePayloadGenerator
                        .buildFilterModePacket(start,
                                group.getBiquadFilters().size(),
                                leftDigest, buildFlushMode, mode)
        ));

        return operations;
    }

    /**
     * Writes count slots of one band from start. If the gain is exactly 1, filters are sent
     * unchanged and offsets are ignored. Otherwise each bud's multiplier is scaled by clamp(offset
     * + gain); for example, gain 1.5 with left offset -0.5 scales left by clamp(1.0). The group
     * must hold at least count filters, and offset lists must cover bandIndex when the gain is not
     * 1.
     */
    List<Operation> operationsForGroupRange(BiquadFilterGroup group, int bandIndex, int start,
            int count, BiquadFilterGroup.ApplicationMode mode) {

        ArrayList<Float> leftOffsets = getPersistableState().mDefaultFilter
                .getEqualizerConfig().
                        getBandOffsetsFor(TargetIdentifier.left);

        ArrayList<Float> rightOffsets = getPersistableState().mDefaultFilter.
                getEqualizerConfig().
                        getBandOffsetsFor(TargetIdentifier.right);

        List<Operation> operations = new ArrayList<>();
        List<BiquadFilter> filters = group.getBiquadFilters();

        long leftDigest = 1;

        float gain = group.getGain() == null ? 1f : group.getGain().floatValue();

        for (int i = start; i < start + count; i++) {
            if (i >= 14) {
                break;
            }

            BiquadFilter filter = filters.get(i - start);
            BiquadFilter leftFilter = filters.get(i - start);
            BiquadFilter rightFilter = filters.get(i - start);

            if (gain != 1f) {
                MutableBiquadFilter leftBiquad = new MutableBiquadFilter(filter);
                leftBiquad.setTargetIdentifier(TargetIdentifier.left);
                MutableBiquadFilter rightBiquad = new MutableBiquadFilter(filter);
                rightBiquad.setTargetIdentifier(TargetIdentifier.right);

                leftBiquad.setMultiplier(
                        clampToEqRange(leftOffsets.get(bandIndex).floatValue() + gain) * leftBiquad
                                .getMultiplier());
                rightBiquad.setMultiplier(
                        clampToEqRange(rightOffsets.get(bandIndex).floatValue() + gain) *
                                rightBiquad.getMultiplier());

                leftFilter = leftBiquad;
                rightFilter = rightBiquad;
            }

            // Only the left coefficients feed the digest that the closing packet reports.
            leftDigest = leftFilter.digestWithBaseDigest(leftDigest);
            byte[] leftPayload = HereBlePayloadGenerator
                    .buildBiquadPacket(i, 1, leftFilter, BiquadFilter.BiquadPacketMode.SetRangeBatched);
            byte[] rightPayload = HereBlePayloadGenerator
                    .buildBiquadPacket(i, 1, rightFilter, BiquadFilter.BiquadPacketMode.SetRangeBatched);

            // No bud is given, so both payloads go to the dispatcher's default target.
            operations.add(
                    payloadDispatcher.createWriteOperation(
                            DeviceCharacteristic.EqParams,
                            leftPayload));
            operations.add(
                    payloadDispatcher.createWriteOperation(
                            DeviceCharacteristic.EqParams,
                            rightPayload));
        }

        operations.add(
                payloadDispatcher.createWriteOperation(
                        DeviceCharacteristic.EqParams,
                        HereBlePayloadGenerator
                                .buildFilterPacketWithMode(
                                        start,
                                        count,
                                        leftDigest,
                                        mode)));

        return operations;
    }

    /**
     * Keeps a gain within the device EQ limits. For example, with max 2 and min 0, 2.5 becomes 2
     * and -0.3 becomes 0; values inside the range are returned unchanged.
     */
    float clampToEqRange(float input) {
        if (input >
                ContextProvider.getModelComponent().getAppModel().getDeviceConfig().
                        getAcousticConfig().getDeviceEqualizerConfig().getMaxValue()) {
            input = Float.valueOf(ContextProvider.getModelComponent().getAppModel().
                    getDeviceConfig().getAcousticConfig().getDeviceEqualizerConfig().getMaxValue());
        } else  if (input <
                ContextProvider.getModelComponent().getAppModel().getDeviceConfig().
                        getAcousticConfig().getDeviceEqualizerConfig().getMinValue()) {
            input = Float.valueOf(ContextProvider.getModelComponent().getAppModel().
                    getDeviceConfig().getAcousticConfig().getDeviceEqualizerConfig().getMinValue());
        }
        return input;
    }

    @Override
    public boolean isDemoDevice() {
        // This class always reports false; demo behaviour comes from the bud created in createBud.
        return false;
    }

    protected void postDeviceStateEvent(DeviceEvents.DeviceStateEvent.StateEvent stateEvent,
            @Nullable DeviceEvents.EventArgs eventArgs) {
        Utils.postEventInMainThread(new DeviceEvents.DeviceStateEvent(
                this, eventArgs, stateEvent), eventBus);
    }

    protected void postDeviceBTCStateEvent(DeviceEvents.DeviceBTCStateEvent.StateEvent stateEvent, @Nullable
            DeviceEvents.EventArgs eventArgs) {
        Utils.postEventInMainThread(new DeviceEvents.DeviceBTCStateEvent(this, eventArgs, stateEvent), eventBus);
    }

    /**
     * Reads the two characters at indexes 1 and 2 of the name. For example, "X1R05" gives Right,
     * "X1L05" gives Left, and "1R05" gives Unknown because its slice is "R0". Null or names
     * shorter than three characters also give Unknown.
     */
    public static DeviceOrientation getHereDeviceOrientation(String deviceName) {

        DeviceOrientation ret ;
        String locationIndicator;

        if(deviceName == null || deviceName.length() < 3) {
            Log.e(logTag,"bad deviceName ");
            ret = DeviceOrientation.Unknown;
        } else {
            locationIndicator = deviceName.substring(1,3);
        if (locationIndicator.contains("1R")) {
            ret = DeviceOrientation.Right;
        } else if (locationIndicator.contains("1L")) {
            ret = DeviceOrientation.Left;
        } else {
            ret = DeviceOrientation.Unknown;
        }
        }

        return ret;
    }

    /**
     * Brings the buds back in line after a (re)connection. In passthrough mode only the bypass
     * call runs. Otherwise the timestamp is updated, and the full audio state is resent when the
     * reconnect is quick or forced; the state is then marked as seen before and persisted.
     */
    void handleReconnect(boolean forceResetInAR, @Nullable DeviceEvents.EventArgs args) {
        if (getPersistableState().mBypassType == HereBlePayloadGenerator.BypassType.PASSTHROUGH_MODE) {
            setBypassEnabled(getPersistableState().mBypassType, args);
        } else {
            Long curTime = System.currentTimeMillis();
            long reconnectDelta = getPersistableState().mLastConnectedTimeStamp == -1 ?
                    Long.MAX_VALUE : curTime - getPersistableState().mLastConnectedTimeStamp;
            // The delta is in milliseconds, so only a reconnect under 15 ms counts as quick. A
            // stored timestamp of -1 gives Long.MAX_VALUE, so the first connection never counts.
            boolean quickReconnect = reconnectDelta < 15;

            if (deviceStateTokenSource != null)
            {
                // Cancelling the guard prevents a pending state-id timeout from triggering a
                // second restore after this one.
                deviceStateTokenSource.cancel();
            }

            getPersistableState().mLastConnectedTimeStamp = System.currentTimeMillis();

            if (quickReconnect || forceResetInAR) {
                restoreAudioState(!getPersistableState().mWasConnectedEarlier,
                        forceResetInAR,
                        args);
            }
            getPersistableState().mWasConnectedEarlier = true;
            getPersistableState().persistInBackground();
        }
    }

    /**
     * Replays stored audio state in order. Active filters go first, each carrying its own EQ and
     * effects. Volume follows, switching to telephony levels when SCO audio is on and the firmware
     * is not "1.0". Stored EQ and effects are sent only when no filter was applied, and a default
     * EQ reset is sent when nothing at all was applied. Biquad corrections come last.
     */
    void restoreAudioState(boolean justReconnected, boolean resetStaticOffsets, @Nullable DeviceEvents.EventArgs args) {
        boolean appliedFilters = disableActiveFilters(args);

        //if bt sco is on, go to telephony vol levels
        if(stateReceiver.bluetoothScoOn && isFirmwareAboveInitial()) {
            // This only swaps the stored volume and posts an event; no volume write is sent on
            // this branch.
            switchToTelephonyVolume();
        } else {
            setVolume(getPersistableState().mVolume, args);
        }
        boolean appliedEqualizer = false, appliedEffects = false;
        if (!appliedFilters) {
            appliedEqualizer = applyEqualizerFromState(resetStaticOffsets, args);
            appliedEffects = resetAndReapplyEffects(resetStaticOffsets, args);
        }

        if (!appliedEqualizer && !appliedFilters && !appliedEffects) {
            resetEqualizer(false, null);

        }
        sendBiquadCorrections();
    }

    /**
     * Resends each active filter through enableFilter and returns whether any were active.
     * getActiveFilters returns a copy, so enableFilter removing filters does not disturb this
     * loop.
     */
    boolean disableActiveFilters(@Nullable DeviceEvents.EventArgs args) {
        Set<FilterImpl> filters = getActiveFilters();
        boolean appliedFilters = filters != null && filters.size() > 0;
        if (appliedFilters) {
            for (FilterImpl filter : filters) {
                enableFilter(filter, false, args);
            }
        }
        return appliedFilters;
    }

    /**
     * Resends the stored EQ only if it has active bands. The reduced layout is used when
     * suppressions or an adaptive config are stored, matching how enableFilter writes EQ.
     * Otherwise the EQ is reset when static offsets are to be cleared.
     */
    boolean applyEqualizerFromState(boolean resetStaticOffsets, @Nullable DeviceEvents.EventArgs args) {
        EqualizerConfig config = getPersistableState().mDefaultFilter.getEqualizerConfig();
        boolean appliedEqualizer = config != null && hasActiveBands(config);
        if (appliedEqualizer) {
            List<BiquadFilterGroup> suppressions = getPersistableState().mDefaultFilter.
                    getComponentSuppressions();
            boolean appliedSuppressions = (suppressions != null && suppressions.size() > 0) ||
                    (getPersistableState().mDefaultFilter.getAdaptiveConfig() != null);

            applyEqualizerOperations(
                    getPersistableState().mDefaultFilter.getEqualizerConfig(),
                    appliedSuppressions);
        } else {
            if (resetStaticOffsets) {
                resetEqualizer(false, null);
            }
        }
        return appliedEqualizer;
    }


    /**
     * Sends the EQ as one serial group on the EQ group characteristic.
     */
    void applyEqualizerOperations(EqualizerConfig config, boolean reducedOnly) {
        List<Operation> operations = operationsForEqualizer(config, reducedOnly);
        payloadDispatcher.queueSerialOperationsGroup(DeviceCharacteristic.EqOpGroup, operations);
    }

    @Override
    public void setTrimmingEnabled(boolean enabled, @Nullable DeviceEvents.EventArgs args) {
        // Resends the current volume so trimming is added or removed at once. The flag is not
        // persisted and loadFromDefaultConfig overwrites it.
        if (getPersistableState().mTrimmingEnabled != enabled) {
            getPersistableState().mTrimmingEnabled = enabled;
            setVolume(getVolume(), args);
        }
    }

    @Override
    public boolean isTrimmingEnabled() {
        return getPersistableState().mTrimmingEnabled;
    }

    /**
     * Disables directionality, adaptive filtering and noise suppression unless an active filter
     * needs them. It then resets all effects and re-enables stored effects by case-insensitive
     * UUID match against the supported list, so stored effects no longer supported are not
     * re-enabled. The return value reflects the effect count read before the reset.
     */
    boolean resetAndReapplyEffects(boolean resetStaticOffsets, @Nullable DeviceEvents.EventArgs args) {
        Set<EffectImpl> effects = getPersistableState().mDefaultFilter.getEffects();
        boolean appliedEffects = effects.size() > 0;

        boolean disableNoiseSuppression = true,
                disableDirectionality = true,
                disableAdaptiveFiltering = true;

        for (FilterImpl f : getPersistableState().mDefaultFilter.getFilters()) {
            if (f.getAdaptiveConfig() != null) {
                disableAdaptiveFiltering = false;
            }
            if (f.getDirectionalityConfig() != null) {
                disableDirectionality = false;
            }
            if (f.getAmbientNoiseReductionConfig() != null) {
                disableNoiseSuppression = false;
            }
        }

        if (disableNoiseSuppression) {
            disableNoiseSuppression();
        }
        if (disableDirectionality) {
            disableDirectionality();
        }
        if (disableAdaptiveFiltering) {
            disableAdaptiveFiltering();
        }

        resetAllEffects(null);
        for (EffectImpl effectToReapply : effects) {
            for (EffectImpl supportedEffect : getSupportedEffects()) {
                if (effectToReapply.getUuid().equalsIgnoreCase(supportedEffect.getUuid())) {
                    setEffectEnabled(supportedEffect, true, null);
                    break;
                }
            }
        }
        return appliedEffects;
    }

    void clearPersistableState() {
        // Delegates to the persisted state's own clear.
        getPersistableState().clearState();
    }

    /**
     * Takes effect on the dispatcher at once and is persisted, so connect applies it again next
     * session.
     */
    public void setForceSerialTx(boolean forceSerial) {
        getPersistableState().mForceSerialTx = forceSerial;
        payloadDispatcher.setParallelTxDisabled(forceSerial);
        getPersistableState().persistInBackground();
    }

    public boolean getForceSerialTx() {
        return getPersistableState().mForceSerialTx;
    }

    /**
     * Left bud first, then right.
     */
    protected List<HereOneBud> getBuds() {
        return Arrays.asList(leftBud, rightBud);
    }

    protected HereOnePayloadDispatcher getDispatcher() {
        return payloadDispatcher;
    }

    /**
     * Matches by address; a bud that belongs to neither side yields null.
     */
    protected BudState getStateForBud(HereOneBud bud) {
        if (bud.getAddress().equals(leftBud.getAddress())) {
            return getPersistableState().mLeftBudState;
        } else if (bud.getAddress().equals(rightBud.getAddress())) {
            return getPersistableState().mRightBudState;
        } else {
            return null;
        }
    }

    /**
     * Double-checked lazy load. The volatile field is read without the lock, and only the first
     * caller builds a state keyed by getId and tries the persisted archive, falling back to a
     * fresh state. Because the id comes from bud names, the buds must exist before the first call.
     */
    protected DevicePersistableState getPersistableState() {
        if (persistableState == null) {
            synchronized (this) {
                if (persistableState == null) {
                    DevicePersistableState state = new DevicePersistableState(getId());
                    DevicePersistableState loaded = (DevicePersistableState) state.loadPersisted();
                    if (loaded != null) {
                        persistableState = loaded;
                    } else {
                        persistableState = state;
                    }
                }
            }
        }
        return persistableState;
    }

    /**
     * Default display name in "leftName:rightName" form.
     */
    protected String getDefaultName() {
        return leftBud.getName() + ":" + rightBud.getName();
    }

    /**
     * Loads a stored state for an arbitrary id without an instance, falling back to a fresh state
     * when nothing is stored.
     */
    @Deprecated public static DevicePersistableState getStateForDevice(String deviceId) {
        DevicePersistableState state = new DevicePersistableState(deviceId);
        PersistableState loaded = state.loadPersisted();
        return loaded != null ? (DevicePersistableState) loaded : state;
    }

    @Override
    public void setReconnecting(boolean reconnecting) {
        this.reconnecting = reconnecting;
    }

    @Override
    public boolean getReconnecting() {
        return reconnecting;
    }


    /**
     * When reduce is true, rounds gains and snaps them to allowed values on a copy; the input
     * config is returned untouched otherwise.
     */
    EqualizerConfig applyGainRounding(EqualizerConfig config, boolean reduce) {
        if (reduce) {
            MutableEqualizerConfig tempConfig = new MutableEqualizerConfig(config);
            tempConfig.roundGains();
            tempConfig.setToNearestAllowedGains();
            config = new EqualizerConfig(tempConfig);
        }
        return config;
    }

    /**
     * Shrinks the EQ into a small set of biquads with EQReducer set up from the constants shown.
     * Offsets are read before gain rounding and set back on the rounded copy. Each bud that has
     * offsets gets its own reduced filters targeted at it. When neither bud has offsets, one
     * shared reduction is made for both buds.
     */
    List<BiquadFilter> reduceBiquads(EqualizerConfig config) {
        List<BiquadFilter> filters = new ArrayList<>();
        EQReducer reducer = new EQReducer();
        reducer.initWithReducedNumBiquads(4, 48000.0,
                192000.0, TargetIdentifier.both);
        ArrayList<Float> leftOffsets =
                config.getBandOffsetsFor(TargetIdentifier.left);

        ArrayList<Float> rightOffsets =
                config.getBandOffsetsFor(TargetIdentifier.right);

        config = applyGainRounding(config, true);

        config.setBandOffsets(TargetIdentifier.left, leftOffsets);
        config.setBandOffsets(TargetIdentifier.right, rightOffsets);


        if (config.getBandOffsetsFor(TargetIdentifier.left) != null) {
            reducer.setReducedBqFilterTargetId(TargetIdentifier.left);
            reducer.setReducedEQFromBiquadFilters(
                    config.biquadFiltersForOnlyOneBud(TargetIdentifier.left)
            );
            filters.addAll(reducer.reducedBqFilters());
        }

        if (config.getBandOffsetsFor(TargetIdentifier.right) != null) {
            reducer.setReducedBqFilterTargetId(TargetIdentifier.right);
            reducer.setReducedEQFromBiquadFilters(
                    config.biquadFiltersForOnlyOneBud(TargetIdentifier.right)
            );
            filters.addAll(reducer.reducedBqFilters());
        }

        if (config.getBandOffsetsFor(TargetIdentifier.left) == null &&
                config.getBandOffsetsFor(TargetIdentifier.right) == null) {
            reducer.setReducedEQFromBiquadFilters(
                    config.biquadFiltersForBothBuds()
            );
            filters.addAll(reducer.reducedBqFilters());
        }

        return filters;
    }

    /**
     * When corrections are enabled in the acoustic config, they are keyed by slot index, so a
     * repeated index keeps the later filter. The map is then sent as one group.
     */
    public void sendBiquadCorrections() {
        if(ContextProvider.getModelComponent().getAppModel().getDeviceConfig().getAcousticConfig()
                .getBiquadCorrectionsEnabled()) {
            HashMap<Integer, BiquadFilter> correctionsMap = new HashMap<>();
            for (DeviceConfig.BiquadCorrection b : ContextProvider.getModelComponent().
                    getAppModel().getDeviceConfig().getAcousticConfig().getBiquadCorrections()) {
                correctionsMap.put(b.getIndex(), b.getBiquadFilter());
            }
            applyBiquadCorrections(correctionsMap);
        }
    }

    void applyBiquadCorrections(Map<Integer, BiquadFilter> correctionsMap) {
        List<Operation> operations = operationsForBiquadCorrections(correctionsMap);
        payloadDispatcher.queueSerialOperationsGroup(DeviceCharacteristic.CorrectionBiquad, operations);
    }

    /**
     * One packet per correction index. The HashMap gives no particular key order, so the packets
     * are queued in no defined order.
     */
    List<Operation> operationsForBiquadCorrections(Map<Integer, BiquadFilter> correctionsMap) {
        List<Operation> operations = new ArrayList<>();
        for (Integer i : correctionsMap.keySet()) {
            byte[] payload = HereBlePayloadGenerator.buildCorrectionsBiquadPacket(correctionsMap.get(i), i);
            operations.add(payloadDispatcher.createWriteOperation(DeviceCharacteristic.CorrectionBiquad,
                payload));
        }
        return operations;
    }

    /**
     * Saves the current level as the AR volume, loads the stored telephony level as current, and
     * posts VolumeChangedEvent; no write reaches the buds here.
     */
    private void switchToTelephonyVolume(){
        setARVolume(getVolume());
        getPersistableState().mVolume = getPersistableState().mTelephonyARVolume;
        Utils.postEventInMainThread(new DeviceEvents.VolumeChangedEvent(
                this,
                        null),
                eventBus);
    }

    /**
     * Inverse of switchToTelephonyVolume: the current level becomes the telephony volume and the
     * stored AR volume becomes current.
     */
    private void switchToArVolume() {
        setTelephonyARVolume(getVolume());
        getPersistableState().mVolume = getPersistableState().mARVolume;
        Utils.postEventInMainThread(new DeviceEvents.VolumeChangedEvent(
                        this,
                        null),
                eventBus);
    }

    private AudioStateReceiver stateReceiver;

    /**
     * Watches headset audio state to swap between AR and telephony volume. bluetoothScoOn is
     * sampled once when the receiver is built and is read by restoreAudioState.
     */
    class AudioStateReceiver extends BroadcastReceiver {

        boolean bluetoothScoOn = false;
        AudioManager audioManager;

        AudioStateReceiver(){
            audioManager = (AudioManager) ContextProvider.get().getSystemService(Context.AUDIO_SERVICE);
            bluetoothScoOn = audioManager.isBluetoothScoOn();
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // Does nothing while the firmware string is exactly "1.0".
            if (isFirmwareAboveInitial()) {
                String action = intent.getAction();

                if (action.equals(BluetoothHeadset.ACTION_AUDIO_STATE_CHANGED)) {
                    Bundle bundle = intent.getExtras();
                    // Audio connected switches to telephony volume and disconnected switches back
                    // to AR volume; any other state is ignored.
                    int state =  bundle.getInt(BluetoothProfile.EXTRA_STATE);

                    if (state == BluetoothHeadset.STATE_AUDIO_CONNECTED) {
                        switchToTelephonyVolume();
                    } else if (state == BluetoothHeadset.STATE_AUDIO_DISCONNECTED) {
                        switchToArVolume();
                    }
                }
            }
        }


     /**
      * Matches only headset audio state changes, which is the only action onReceive handles.
      */
     IntentFilter createAudioStateFilter() {
         IntentFilter stateFilter = new IntentFilter();
         stateFilter.addAction(BluetoothHeadset.ACTION_AUDIO_STATE_CHANGED);
         return stateFilter;
     }
    }
}
