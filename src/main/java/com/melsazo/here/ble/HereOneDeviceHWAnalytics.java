/*
 * Decodes one hardware-analytics payload, a kind byte then an optional value byte, and posts the
 * matching Hw event on the injected bus. Bypass and music playback carry the value as an "enabled"
 * flag, volume carries it as a "level", and the other kinds carry no arguments. An empty buffer or
 * a kind outside 0 to 8 posts nothing. Each call consumes up to two bytes from the buffer's
 * position.
 */
package com.melsazo.here.ble;

import com.melsazo.here.Utils;
import com.melsazo.here.model.events.DeviceEvents;
import com.squareup.otto.Bus;

import java.nio.ByteBuffer;

import javax.inject.Inject;

/**
 * Turns the hardware analytics the right bud reports (a kind byte, then an optional value byte)
 * into Hw* events on the bus.
 */
public class HereOneDeviceHWAnalytics {

    public static final byte BYPASS = 0;
    public static final byte DOUBLE_TAP = 1;
    public static final byte VR_VOLUME = 2;
    public static final byte MUSIC_PLAYBACK = 3;
    public static final byte CALL_IDLE = 4;
    public static final byte CALL_OUTGOING = 5;
    public static final byte CALL_RINGING = 6;
    public static final byte CALL_ACTIVE = 7;
    public static final byte CALL_ON_HOLD = 8;

    private final Bus bus;

    @Inject
    public HereOneDeviceHWAnalytics(Bus bus) {
        this.bus = bus;
    }

    /**
     * Reads from the buffer's position, which is just past the message kind.
     */
    public void notifyForAnalyticsPayloadData(ByteBuffer b) {
        if (!b.hasRemaining()) {
            return;
        }
        byte kind = b.get();
        // A missing value byte counts as 0, so bypass reads as disabled and the level as 0. The
        // byte is signed when widened, so a value byte 0xC8 gives level "-56".
        int value = b.hasRemaining() ? b.get() : 0;
        // Any nonzero value reads as "true". The argument is built for every kind, though only
        // bypass and music playback use it.
        DeviceEvents.EventArgs enabled = DeviceEvents.EventArgs.with("enabled", String.valueOf(value != 0));
        DeviceEvents.DeviceEvent event;
        switch (kind) {
            case BYPASS:
                event = new DeviceEvents.HwBypassEvent(enabled);
                break;
            case DOUBLE_TAP:
                event = new DeviceEvents.HwDoubleTapEvent(null);
                break;
            case VR_VOLUME:
                event = new DeviceEvents.HwVrVolumeChangedEvent(
                        DeviceEvents.EventArgs.with("level", String.valueOf(value)));
                break;
            case MUSIC_PLAYBACK:
                event = new DeviceEvents.HwMusicPlaybackEvent(enabled);
                break;
            case CALL_IDLE:
                event = new DeviceEvents.HwCallStateIdleEvent(null);
                break;
            case CALL_OUTGOING:
                event = new DeviceEvents.HwCallStateOutgoingEvent(null);
                break;
            case CALL_RINGING:
                event = new DeviceEvents.HwCallRingingEvent(null);
                break;
            case CALL_ACTIVE:
                event = new DeviceEvents.HwCallActiveEvent(null);
                break;
            case CALL_ON_HOLD:
                event = new DeviceEvents.HwCallOnHoldEvent(null);
                break;
            // Unknown kinds return before anything is posted.
            default:
                return;
        }
        Utils.postEventInMainThread(event, bus);
    }
}
