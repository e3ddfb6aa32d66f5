/*
 * Tracks the hearing devices offered by the registered providers and picks one of them as the
 * active device for the app. A scan is started through the providers. A known device that they
 * detect is added to the pending set and connected in the background. Its Connected event moves it
 * to the connected list, and activateDeviceIfNeeded picks the active device, preferring the
 * persisted provisioned ids. A Usable event then publishes it on the bus as
 * ActiveDeviceChangedEvent. A Disconnected event may start a new scan limited to that device, but
 * only while its disconnect history allows it. loadPersisted must run before onStart, activation
 * or persist, because mPersistableState is null until then.
 */
package com.melsazo.here.model.impl.AppModel;

import android.os.Handler;
import android.os.Looper;

import bolts.Task;

import com.melsazo.here.ContextProvider;
import com.melsazo.here.Log;
import com.melsazo.here.Utils;
import com.melsazo.here.ble.HereOneDeviceProvider;
import com.melsazo.here.model.events.DeviceEvents;
import com.melsazo.here.model.impl.DemoDevice;
import com.melsazo.here.model.impl.PersistableState;
import com.melsazo.here.model.interfaces.IAppModel;
import com.melsazo.here.model.interfaces.IDevice;
import com.melsazo.here.model.interfaces.IDeviceProvider;
import com.melsazo.here.model.interfaces.IPersistable;
import com.google.gson.annotations.Expose;
import com.squareup.otto.Bus;
import com.squareup.otto.Produce;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.Set;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import javax.inject.Inject;

class DeviceManager implements IPersistable {

    // Bus events reach this class from several threads (BLE callbacks, the UI thread and
    // background tasks). Methods synchronize on this instance to keep the device state consistent.

    private static final String TAG = DeviceManager.class.getSimpleName();

    /**
     * Reconnect window in ms (30,000): shouldReconnectToDevice allows a retry only while the
     * earliest disconnect recorded since the last clear is no older than this.
     */
    private static final long TIME_PERIOD_MILI = 30 * 1000;

    // Maximum number of disconnect timestamps kept per device.
    private static final long MAX_FAILURES_IN_TIME_PERIOD = 4;

    /**
     * Keyed by device id, with one capacity-4 queue per id. It is a plain HashMap, so it is only
     * touched from synchronized methods.
     */
    private Map<String, Queue<Long>> mDisconnTimestampsForDeviceMap = new HashMap<>();

    /**
     * Used to post ConnectToDeviceTimeoutEvent and ActiveDeviceChangedEvent.
     */
    private final Bus mBus;

    enum State {

        // Providers are scanning for devices.
        WaitingForDeviceScanning,

        // Not scanning.
        WaitingForDeviceIdle,

        // The manager has been stopped by onStop().
        Off,
    }

    private static final int SCAN_TIME_DEFAULT = 60000;
    private static final int SCAN_TIME_AFTER_DISCONNECT = 60000;
    /**
     * Scan length in ms when looking for one particular device. connectToSpecificDevice checks for
     * its timeout 100 ms after this.
     */
    private static final int SPECIFIC_DEVICE_MASK_TIMEOUT = 20000;

    /**
     * May return a device that is connected but not yet usable. Returns null when no device is
     * active.
     */
    public IDevice getActiveDevice() {
        return mActiveDevice;
    }

    /**
     * Set only by activateDeviceIfNeeded and cleared by disconnectDevice when that device drops.
     */
    private volatile IDevice mActiveDevice;
    /**
     * Set only once the active device reports Usable. This is the value carried by
     * ActiveDeviceChangedEvent.
     */
    private volatile IDevice mUsableDevice;
    /**
     * Null until loadPersisted runs.
     */
    private volatile DeviceManagerPersistableState mPersistableState;
    /**
     * When non-null, onKnownDeviceDetectedEvent ignores every other device id. It is cleared when
     * the device is activated, when the filtering scan ends without it connecting, or when it is
     * disconnected by hand.
     */
    private volatile String mSpecificDeviceOfInterest;

