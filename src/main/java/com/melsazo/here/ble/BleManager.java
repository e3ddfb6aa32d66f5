/*
 * Runs BLE scans for a set of registered delegates and hands each advertisement only to the
 * delegates that asked for one of its service UUIDs. startScan and stopScan post their work to a
 * main-thread handler and tag it with a scan generation number, so a later startScan call turns
 * any pending work from older calls, including a timed stop, into a no-op. At scan start the
 * delegates' filter UUIDs are indexed into delegatesByUuid, and every platform scan result is
 * parsed and matched against that index in onLeScan. Two broadcast receivers track Bluetooth
 * on/off and location mode and post availability events on the bus.
 */
package com.melsazo.here.ble;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;
import android.os.ParcelUuid;
import android.support.annotation.NonNull;

import com.melsazo.here.Log;
import com.melsazo.here.Utils;
import com.melsazo.here.ble.android.ScanRecord;
import com.melsazo.here.model.interfaces.IBleManager;
import com.google.common.collect.ImmutableSet;
import com.squareup.otto.Bus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import javax.inject.Inject;

/**
 * Serves as both the new-style ScanCallback and the legacy LeScanCallback; new-style results are
 * passed into onLeScan, so one matching path serves both.
 */
public class BleManager extends ScanCallback implements BluetoothAdapter.LeScanCallback, IBleManager {
    public static final String TAG = BleManager.class.getSimpleName();

    //Lovely when debugging
    public static boolean sLogAllScannedDevices = false;

    /**
     * Guards adapter refreshes, the whole body of a posted scan start, and stopScan's
     * check-and-post; loops over delegates lock on the delegates set instead.
     */
    final Object lock = new Object();
    /**
     * Set only after a posted start reaches scanner.startScan; cleared by a posted stop or by any
     * scan failure other than SCAN_FAILED_ALREADY_STARTED.
     */
    boolean scanning;
    private Bus bus;

    //BLUETOOTH VARIABLES
    private volatile BluetoothManager bluetoothManager;
    /**
     * Null whenever the state receiver sees a state other than STATE_ON; isBluetoothEnabled treats
     * null as disabled.
     */
    private volatile BluetoothAdapter adapter;
    /**
     * Fetched from the adapter at each started scan and kept so that stopScan stops the same
     * scanner.
     */
    private volatile BluetoothLeScanner scanner;
    private Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Incremented once per startScan call; each posted task captures the value and acts only if it
     * is still current. Example: startScan(5000) then startScan(-1) leaves 2, so the first call's
     * posted start returns at once and never schedules its 5 s stop.
     */
    private AtomicInteger scanGeneration = new AtomicInteger();

    /**
     * Weakly keyed, so a delegate that is never removed drops out once nothing else references it;
     * each access locks this set.
     */
    private final Set<BleManagerDelegate> delegates = Collections.newSetFromMap(new WeakHashMap<BleManagerDelegate, Boolean>());
    /**
     * Maps each filter UUID to the delegates that listed it, rebuilt at every scan start, so a
     * delegate added mid-scan gets no results until the next start.
     */
    private Map<ParcelUuid, List<BleManagerDelegate>> delegatesByUuid = new HashMap<>();
    protected final Context mContext;

    @Inject
    protected BleManager(Context context, Bus bus) {
        Log.d(TAG, "BleManager instantiated");
        // The two receivers below are registered on this application context.
        mContext = context.getApplicationContext();
        this.bus = bus;
        bluetoothManager = (BluetoothManager) mContext.getSystemService(Context.BLUETOOTH_SERVICE);
        // Read once here, then refreshed only when the state receiver sees Bluetooth reach
        // STATE_ON.
        updateBluetoothAdapter();
        // Seeds the last-known location state so the location receiver posts only on a real
        // change.
        locationDisabled = BleUtils.isLocationDisabled();
        mContext.registerReceiver(bluetoothStateReceiver, new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED));
        mContext.registerReceiver(locationModeReceiver, new IntentFilter(LocationManager.MODE_CHANGED_ACTION));

