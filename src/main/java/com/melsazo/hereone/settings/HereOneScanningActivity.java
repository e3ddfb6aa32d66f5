/*
 * Lists the Bluetooth LE devices a scan finds, lets the user tap entries to assign each to a left
 * or right slot, and saves the chosen pair as one known device. onCreateEx gets the device
 * provider from the app's model component and builds a list adapter that shows in bold any entry
 * whose device currently fills a slot. It installs a scan delegate only when BLE is supported and
 * Bluetooth is enabled; the delegate skips devices already listed and inserts new ones in signal
 * order. The activity's onStart and onStop are forwarded to the provider, and the overflow Save
 * item hands the slot map to storePickedDevice.
 */
package com.melsazo.hereone.settings;

import android.bluetooth.BluetoothDevice;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.melsazo.here.annotation.ContentView;
import com.melsazo.here.ble.BleScanDelegate;
import com.melsazo.here.ble.HereOneDevice;
import com.melsazo.here.ble.HereOneDeviceProvider;
import com.melsazo.hereone.HereOneApp;
import com.melsazo.hereone.R;
import com.melsazo.hereone.infra.BaseActivity;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;

@ContentView(R.layout.activity_ble_scan)
public class HereOneScanningActivity extends BaseActivity {
    @BindView(R.id.ble_scan_list_view)
    ListView mListView;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    HereOneDeviceProvider deviceProvider;

    Map<String, BluetoothDevice> devicesByAddress;
    ArrayAdapter<ScannedDevice> adapter;
    /**
     * Holds at most one device per orientation, so a later tap for the same side replaces the
     * earlier pick. Both the adapter's getView (for bolding) and storePickedDevice read it.
     */
    EnumMap<HereOneDevice.DeviceOrientation, BluetoothDevice> orientationDevices;

    @Override
    protected void onCreateEx(@Nullable Bundle savedInstanceState) {
        super.onCreateEx(savedInstanceState);
        // Must be assigned here, before the support checks below and before onStart forwards to
        // the provider.
        deviceProvider = HereOneApp.getInstance().getModelComponent().getHereOneDeviceProvider();

        setSupportActionBar(mToolbar);
        // setSupportActionBar just ran, so getSupportActionBar is not null here; the up arrow it
        // enables is handled by the android.R.id.home case in onOptionsItemSelected.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);


        orientationDevices = new EnumMap<>(HereOneDevice.DeviceOrientation.class);
        devicesByAddress = new HashMap<>();
        // simple_list_item_1 shows each item's toString, e.g. "name, -60". getView reads the
        // adapter field, which is already assigned by the time the list asks for any row.
        adapter = new ArrayAdapter<ScannedDevice>(this, android.R.layout.simple_list_item_1) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView text = (TextView) super.getView(position, convertView, parent);
                // containsValue matches the device against every slot, so an entry is bold if it
                // fills either side.
                if (orientationDevices.containsValue(adapter.getItem(position).device)) {
                    text.setTypeface(Typeface.DEFAULT_BOLD);
                } else {
                    text.setTypeface(Typeface.DEFAULT);
                }
                return text;
            }
        };
        mListView.setAdapter(adapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                ScannedDevice scannedDevice = adapter.getItem(position);
                // The slot comes from the device's name, so two devices whose names give the same
                // orientation leave only the one tapped last.
                HereOneDevice.DeviceOrientation orientation =
                        HereOneDevice.getHereDeviceOrientation(scannedDevice.device.getName());
                orientationDevices.put(orientation, scannedDevice.device);
                // Redraws every row so the new pick turns bold and any device it replaced goes
                // back to normal weight.
                adapter.notifyDataSetChanged();
            }
        });

        // If either check fails, no scan delegate is set and the list stays empty; the toast is
        // the only feedback.
        if (!deviceProvider.isBleSupported()) {
            Toast.makeText(this, "No ble supported", Toast.LENGTH_SHORT).show();
        } else if (!deviceProvider.isBluetoothEnabled()) {
            Toast.makeText(this, "Bluetooth appears to be disabled", Toast.LENGTH_SHORT).show();
        } else {
            deviceProvider.setScanDelegate(new BleScanDelegate() {
                @Override
                public void onBleDeviceScanned(BluetoothDevice device, int rssi, byte[] scanRecord) {
                    ScannedDevice scannedDevice = new ScannedDevice(device, rssi);
                    // equals compares only the BluetoothDevice, so a repeat report of a listed
                    // device is dropped even when its RSSI changed, and the first reading stays.
                    for (int position = 0; position < adapter.getCount(); position++) {
                        if (adapter.getItem(position).equals(scannedDevice)) {
                            return;
                        }
                    }

                    // keep the list sorted by descending signal strength
                    int index = 0;
                    // Steps past every entry whose RSSI is at least the new one, so equal values
                    // go after existing ones. Example: with -40, -60, -80 listed and -60 arriving,
                    // compareRssi gives 20, then 0, then -20, so the new entry is inserted at
                    // index 2.
                    while (index < adapter.getCount() && adapter.getItem(index).compareRssi(scannedDevice) >= 0) {
                        index++;
                    }
                    adapter.insert(scannedDevice, index);
                }
            });
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        deviceProvider.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        deviceProvider.onStop();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The item is added in code rather than from a menu resource; SHOW_AS_ACTION_NEVER keeps
        // it in the overflow menu.
        MenuItem menuItem = menu.add("Save");
        menuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER);
        menuItem.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                storePickedDevice();
                // Returning true consumes the click, so onOptionsItemSelected is not called for
                // Save.
                return true;
            }
        });
        return true;
    }

    /**
     * Reads the two slots, falls back to the fixed address string for any side left unpicked, and
     * passes a HereOneDevice built from both addresses to the provider. The activity stays open,
     * so Save can be pressed again after changing picks.
     */
    void storePickedDevice()
    {
        BluetoothDevice left = orientationDevices.get(HereOneDevice.DeviceOrientation.Left);
        BluetoothDevice right = orientationDevices.get(HereOneDevice.DeviceOrientation.Right);
        String leftAddress = left != null ? left.getAddress() : "DE:AD:BE:EF:DE:AD";
        String rightAddress = right != null ? right.getAddress() : "DE:AD:BE:EF:DE:AD";
        HereOneDevice budDevice = new HereOneDevice(leftAddress, rightAddress, "123");
        // Stores one device built from the left and right addresses.
        deviceProvider.upsertKnownDevice(budDevice);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Triggered by the up arrow enabled in onCreateEx.
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * A scan result's identity is its BluetoothDevice alone: equals and hashCode ignore rssi, so
     * two readings of the same device are equal. compareTo orders by ascending RSSI.
     */
    static class ScannedDevice implements Comparable {
        final BluetoothDevice device;
        final int rssi;

        @Override
        public int compareTo(@NonNull Object o) {
            return compareRssi((ScannedDevice) o);
        }

        ScannedDevice(BluetoothDevice device, int rssi) {
            this.device = device;
            this.rssi = rssi;
        }

        @Override
        public int hashCode() {
            return device.hashCode();
        }

        @Override
        public boolean equals(Object obj) {
            return device.equals(((ScannedDevice) obj).device);
        }

        @Override
        public String toString() {
            // This is the text shown in the list row.
            return device.getName() + ", " + rssi;
        }

        public int compareRssi(@NonNull ScannedDevice other) {
            // Positive when this reading is stronger. Example: -50 against -70 gives 20.
            return rssi - other.rssi;
        }
    }
}
