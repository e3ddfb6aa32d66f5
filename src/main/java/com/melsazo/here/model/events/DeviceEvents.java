package com.melsazo.here.model.events;

import android.support.annotation.Nullable;

import com.melsazo.here.model.impl.FilterImpl;
import com.melsazo.here.model.interfaces.IDevice;
import com.google.common.collect.ImmutableMap;

import java.util.HashMap;
import java.util.Map;

/**
 * Contains all the events which can be posted from the device.
 */
public class DeviceEvents {
    /**
     * Base of every posted event. mDevice is null for the Hw* events, which pass no device, so
     * handlers must not assume it is set.
     */
    public static class DeviceEvent {
        public final IDevice mDevice;
        @Nullable
        public final EventArgs mArgs;

        protected DeviceEvent(@Nullable IDevice device, @Nullable EventArgs args) {
            mDevice = device;

            // The args are copied into an ImmutableMap. Later changes to the caller's map do not
            // reach the event, and put() on mArgs throws UnsupportedOperationException. Guava's
            // copyOf also throws NullPointerException for a null key or value, so
            // EventArgs.with("k", null) fails here when the event is built.
            mArgs = args == null
                    ? null
                    : new EventArgs<Object>(args)
                    ;
        }
    }

    /**
     * A thin wrapper over a key/value map that travels with an event.
     */
    public static class EventArgs<T> {
        public final Map<String, T> mBackingMap;

        /**
         * The given map is kept as is, not copied, so put() writes into the caller's map. It fails
         * if that map is unmodifiable. Callers type the args either by the map's values or by the
         * map itself, so any map is taken.
         */
        @SuppressWarnings("unchecked")
        public EventArgs(Map otherBackingMap) {
            mBackingMap = otherBackingMap;
        }

        public EventArgs(EventArgs other) {
            // A defensive immutable copy. This is the form every DeviceEvent stores.
            mBackingMap = ImmutableMap.copyOf(other.mBackingMap);
        }

        /**
         * Returns this so calls can be chained, as in with(a, b).put(c, d). That only works while
         * the backing map is mutable.
         */
        public EventArgs put(String key, T value) {
            mBackingMap.put(key, value);
            return this;
        }

        /**
         * Builds a mutable HashMap holding one entry. Raw types let any key type in, even though
         * the field is declared with String keys.
         */
        public static EventArgs with(Object key, Object value) {
            Map map = new HashMap(1);
            map.put(key, value);
            return new EventArgs<Object>(map);
        }

        /**
         * Returns null both for a missing key and for a key stored with a null value.
         */
        public Object get(Object key) {
            return mBackingMap.get(key);
        }
    }

    /**
     * Provides information to the app about a device's battery level
     */
    public static class BatteryLevelChangedEvent extends DeviceEvent {
        public BatteryLevelChangedEvent(IDevice device, @Nullable EventArgs args) {
            super(device, args);
        }
    }

    /**
     * The connection state of the device's BTC link.
     */
    public static class DeviceBTCStateEvent extends DeviceEvent {
        public enum StateEvent {
            Connected,
            Disconnected,
        }

        public final StateEvent mStateEvent;

        public DeviceBTCStateEvent(IDevice device, @Nullable EventArgs args, StateEvent stateEvent) {
            super(device, args);
            mStateEvent = stateEvent;
        }
    }

    /**
     * The basic stateEvent for the device, as might be seen if in a general sense you were "connected" to the thing.
     * The device might not be in a 'usable' state yet and may still be {@code Disconnected} for all practical purposes.
     */
    public static class DeviceStateEvent extends DeviceEvent {
        public enum StateEvent {
            Connecting,
            Connected,
            Disconnected,
            Usable,
        }

        public final StateEvent mStateEvent;

        public DeviceStateEvent(IDevice device, @Nullable EventArgs args, StateEvent stateEvent) {
            super(device, args);
            mStateEvent = stateEvent;
        }
    }

    /**
     * Provides information to the app about a device's bypass state
     */
    public static class BypassChangedEvent extends DeviceEvent {
        public BypassChangedEvent(IDevice device, @Nullable EventArgs args) {
            super(device, args);
        }
    }

    /**
     * Provides information to the app about channel based volume changes
     */
    public static class BudsVolumeChangedEvent extends DeviceEvent {
        /**
         * The per-channel volumes are carried in fields rather than in mArgs, so they are present
         * even when args is null.
         */
        public final float mLeftVolume;
        public final float mRightVolume;