        this.bus.register(this);
    }

    protected void updateBluetoothAdapter() {
        synchronized (lock) {
            adapter = bluetoothManager.getAdapter();
        }
    }

    /**
     * Adding the same delegate twice keeps one entry, since the backing map is keyed by the
     * delegate.
     */
    public void addDelegate(@NonNull BleManagerDelegate delegate) {
        Log.w(TAG, "Added delegate");
        synchronized (delegates) {
            delegates.add(delegate);
        }
    }

    public void removeDelegate(BleManagerDelegate delegate) {
        Log.w(TAG, "Removed delegate");
        synchronized (delegates) {
            delegates.remove(delegate);
        }
    }

    /**
     * Both startScan and stopScan rely on this check; it is false while the adapter field is null.
     */
    public synchronized boolean isBluetoothEnabled() {
        return adapter != null && adapter.isEnabled();
    }

    public boolean isBluetoothDisabled() {
        return !isBluetoothEnabled();
    }

    public boolean isBleSupported() {
        return mContext.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE);

    }

    /**
     * Returns null while Bluetooth is off; the local copy keeps the null check and the call on the
     * same adapter even if the receiver clears the field in between.
     */
    public BluetoothDevice getRemoteDevice(String mac) {
        BluetoothAdapter adapter = this.adapter;
        return (adapter != null) ? adapter.getRemoteDevice(mac) : null;
    }

    /**
     * Start scanning for BLE devices.
     *
     * @param timeout Or -1 if no timeout.
     */
    public void startScan(final int timeout) {
        // Incremented before posting, so this call cancels any start, permission retry or timed
        // stop left over from earlier calls.
        final int generation = scanGeneration.incrementAndGet();
        handler.post(new Runnable() {
            @Override
            public void run() {
                synchronized (lock) {
                    if (generation != scanGeneration.get()) {
                        return;
                    }

                    // With the location permission missing this returns false and requests it
                    // through the bus; the granted callback retries only if no newer start has
                    // happened, and the retry bumps the generation again.
                    if (!BleUtils.checkBlePermissions(bus, new Runnable() {
                        @Override
                        public void run() {
                            if (scanGeneration.get() == generation) {
                                startScan(timeout);
                            }
                        }
                    }, null)) {
                        Log.w(TAG, "Can't start scan, BLE permissions not set");
                        return;
                    }

                    // Bluetooth off ends the start silently: no delegate hears onScanStarted and
                    // scanning is left as it was.
                    if (!isBluetoothEnabled()) {
                        Log.w(TAG, "Can't start scan, BT is disabled");
                        return;
                    }

                    // Rebuilt from each delegate's current filter list; a delegate listing a UUID
                    // twice appears twice in that list, which the contains() check in onLeScan
                    // tolerates.
                    delegatesByUuid.clear();
                    synchronized (delegates) {
                        // Iterating a copy lets a delegate callback add or remove delegates
                        // without breaking the loop; the set's monitor is reentrant for this
                        // thread.
                        for (BleManagerDelegate delegate : ImmutableSet.copyOf(delegates)) {
                            for (ParcelUuid uuid : delegate.getLeScanFilterList()) {
                                List<BleManagerDelegate> list = delegatesByUuid.get(uuid);
                                if (list == null) {
                                    list = new ArrayList<>();
                                    delegatesByUuid.put(uuid, list);
                                }
                                list.add(delegate);
                            }
                            // Every delegate hears this, including one with an empty filter list
                            // that will get no results.
                            delegate.onScanStarted();
                        }
                    }
                    scanner = adapter.getBluetoothLeScanner();
                    ScanSettings settings = new ScanSettings.Builder()
                            .setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY)
                            .build();
                    // An empty platform filter makes the scanner report every advertisement, so
                    // all UUID matching happens in onLeScan.
                    ArrayList<ScanFilter> filters = new ArrayList<ScanFilter>();
                    scanner.startScan(filters, settings, BleManager.this);
                    Log.d(TAG, "Started scanning");
                    scanning = true;

                    // A negative timeout such as -1 runs until stopScan; zero still posts a stop
                    // for the next handler turn.
                    if (timeout >= 0) {
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // Stops only if no newer start happened; e.g. timeout 10000 with a
                                // restart at 4 s leaves this timer a no-op while the new scan
                                // follows its own timeout.
                                if (generation == scanGeneration.get()) {
                                    stopScan();
                                }
                            }
                        }, timeout);
                    }

                }
            }
        });
    }

    /**
     * Returns at once while Bluetooth is off, leaving scanning unchanged and sending no
     * onScanStopped. Otherwise the stop is posted with the current generation, so a startScan
     * issued before it runs cancels it.
     */
    public void stopScan() {
        synchronized (lock) {
            if (isBluetoothDisabled()) {
                return;
            }
            final int generation = scanGeneration.get();
            Log.d(TAG, "Will stop scanning");
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (generation == scanGeneration.get()) {
                        try {
                            // The scanner is called only if a start actually reached
                            // scanner.startScan; a NullPointerException is logged, and delegates
                            // are still notified below.
                            if (isScanning()) {
                                scanner.stopScan(BleManager.this);
                            } else {
                                Log.w(TAG, "Tried to stop scan but wasn't scanning!");
                            }
                        } catch (NullPointerException e) {
                            Log.e(TAG, "stopLeScan NPE", e);
                        }

                        // Delegates hear onScanStopped even when no scan was running.
                        synchronized (delegates) {
                            for (BleManagerDelegate delegate : ImmutableSet.copyOf(delegates)) {
                                delegate.onScanStopped();
                            }
                        }
                        Log.d(TAG, "Stopped scanning");
                        scanning = false;
                    }
                }
            });
        }
    }


    /**
     * A plain read of the flag written by posted tasks and by onScanFailed.
     */
    public boolean isScanning() {
        return scanning;
    }

    /**
     * Returns null rather than an empty list while Bluetooth is off, as getBondedDevices does too.
     */
    public List<BluetoothDevice> getConnectedDevices() {
        return (isBluetoothDisabled()) ? null : bluetoothManager.getConnectedDevices(BluetoothProfile.GATT);
    }

    public Set<BluetoothDevice> getBondedDevices() {
        return (isBluetoothDisabled()) ? null : adapter.getBondedDevices();
    }

    //========//
    // BROADCAST RECEIVERS

    final BroadcastReceiver bluetoothStateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // -1 marks a missing extra; with both extras missing the states are equal and nothing
            // happens.
            final int currState = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, -1);
            final int prevState = intent.getIntExtra(BluetoothAdapter.EXTRA_PREVIOUS_STATE, -1);
            if (currState != prevState) {
                // Any state other than STATE_ON, TURNING_ON and TURNING_OFF included, clears the
                // adapter so isBluetoothEnabled reports false.
                boolean enabled = currState == BluetoothAdapter.STATE_ON;
                if (enabled) {
                    updateBluetoothAdapter();
                } else {
                    adapter = null;
                }
                // Posts only on moves into or out of STATE_ON. Example: ON to TURNING_OFF posts
                // false, TURNING_OFF to OFF posts nothing, TURNING_ON to ON posts true.
                if (prevState == BluetoothAdapter.STATE_ON || enabled) {

                    Log.d(TAG, "Posting BluetoothAvailabilityEvent, isEnabled=" + isBluetoothEnabled());
                    bus.post(new BluetoothAvailabilityEvent(isBluetoothEnabled()));
                }

            }

        }
    };

    /**
     * Last location state seen, written by the constructor and the location receiver.
     */
    boolean locationDisabled;

    final BroadcastReceiver locationModeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Posts only when the on/off result flips, so a switch between two modes that are not
            // off posts nothing.
            boolean isLocationDisabled = BleUtils.isLocationDisabled();
            if (locationDisabled != isLocationDisabled) {
                locationDisabled = isLocationDisabled;
                bus.post(new LocationAvailabilityEvent(!BleUtils.isLocationDisabled()));
            }

        }
    };

    //========//
    // EVENTS
    public static class LocationAvailabilityEvent {
        /**
         * True when the location mode was not off as the change was handled.
         */
        public final boolean mIsLocationEnabled;

        public LocationAvailabilityEvent(boolean isLocationEnabled) {
            mIsLocationEnabled = isLocationEnabled;
        }
    }


    //========//
    // CALLBACKS OF BluetoothAdapter.LeScanCallback INTERFACE
    @Override
    public final void onLeScan(final BluetoothDevice device, final int rssi, final byte[] scanRecord) {

        if (sLogAllScannedDevices) {
            Log.v(TAG, "Scanned generic device "//
                    + " name=" + device.getName()//
                    + " address=" + device.getAddress()//
                    + " rssi=" + rssi
                    + " scanRecord=" + Utils.bytesToHex(scanRecord));
        }

        // Routing uses only advertised service UUIDs; an advertisement without any is dropped
        // before any delegate is checked.
        ScanRecord parsed = ScanRecord.parseFromBytes(scanRecord);
        List<ParcelUuid> serviceList = parsed.getServiceUuids();

        if (serviceList == null || serviceList.size() == 0) {
            return;
        }

        // Cleared per delegate, so each delegate gets just the advertised UUIDs it registered.
        // Example: advertised A and B, delegate X filtered on B and C gets [B], delegate Y
        // filtered on C alone gets no call.
        List<ParcelUuid> scannedUuids = new ArrayList<>(serviceList.size());
        synchronized (delegates) {
            for (BleManagerDelegate delegate : ImmutableSet.copyOf(delegates)) {

                scannedUuids.clear();
                for (final ParcelUuid uuid : serviceList) {
                    List<BleManagerDelegate> list = this.delegatesByUuid.get(uuid);
                    if (list != null && list.contains(delegate)) {
                        scannedUuids.add(uuid);
                    }
                }

                if (scannedUuids.size() > 0) {

                    delegate.onBleDeviceScanned(device, rssi, scanRecord, scannedUuids);

                }
            }
        }
    }

    @Override
    public void onScanResult(int callbackType, ScanResult result) {
        // Unpacks the new-style result into onLeScan's arguments so both callback styles share one
        // routing path.
        onLeScan(result.getDevice(), result.getRssi(), result.getScanRecord().getBytes());
    }

    @Override
    public void onBatchScanResults(List<ScanResult> results) {
        for (ScanResult result : results) {
            // Batch results are routed one at a time with callback type 0.
            onScanResult(0, result);
        }
    }

    @Override
    public void onScanFailed(int errorCode) {
        // Logged. A scan already started keeps delivering to this callback, so only another
        // failure clears scanning and tells delegates the scan stopped.
        Log.e("Scan Failed", "Error Code: " + errorCode);
        if (errorCode == SCAN_FAILED_ALREADY_STARTED) {
            return;
        }
        scanning = false;
        synchronized (delegates) {
            for (BleManagerDelegate delegate : ImmutableSet.copyOf(delegates)) {
                delegate.onScanStopped();
            }
        }
    }

}
