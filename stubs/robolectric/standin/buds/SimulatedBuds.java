/*
 * Stand-in for a pair of Here One earbuds, which these machines lack. The two buds live in
 * Robolectric's Bluetooth shadows: they advertise as the left and the right bud of one pair, bond
 * as they connect, expose the GATT services of the app's services asset, keep their volume,
 * bypass, EQ, effect and battery state, and answer the commands the app writes. Tests switch
 * them on with SimulatedBuds.install(); from then on they advertise every 100 ms (of the main
 * looper's clock) to the scans that are running.
 */
package standin.buds;

import static org.robolectric.Shadows.shadowOf;

import org.robolectric.shadow.api.Shadow;

import android.app.Application;
import android.bluetooth.BluetoothA2dp;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.melsazo.here.ble.BleUtils;
import com.melsazo.here.ble.HereBlePayloadGenerator;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class SimulatedBuds {

    public static final String LEFT_ADDRESS = "0A:00:00:00:01:01";
    public static final String RIGHT_ADDRESS = "0A:00:00:00:01:02";
    /** The second and third letters of a bud's name tell its side. */
    public static final String LEFT_NAME = "H1L-0101";
    public static final String RIGHT_NAME = "H1R-0101";
    /** Manufacturer data both buds of the pair advertise. */
    static final int COMPANY_ID = 0x0A0A;
    static final byte[] PAIR_DATA = {0x01, 0x01};

    private static final UUID CLIENT_CONFIG = BleUtils.getUuidFromString(BleUtils.getFullUuidString("2902"));

    public final Bud left;
    public final Bud right;
    BluetoothA2dp a2dp;

    private SimulatedBuds(List<ServiceSpec> services) {
        left = new Bud(LEFT_ADDRESS, LEFT_NAME, -50, services);
        right = new Bud(RIGHT_ADDRESS, RIGHT_NAME, -55, services);
    }

    /**
     * Turns Bluetooth on and puts the two buds in range, advertising.
     */
    public static SimulatedBuds install(Application app) throws Exception {
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        List<ServiceSpec> services;
        try (Reader reader = new InputStreamReader(app.getAssets().open("staticConfig/attributes/attributes.json"))) {
            services = new Gson().fromJson(reader, new TypeToken<List<ServiceSpec>>() {}.getType());
        }
        final SimulatedBuds buds = new SimulatedBuds(services);
        buds.a2dp = Shadow.newInstanceOf(BluetoothA2dp.class);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setProfileProxy(BluetoothProfile.A2DP, buds.a2dp);
        final Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                buds.advertise();
                handler.postDelayed(this, 100);
            }
        });
        return buds;
    }

    /**
     * The phone connects to the buds for audio (Bluetooth Classic), as the user does in the
     * phone's Bluetooth settings; the buds accept only once the app made them discoverable.
     */
    public boolean connectAudio(Application app) {
        if (!right.discoverable) {
            return false;
        }
        shadowOf(a2dp).addDevice(right.device, BluetoothProfile.STATE_CONNECTED);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setProfileConnectionState(BluetoothProfile.A2DP, BluetoothProfile.STATE_CONNECTED);
        app.sendBroadcast(new Intent(BluetoothA2dp.ACTION_CONNECTION_STATE_CHANGED)
                .putExtra(BluetoothProfile.EXTRA_STATE, BluetoothProfile.STATE_CONNECTED)
                .putExtra(BluetoothDevice.EXTRA_DEVICE, right.device));
        return true;
    }

    /**
     * Both buds advertise once to every scan that is running.
     */
    public void advertise() {
        left.advertise();
        right.advertise();
    }

    /** The services asset, as far as the buds read it. */
    static class ServiceSpec {
        String type;
        String uuid;
        List<AttributeSpec> attrs;
    }

    static class AttributeSpec {
        String type;
        String uuid;
        boolean read;
        boolean write;
        boolean notify;
    }

    static UUID uuid(String raw) {
        return BleUtils.getUuidFromString(BleUtils.getFullUuidString(raw));
    }

    /**
     * One bud: its radio, its GATT server and its state.
     */
    public static class Bud {
        public final BluetoothDevice device;
        final int rssi;
        final List<ServiceSpec> specs;
        final Map<String, BluetoothGattCharacteristic> characteristics = new HashMap<>();
        BluetoothGatt gatt;
        BluetoothGattCallback app;

        public int volume;
        public int bypass;
        public int battery = 80;
        public int deviceStateId = 7;
        /** Every command written, by characteristic type, oldest first. */
        public final List<String> commands = new ArrayList<>();
        /**
         * What each slot was last sent: a parametric biquad as its firmware mode, q, multiplier
         * (the gain in dB) and fc; a coefficient biquad as b0, b1, b2, a1, a2.
         */
        public final Map<Integer, float[]> biquads = new HashMap<>();
        public final List<Integer> effects = new ArrayList<>();
        public boolean discoverable;

        /** The parametric slot last sent for a centre frequency, or null. */
        public float[] slot(float fc) {
            for (float[] biquad : biquads.values()) {
                if (biquad.length == 4 && biquad[3] == fc) return biquad;
            }
            return null;
        }

        Bud(String address, String name, int rssi, List<ServiceSpec> specs) {
            this.rssi = rssi;
            this.specs = specs;
            device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(address);
            shadowOf(device).setName(name);
            shadowOf(device).setCreatedBond(true);
            shadowOf(device).setGattConnectionInterceptor(this::serve);
        }

        void advertise() {
            ByteBuffer record = ByteBuffer.allocate(62).order(ByteOrder.LITTLE_ENDIAN);
            for (ServiceSpec service : specs) {
                if ("advertisement".equals(service.type)) {
                    UUID id = uuid(service.uuid);
                    record.put((byte) 17).put((byte) 0x07)
                            .putLong(id.getLeastSignificantBits()).putLong(id.getMostSignificantBits());
                }
            }
            record.put((byte) (3 + PAIR_DATA.length)).put((byte) 0xFF).putShort((short) COMPANY_ID).put(PAIR_DATA);
            byte[] bytes = new byte[record.position()];
            System.arraycopy(record.array(), 0, bytes, 0, bytes.length);
            ScanResult result = new ScanResult(device, ScanRecord.parseFromBytes(bytes), rssi, System.nanoTime());
            for (ScanCallback scan : shadowOf(BluetoothAdapter.getDefaultAdapter().getBluetoothLeScanner()).getScanCallbacks()) {
                scan.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, result);
            }
        }

        /**
         * A new connection from the app: the GATT server comes up with its services, the bud
         * bonds and reports itself connected.
         */
        void serve(BluetoothGatt gatt) {
            this.gatt = gatt;
            this.app = shadowOf(gatt).getGattCallback();
            characteristics.clear();
            for (String generic : new String[]{"1800", "1801"}) {
                shadowOf(gatt).addDiscoverableService(new BluetoothGattService(uuid(generic), BluetoothGattService.SERVICE_TYPE_PRIMARY));
            }
            for (ServiceSpec spec : specs) {
                BluetoothGattService service = new BluetoothGattService(uuid(spec.uuid), BluetoothGattService.SERVICE_TYPE_PRIMARY);
                for (AttributeSpec attr : spec.attrs) {
                    int properties = (attr.read ? BluetoothGattCharacteristic.PROPERTY_READ : 0)
                            | (attr.write ? BluetoothGattCharacteristic.PROPERTY_WRITE : 0)
                            | (attr.notify ? BluetoothGattCharacteristic.PROPERTY_NOTIFY : 0);
                    BluetoothGattCharacteristic characteristic = new BluetoothGattCharacteristic(uuid(attr.uuid), properties,
                            BluetoothGattCharacteristic.PERMISSION_READ | BluetoothGattCharacteristic.PERMISSION_WRITE);
                    characteristic.addDescriptor(new BluetoothGattDescriptor(CLIENT_CONFIG, BluetoothGattDescriptor.PERMISSION_WRITE));
                    service.addCharacteristic(characteristic);
                    shadowOf(gatt).allowCharacteristicNotification(characteristic);
                    characteristics.put(attr.type, characteristic);
                }
                shadowOf(gatt).addDiscoverableService(service);
            }
            refreshReadValues();
            shadowOf(gatt).setGattCallback(new Server());
            shadowOf(device).setBondState(BluetoothDevice.BOND_BONDED);
            Set<BluetoothDevice> bonded = new HashSet<>(BluetoothAdapter.getDefaultAdapter().getBondedDevices());
            bonded.add(device);
            shadowOf(BluetoothAdapter.getDefaultAdapter()).setBondedDevices(bonded);
            app.onConnectionStateChange(gatt, BluetoothGatt.GATT_SUCCESS, BluetoothGatt.STATE_CONNECTED);
        }

        void refreshReadValues() {
            String side = device.getName().substring(2, 3);
            set("FwRev", "1.2.0".getBytes());
            set("SrlNum", ("SIM-" + side + "-0101").getBytes());
            set("HwVer", "102".getBytes());
            set("SwRev", "1.2.0".getBytes());
            set("SystemId", ("SYS-" + side).getBytes());
            set("MnfName", "Simulated".getBytes());
            set("BATTERY", new byte[]{(byte) battery});
        }

        private void set(String type, byte[] value) {
            BluetoothGattCharacteristic characteristic = characteristics.get(type);
            if (characteristic != null) {
                characteristic.setValue(value);
            }
        }

        /**
         * The bud reports a value on a characteristic the app listens to.
         */
        public void notifyApp(String type, byte[] value) {
            BluetoothGattCharacteristic characteristic = characteristics.get(type);
            characteristic.setValue(value);
            app.onCharacteristicChanged(gatt, characteristic);
        }

        public void setBattery(int level) {
            battery = level;
            notifyApp("BATTERY", new byte[]{(byte) level});
        }

        /** A tap on the bud's touch control reports a hardware event (an analytics kind, then its value). */
        public void hardwareEvent(int kind, int value) {
            notifyApp("DEBUG", new byte[]{41, (byte) kind, (byte) value});
        }

        void onWrite(String type, byte[] value) {
            ByteBuffer in = ByteBuffer.wrap(value).order(ByteOrder.LITTLE_ENDIAN);
            int command = in.get();
            commands.add(type + ":" + command);
            switch (type) {
                case "VOLUME":
                    if (command == HereBlePayloadGenerator.CMD_INT) volume = in.getInt();
                    break;
                case "EQ":
                case "RED_EQ":
                    if (command == HereBlePayloadGenerator.CMD_BIQUAD) {
                        in.get();
                        int index = in.get();
                        int count = in.get();
                        float[] biquad = in.get() == HereBlePayloadGenerator.BIQUAD_PARAMETRIC
                                ? new float[]{in.getInt(), in.getFloat(), in.getFloat(), in.getFloat()}
                                : new float[]{in.getFloat(), in.getFloat(), in.getFloat(), in.getFloat(), in.getFloat()};
                        for (int slot = index; slot < index + count; slot++) biquads.put(slot, biquad);
                    } else if (command == HereBlePayloadGenerator.CMD_BAND) {
                        in.get();
                        int index = in.get();
                        biquads.put(index, new float[]{in.getFloat(), in.getFloat(), in.getFloat(), in.getFloat(), in.getFloat()});
                    }
                    break;
                case "EFFECTS":
                    if (command == HereBlePayloadGenerator.CMD_EFFECT) effects.add(in.getInt());
                    break;
                case "DEBUG":
                    if (command == HereBlePayloadGenerator.CMD_BYPASS) {
                        bypass = in.get();
                    } else if (command == HereBlePayloadGenerator.CMD_DEVICE_STATE_DIGEST) {
                        ByteBuffer reply = ByteBuffer.allocate(5).put((byte) 45).putInt(deviceStateId);
                        notifyApp("DEBUG", reply.array());
                    }
                    break;
                case "CsrControlCommand":
                    if (command == 0x01) {
                        discoverable = true;
                    } else if (command == 0x02) {
                        notifyApp("CsrControlCommand", new byte[]{0x02, (byte) (discoverable ? 1 : 0)});
                    }
                    break;
                default:
                    break;
            }
        }

        private String typeOf(BluetoothGattCharacteristic characteristic) {
            for (Map.Entry<String, BluetoothGattCharacteristic> entry : characteristics.entrySet()) {
                if (entry.getValue() == characteristic) return entry.getKey();
            }
            return "";
        }

        /**
         * The bud's side of the connection: it sees each write before the app hears it succeeded.
         */
        class Server extends BluetoothGattCallback {
            @Override
            public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
                onWrite(typeOf(characteristic), characteristic.getValue());
                app.onCharacteristicWrite(gatt, characteristic, status);
            }

            @Override
            public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
                app.onCharacteristicRead(gatt, characteristic, status);
            }

            @Override
            public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, byte[] value, int status) {
                app.onCharacteristicRead(gatt, characteristic, status);
            }

            @Override
            public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
                app.onDescriptorWrite(gatt, descriptor, status);
            }

            @Override
            public void onServicesDiscovered(BluetoothGatt gatt, int status) {
                app.onServicesDiscovered(gatt, status);
            }

            @Override
            public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
                app.onConnectionStateChange(gatt, status, newState);
            }
        }
    }
}