        public BudsVolumeChangedEvent(IDevice device, @Nullable EventArgs args, float left, float right) {
            super(device, args);
            mLeftVolume = left;
            mRightVolume = right;
        }
    }

    /**
     * Provides information to the app about a device's volume
     */
    public static class VolumeChangedEvent extends DeviceEvent {
        public VolumeChangedEvent(IDevice device, @Nullable EventArgs args) {
            super(device, args);
        }
    }

    /**
     * Provides information to the app about a device's high SPL mode
     */
    public static class HiSplModeChangedEvent extends DeviceEvent {
        public HiSplModeChangedEvent(IDevice device, @Nullable EventArgs args) {
            super(device, args);
        }
    }

    /**
     * Provides information to the app about a device's eq being reset
     */
    public static class EqResetEvent extends DeviceEvent {
        public EqResetEvent(IDevice device, @Nullable EventArgs args) {
            super(device, args);
        }
    }

    /**
     * Provides information to the app about a device's equalizer configuration
     */
    public static class EqChangedEvent extends DeviceEvent {
        public EqChangedEvent(IDevice device, @Nullable EventArgs args) {
            super(device, args);
        }
    }

    /**
     * Provides information to the app about a device's active filters.
     */
    public static class FiltersUpdatedEvent extends DeviceEvent {
        public enum ChangeType {
            Added,
            Removed,
            AllChanged,
        }

        public final FilterImpl mFilter;
        public final ChangeType mChangeType;

        /**
         * filter and changeType are stored unchecked; either may be null.
         */
        public FiltersUpdatedEvent(IDevice device, @Nullable EventArgs args, FilterImpl filter, ChangeType changeType) {
            super(device, args);
            mFilter = filter;
            mChangeType = changeType;
        }
    }

    /**
     * Provides information to the app about a reset effect state on the device.
     */
    public static class EffectsResetEvent extends DeviceEvent {
        public EffectsResetEvent(IDevice device, @Nullable EventArgs args) {
            super(device, args);
        }
    }

    /**
     * Provides information to the app about a device's active effects.
     */
    public static class EffectsUpdatedEvent extends DeviceEvent {
        public EffectsUpdatedEvent(IDevice device, @Nullable EventArgs args) {
            super(device, args);
        }
    }

    /**
     * Provides information to the app about a device's reconnection state
     */
    public static class ReconnectionFailedEvent extends DeviceEvent {
        public ReconnectionFailedEvent(IDevice device, @Nullable EventArgs args) {
            super(device, args);
        }
    }

    /**
     * Provides information to the app about a device's bonding failure state
     */
    public static class BondingFailedEvent extends DeviceEvent {
        public BondingFailedEvent(IDevice device, @Nullable EventArgs args) {
            super(device, args);
        }
    }

    /**
     * The Hw* events come from hardware input rather than from a specific IDevice, so each one
     * passes a null device.
     */
    public static class HwBypassEvent extends DeviceEvent {
        public HwBypassEvent(@Nullable EventArgs args) {
            super(null, args);
        }
    }

    public static class HwDoubleTapEvent extends DeviceEvent {
        public HwDoubleTapEvent(@Nullable EventArgs args) {
            super(null, args);
        }
    }

    public static class HwVrVolumeChangedEvent extends DeviceEvent {
        public HwVrVolumeChangedEvent(@Nullable EventArgs args) {
            super(null, args);
        }
    }

    public static class HwMusicPlaybackEvent extends DeviceEvent {
        public HwMusicPlaybackEvent(@Nullable EventArgs args) {
            super(null, args);
        }
    }

    public static class HwCallStateIdleEvent extends DeviceEvent {
        public HwCallStateIdleEvent(@Nullable EventArgs args) {
            super(null, args);
        }
    }

    public static class HwCallStateOutgoingEvent extends DeviceEvent {
        public HwCallStateOutgoingEvent(@Nullable EventArgs args) {
            super(null, args);
        }
    }

    public static class HwCallRingingEvent extends DeviceEvent {
        public HwCallRingingEvent(@Nullable EventArgs args) {
            super(null, args);
        }
    }

    public static class HwCallActiveEvent extends DeviceEvent {
        public HwCallActiveEvent(@Nullable EventArgs args) {
            super(null, args);
        }
    }

    public static class HwCallOnHoldEvent extends DeviceEvent {
        public HwCallOnHoldEvent(@Nullable EventArgs args) {
            super(null, args);
        }
    }
}