    /**
     * Devices whose connect() is in flight. onDeviceConnected accepts only devices found here.
     */
    private Set<IDevice> mPendingConnDevices = Collections.newSetFromMap(new ConcurrentHashMap<IDevice, Boolean>());
    /**
     * Kept in connection order, so index 0 is the fallback choice in activateDeviceIfNeeded.
     */
    private List<IDevice> mConnectedDevices = Collections.synchronizedList(new ArrayList<IDevice>());

    private Set<IDeviceProvider> mRegisteredProviders = Collections.newSetFromMap(new ConcurrentHashMap<IDeviceProvider, Boolean>());

    /// Identifies the current scan so that timeouts of older scans are ignored.
    private AtomicInteger mScanId = new AtomicInteger();

    private volatile State mState = State.Off;

    /**
     * False only while disconnectActiveDevice runs, and checked by disconnectDevice before it
     * starts a reconnect scan.
     */
    private volatile boolean mShouldReconnectOnDisconnect = true;

    /**
     * Only stores the bus; the persisted state is loaded later by loadPersisted.
     */
    @Inject
    protected DeviceManager(Bus bus) {
        mBus = bus;
    }

    @Override
    public void persist() {
        Log.d(TAG, "Persisting DeviceManager state to archive.");
        // Called after each activation, once the provisioned ids have been reordered.
        mPersistableState.persistInBackground();
    }

    @Override
    public void loadPersisted() {
        Log.d(TAG, "Loading DeviceManager persisted archive");
        final DeviceManagerPersistableState newState = new DeviceManagerPersistableState();
        // If loading yields null, the fresh instance with an empty id list is kept instead.
        mPersistableState = (DeviceManagerPersistableState) newState.loadPersisted();
        if (mPersistableState == null) {
            mPersistableState = newState;
        }
    }

    /**
     * Drops every pending device and the active device, then scans for up to 20,000 ms accepting
     * only deviceId. startScanning returns true when nothing started, so the timeout check is
     * armed only when a scan is running.
     */
    protected synchronized void connectToSpecificDevice(final String deviceId){
        disconnectPendingDevices();
        disconnectActiveDevice();

        mSpecificDeviceOfInterest = deviceId;
        mShouldReconnectOnDisconnect = true;
        Log.d(TAG, "Manual connect to device called " + deviceId );

        final boolean noScanStarted = startScanning( SPECIFIC_DEVICE_MASK_TIMEOUT );
        if ( !noScanStarted) {
            // Read after startScanning incremented it, so this is the id of the scan just started.
            final int scanId = mScanId.get();
            Handler handler = new Handler(Looper.getMainLooper());
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // A later scan changes the id and brings its own filter, so an old timer must
                    // not clear it.
                    if (scanId == mScanId.get()) {
                        if( !isDeviceConnecting( mSpecificDeviceOfInterest ) ){
                            mSpecificDeviceOfInterest = null;
                        }
                    }
                    // This check does not depend on the scan id. The caller hears of a timeout
                    // whenever deviceId is neither connecting nor connected by then.
                    if( !isDeviceConnecting( deviceId ) && !isDeviceConnected( deviceId ) ){
                        mBus.post(new IAppModel.ConnectToDeviceTimeoutEvent( deviceId ));
                    }
                }
            }, SPECIFIC_DEVICE_MASK_TIMEOUT +100);
        }
    }

    /**
     * disconnectDevice removes entries from mPendingConnDevices during this loop. The set is
     * backed by a ConcurrentHashMap, whose weakly consistent iterator tolerates that without
     * ConcurrentModificationException.
     */
    protected synchronized void disconnectPendingDevices(){
        for( IDevice device : mPendingConnDevices ){
            // The false flag drops the device from bookkeeping without recording a timestamp or
            // rescanning.
            disconnectDevice( device, false );
            device.disconnect(null);
            device.setReconnecting( false );
        }
        mPendingConnDevices.clear();
    }

    /**
     * With an active device, disconnects it and drops it from bookkeeping. Without one, it drops
     * only the pending device that matches mSpecificDeviceOfInterest, if any.
     */
    protected synchronized void disconnectActiveDevice() {
        mShouldReconnectOnDisconnect = false;
        if (mActiveDevice != null) {
            IDevice pendingDevice = mActiveDevice;
            mActiveDevice.disconnect(null);

            // Clears the filter so that a later detection of another device is accepted.
            if( mSpecificDeviceOfInterest != null && mSpecificDeviceOfInterest.equals( pendingDevice.getId() ) ){
                mSpecificDeviceOfInterest = null;
            }

            // This clears mActiveDevice and mUsableDevice and posts an ActiveDeviceChangedEvent
            // carrying null.
            disconnectDevice( pendingDevice, false );
        } else if (mPendingConnDevices.size() > 0) {
            IDevice pendingDevice = null;
            for( IDevice device : mPendingConnDevices ){
                if( mSpecificDeviceOfInterest != null && mSpecificDeviceOfInterest.equals( device.getId() ) ){
                    mSpecificDeviceOfInterest = null;
                    pendingDevice = device;
                    pendingDevice.disconnect(null);

                    disconnectDevice( pendingDevice, false );
                    break;
                }
            }

            //because we might have broken out of above loop need a separate check to stop reconnecting
            if( pendingDevice != null ){
                pendingDevice.setReconnecting( false );
                mPendingConnDevices.remove( pendingDevice );
            }
        }
        // Restored so that later unplanned disconnects can again trigger reconnect scans.
        mShouldReconnectOnDisconnect = true;
    }

    protected synchronized void disconnectAllDevices() {
        // A snapshot is needed because both collections are cleared before the devices are told to
        // disconnect. With both emptied, their later Disconnected events match nothing in
        // disconnectDevice and start no rescan.
        List<IDevice> allDevicesList = new ArrayList<IDevice>();
        disconnectActiveDevice();

        allDevicesList.addAll(mPendingConnDevices);
        allDevicesList.addAll(mConnectedDevices);

        mPendingConnDevices.clear();
        mConnectedDevices.clear();

        // The lists are cleared before each device is disconnected
        for (IDevice connectedDevice : allDevicesList) {
            connectedDevice.disconnect(null);
            connectedDevice.setReconnecting(false);
        }
    }

    protected synchronized void clearKnownDevices() {
        // Nuke all previously known devices
        for (IDeviceProvider deviceProvider : mRegisteredProviders) {
            // Only the providers' stored device lists are affected; current connections are left
            // alone.
            deviceProvider.clearKnownDevices();
        }
    }

    /**
     * Matches each provider's device info by name against deviceId and removes it from that
     * provider. If that device is active it is disconnected through disconnectActiveDevice.
     * Otherwise, if it is pending, each pending device with that id is told to disconnect.
     */
    protected synchronized void removeKnownDevice(String deviceId) {
        // Remove the device from every provider that knows it
        for (IDeviceProvider deviceProvider : mRegisteredProviders) {
            for( HereOneDeviceProvider.HereOneDeviceInfo device : deviceProvider.getDevices() ){
                if( device.getName().equals( deviceId ) ){
                    deviceProvider.removeKnownDevice( deviceId );

                    if( mActiveDevice != null && mActiveDevice.getId().equals( deviceId ) ){
                        disconnectActiveDevice();
                    }else if( isDeviceConnecting( deviceId ) ){
                        for( IDevice pendingDevice : mPendingConnDevices ){
                            if( pendingDevice.getId().equals( deviceId ) ){
                                pendingDevice.disconnect( null );
                            }
                        }
                    }
                }
            }
        }
    }

    protected synchronized boolean isDeviceConnecting() {
       // True if any connect is in flight, whichever device it is.
       return mPendingConnDevices.size() > 0;
    }

    protected synchronized boolean isDeviceConnected(){
        return mConnectedDevices.size() > 0;
    }

    /**
     * Linear search by id. A null id matches nothing, since equals(null) is false.
     */
    protected synchronized boolean isDeviceConnecting(String id){
        for( IDevice device : mPendingConnDevices ){
            if( device.getId().equals( id )){
                return true;
            }
        }
        return false;
    }

    private synchronized boolean isDeviceConnected(String id){
        for( IDevice device : mConnectedDevices ){
            if( device.getId().equals( id )){
                return true;
            }
        }
        return false;
    }

    @Subscribe
    public synchronized void onKnownDeviceDetectedEvent(final IDeviceProvider.KnownDeviceDetectedEvent event) {
        if ( !mRegisteredProviders.contains( event.mDeviceProvider ) ) {
            return;
        }

        if( mState != State.WaitingForDeviceIdle && mState != State.WaitingForDeviceScanning ){
            return;
        }

        if( mPendingConnDevices.contains( event.mDevice ) || mConnectedDevices.contains( event.mDevice ) ){
            return;
        }

        if( mActiveDevice != null ){
            return;
        }

        if( mSpecificDeviceOfInterest != null && !( mSpecificDeviceOfInterest.equals( event.mDevice.getId()) ) ){
            return;
        }

        // A device to connect to was found, so stop scanning
        stopScanning();

        Log.d(TAG, "Known device detected! device=" + event.mDevice.getName());
        event.mDevice.setReconnecting(true);
        // Added before connect() is issued so that onDeviceConnected finds it here. Otherwise the
        // new connection would be treated as unwanted and dropped.
        mPendingConnDevices.add( event.mDevice );
        // connect() is called on a Bolts background task rather than on the thread that delivered
        // the event.
        Utils.logIfFaulted( Task.callInBackground(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                event.mDevice.connect(null);
                return null;
            }
        }) );
    }

    /**
     * Index 0 of the provisioned ids is the most recently activated device, because activation
     * moves it to the front. The first 20,000 ms scan accepts only that device. After 30,000 ms,
     * if no newer scan has started and the device is not connecting, the filter is cleared so any
     * known device is accepted. With no provisioned ids, no scan is started.
     */
    protected synchronized void onStart() {
        if (mPersistableState.mProvisionedDeviceIds != null  && mPersistableState.mProvisionedDeviceIds.size() > 0 ) {
            mSpecificDeviceOfInterest = mPersistableState.mProvisionedDeviceIds.get(0);
            final boolean noScanStarted = startScanning( SPECIFIC_DEVICE_MASK_TIMEOUT );
            if ( !noScanStarted ) {
                final int scanId = mScanId.get();
                Handler handler = new Handler(Looper.getMainLooper());
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (scanId == mScanId.get()) {
                            if( !isDeviceConnecting( mSpecificDeviceOfInterest ) ) {
                                mSpecificDeviceOfInterest = null;
                            }
                        }
                    }
                }, 30000);
            }
        }
    }

    protected synchronized void onStop() {
        if (mState != State.Off) {
            // stopScanning must run before mState becomes Off. From Off it would itself set the
            // state to idle and undo the stop.
            disconnectAllDevices();
            stopScanning();
            mState = State.Off;
        }
    }

    /**
     * Not synchronized. It joins each provider's list in the set's iteration order.
     */
    public List<HereOneDeviceProvider.HereOneDeviceInfo> getDevices(){
        final List<HereOneDeviceProvider.HereOneDeviceInfo> devices = new ArrayList<>();
        for (IDeviceProvider deviceProvider : mRegisteredProviders) {
            devices.addAll (deviceProvider.getDevices());
        }
        return devices;
    }

    protected synchronized void registerDeviceProvider(IDeviceProvider deviceProvider) {
        // A provider added twice is ignored. A new provider is started at once only while the
        // manager is running; while Off it waits for the next startScanning.
        final boolean added = mRegisteredProviders.add( deviceProvider );
        if (added && (mState == State.WaitingForDeviceScanning || mState == State.WaitingForDeviceIdle)) {
            deviceProvider.onStart();
        }
    }

    /**
     * Asks the registered providers to start scanning.
     * @return true if no provider started a scan
     */
    private synchronized boolean startScanning(final int scanTimeMs) {

        if (mRegisteredProviders.size() == 0) {
            Log.w (TAG, "called start scan but there are no device " +
                    "providers registered");
        }

        // Leaving Off happens here even when no provider starts. From then on, detection events
        // are accepted.
        mState = State.WaitingForDeviceIdle;
        boolean scanStarted = false;

        // Providers are no longer asked once one of them has started
        for (IDeviceProvider deviceProvider : mRegisteredProviders) {
            scanStarted = scanStarted || deviceProvider.onStart();
        }

        // Kick off the next scan cycle
        if (scanStarted) {
            // Bumping the id invalidates the stop timers of earlier scans. For example, scan 3
            // starts at t=0 for 20 s and scan 4 at t=10 s. At t=20 s scan 3's timer sees id 4 and
            // does nothing, and scan 4 stops at t=30 s.
            final int scanId = mScanId.incrementAndGet();
            mState = State.WaitingForDeviceScanning;
            Log.d(TAG, "startScanning " + scanTimeMs + "ms");

            Handler handler = new Handler(Looper.getMainLooper());
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    synchronized (DeviceManager.this) {
                        if (mScanId.get() == scanId && mState != State.Off) {
                            stopScanning();
                        }
                    }
                }
            }, scanTimeMs);
        }
        // The result is inverted: true means no provider started a scan.
        return !scanStarted;
    }

    private synchronized void stopScanning() {
        // Does nothing when already idle. Called from Off or while scanning, it moves to idle and
        // stops every provider.
        if (mState != State.WaitingForDeviceIdle) {
            Log.d(TAG, "stopScanning");
            mState = State.WaitingForDeviceIdle;

            for (IDeviceProvider deviceProvider : mRegisteredProviders) {
                deviceProvider.onStop();
            }
        }
    }

    /**
     * Runs on a background task started by onDeviceConnected. It takes this lock first and then
     * the persisted state's lock. The first provisioned id, in list order, that is also connected
     * wins. For example, with provisioned [B, A] and connected [A, B], B is chosen. If none
     * matches, the first connected device is used.
     */
    private synchronized void activateDeviceIfNeeded() {
        if (mActiveDevice == null) {
            IDevice deviceToActivate = null;

            // Generally we'll have a single device who is provisioned
            synchronized (mPersistableState.getLock()) {
                for (String deviceId : mPersistableState.mProvisionedDeviceIds) {
                    for (IDevice connectedDevice : mConnectedDevices) {
                        if (connectedDevice.getId().equals(deviceId)) {
                            deviceToActivate = connectedDevice;
                            break;
                        }
                    }
                    if (deviceToActivate != null) {
                        break;
                    }
                }
            }

            // If that still doesn't exist, just grab the first one
            if (deviceToActivate == null && mConnectedDevices.size() > 0) {
                deviceToActivate = mConnectedDevices.get(0);
            }

            if (deviceToActivate != null) {

                if( mSpecificDeviceOfInterest != null && (mSpecificDeviceOfInterest.equals( deviceToActivate.getId() ) ) ){
                    mSpecificDeviceOfInterest = null;
                }

                mActiveDevice = deviceToActivate;

                final String deviceId = mActiveDevice.getId();

                // Append this provisioned device to the top
                synchronized (mPersistableState.getLock()) {
                    // Removing before inserting keeps each id once. For example, activating B
                    // turns [A, B] into [B, A], and a new id C gives [C, B, A].
                    mPersistableState.mProvisionedDeviceIds.remove(deviceId);
                    mPersistableState.mProvisionedDeviceIds.add(0, deviceId);
                }

                persist();

                Log.d(TAG, "Bootstrapping device " + mActiveDevice.getName());
                stopScanning();

                // The device later reports Usable, and onDeviceUsable then publishes it.
                mActiveDevice.initializeForUse(ContextProvider.getModelComponent().getAppModel().getDeviceConfig(), null);
            }
        }
    }

    private synchronized void onDeviceConnected(final IDevice eventDevice) {
        Log.d(TAG, "Device connected " + eventDevice.getName());
        // Only devices still pending are accepted. A device dropped from the pending set while
        // connecting lands in the else branch.
        if (mPendingConnDevices.remove( eventDevice )) {
            eventDevice.setReconnecting(false);

            if (!mConnectedDevices.contains(eventDevice)) {
                mConnectedDevices.add(eventDevice);
            }
            // Add the device to our "active" list if needed
            Utils.logIfFaulted(Task.callInBackground(new Callable<Void>() {
                @Override
                public Void call() throws Exception {
                    activateDeviceIfNeeded();
                    return null;
                }
            }));
        } else {
            // Wait, we no longer want this device!
            eventDevice.disconnect(null);
        }
    }

    private synchronized void onDeviceDisconnected(final IDevice device) {
        // Disconnects reported by devices always record a timestamp and may rescan. Disconnects
        // made by hand in this class pass false instead.
        disconnectDevice(device, true );
    }

    private synchronized void disconnectDevice( final IDevice device, boolean recordTimestampAndTryToReconnect) {
        Log.d(TAG, "disconnectDevice " + device.getName());

        // Removal from a list is the gate. A device already dropped by a manual disconnect skips
        // all of the reconnect logic below.
        if (!mConnectedDevices.remove(device) &&
                !mPendingConnDevices.remove(device)) {
            Log.d(TAG, "A device that was not connected nor connecting has disconnected. " + device.getName());
        }else{

            if( recordTimestampAndTryToReconnect ) {
                //if we're trying to reconnect to this device then update the disconnect timestamp
                recordDeviceDisconnectTimestamp(device);
            }


            // Losing the active device clears both the active and usable device and posts an event
            // carrying null. If reconnect is allowed, it starts a 20,000 ms scan filtered to that
            // device.
            if (mActiveDevice != null && device.getId().equals(mActiveDevice.getId())) {
                Log.i(TAG, "The active device disconnected");
                mUsableDevice = null;
                mActiveDevice = null;

                postActiveDeviceChangedEvent();

                if( recordTimestampAndTryToReconnect && mShouldReconnectOnDisconnect && shouldReconnectToDevice( device ) ) {
                    Log.e(TAG, "scanning again because shouldReconOnDiscon = " + mShouldReconnectOnDisconnect);
                    mSpecificDeviceOfInterest = device.getId();
                    startScanning(SPECIFIC_DEVICE_MASK_TIMEOUT);
                }
            }else if( recordTimestampAndTryToReconnect && mShouldReconnectOnDisconnect && mSpecificDeviceOfInterest != null && mSpecificDeviceOfInterest.equals( device.getId() ) && shouldReconnectToDevice( device ) ){
                Log.e(TAG, "conn failed, trying again = " + mShouldReconnectOnDisconnect);

                mSpecificDeviceOfInterest = device.getId();
                startScanning(SPECIFIC_DEVICE_MASK_TIMEOUT);
            }else{
                Log.e( TAG, "mShouldReconnectOnDisconnect " + mShouldReconnectOnDisconnect );
                Log.e( TAG, "recordTimestampAndTryToReconnect " + recordTimestampAndTryToReconnect );
                Log.e( TAG, "mSpecificDeviceOfInterest " + mSpecificDeviceOfInterest );
                Log.e( TAG,  "device disconnected and there is nothing to do");
            }
        }
    }

    private synchronized void onDeviceUsable( final IDevice eventDevice) {
        Log.d(TAG, "Device is usable! " + eventDevice.getName());

        // Usable events from devices other than the active one are ignored.
        if (eventDevice == mActiveDevice) {
            // The active device is now usable
            clearDeviceDisconnectTimestamp( eventDevice );
            mUsableDevice = eventDevice;
            postActiveDeviceChangedEvent();
        }
    }

    // Falls back to the demo device while no device is usable
    protected IDevice getUsableOrDemoDevice() {
        return mUsableDevice == null ? DemoDevice.sDefaultDemoDevice : mUsableDevice;
    }

    private void postActiveDeviceChangedEvent() {
        // The device is read now, so the event carries the value at posting time, not at the time
        // the UI thread runs it.
        final IDevice sendDevice = mUsableDevice;
        // The event is posted on the UI thread executor, whichever thread triggered the change.
        Task.call(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                mBus.post(new IAppModel.ActiveDeviceChangedEvent(sendDevice));
                return null;
            }
        }, Task.UI_THREAD_EXECUTOR);
    }

    /**
     * Otto calls producers when a subscriber registers, so a new subscriber receives the current
     * device at once.
     */
    @SuppressWarnings("unused")
    @Produce
    public IAppModel.ActiveDeviceChangedEvent produceDeviceActivityEvent() {
        // Must send demo device if the device isn't ready yet
        return new IAppModel.ActiveDeviceChangedEvent(getUsableOrDemoDevice());
    }

    @SuppressWarnings("unused")
    @Subscribe
    public void onDeviceStateEvent(final DeviceEvents.DeviceStateEvent deviceEvent) {
        switch (deviceEvent.mStateEvent) {
            case Connected:
                onDeviceConnected(deviceEvent.mDevice);
                break;
            case Disconnected:
                onDeviceDisconnected(deviceEvent.mDevice);
                break;
            case Usable:
                onDeviceUsable (deviceEvent.mDevice);
                break;
            default:
                break;
        }
    }

    synchronized Queue<Long> getDisconnectTimestampsForDevice( IDevice device ){
        // Creates the capacity-4 queue for a device the first time its id is seen.
        Queue<Long> disconTimestamps = mDisconnTimestampsForDeviceMap.get( device.getId() );
        if( disconTimestamps == null ) {
            disconTimestamps = new ArrayBlockingQueue<>( (int) MAX_FAILURES_IN_TIME_PERIOD);
            mDisconnTimestampsForDeviceMap.put( device.getId(), disconTimestamps );
        }
        return disconTimestamps;
    }

    synchronized void clearDeviceDisconnectTimestamp( IDevice device ){
        Queue<Long> disconTimestamps = getDisconnectTimestampsForDevice(device);
        disconTimestamps.clear();
    }

    synchronized void recordDeviceDisconnectTimestamp( IDevice device ){
        Long currentTimestamp = System.currentTimeMillis();
        Queue<Long> disconTimestamps = getDisconnectTimestampsForDevice(device);
        // Once four timestamps are held, new ones are dropped. The head therefore stays the first
        // disconnect since the last clear.
        if ( disconTimestamps.size() < MAX_FAILURES_IN_TIME_PERIOD ){
            disconTimestamps.add(currentTimestamp);
        }
    }

    /**
     * peek returns the head, which is the earliest recorded disconnect, not the latest. For
     * example, with disconnects at t=0, 10 s and 20 s, retries are allowed. A fourth at t=40 s
     * gives 40,000 > 30,000, so no further rescans happen until a Usable event clears the queue.
     */
    synchronized boolean shouldReconnectToDevice( IDevice device ){
        Long currentTimestamp = System.currentTimeMillis();
        Queue<Long> disconTimestamps = getDisconnectTimestampsForDevice(device);

        Long timeLastDisconnected = disconTimestamps.peek();
        Long diff = currentTimestamp - timeLastDisconnected;
        if( diff <= TIME_PERIOD_MILI  ){
            return true;
        }
        Log.w( TAG, "Device has failed " );
        return false;
    }

    static class DeviceManagerPersistableState extends PersistableState {
        @Expose
        private List<String> mProvisionedDeviceIds = new ArrayList<>();

        @Override
        protected String getPersistedArchivePath() {
            return DeviceManagerPersistableState.class.getName();
        }
    }
}
