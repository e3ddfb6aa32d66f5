/*
 * Finds left/right bud pairs that match a saved list of known pairs and posts a
 * KnownDeviceDetectedEvent on the Otto bus for each match. onStart first compares the system's
 * bonded devices against mState.mKnownPairs. Only if no known pair is fully bonded does it start
 * an open-ended BLE scan. Results from that scan arrive through the BleManager delegate callbacks
 * and are indexed by device name in mScannedDevices and mRssis. While a scan is awaited, each
 * newly named device re-checks every known pair through notifyKnownDevicesDetected. Known pairs
 * and OTA-mode bud names live in a ProviderPersistableState, which is guarded by its lock and
 * persisted after changes.
 */
package com.melsazo.here.ble;

import android.bluetooth.BluetoothDevice;
import android.os.ParcelUuid;

import bolts.Task;

import com.melsazo.here.Log;
import com.melsazo.here.model.events.DeviceEvents;
import com.melsazo.here.model.impl.AppModel.AdaptiveConfig;
import com.melsazo.here.model.impl.BaseDeviceInfo;
import com.melsazo.here.model.impl.EffectImpl;
import com.melsazo.here.model.impl.PersistableState;
import com.melsazo.here.model.impl.ServiceImpl;
import com.melsazo.here.model.interfaces.IAppModel;
import com.melsazo.here.model.interfaces.IBleManager;
import com.melsazo.here.model.interfaces.IDevice;
import com.melsazo.here.model.interfaces.IDeviceProvider;
import com.melsazo.here.model.interfaces.IPersistable;
import com.melsazo.here.model.interfaces.IPersister;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;

import javax.inject.Inject;

public class HereOneDeviceProvider implements IBleManager.BleManagerDelegate, IDeviceProvider, IPersistable {
	private static final String TAG = HereOneDeviceProvider.class.getSimpleName();
	// When set, every scan also reports a demo bud at a fixed address.
	public static boolean sDangerousAllowDemoBud = false;
	IAppModel mAppModel;
	BleManager mBleManager;
	BleScanDelegate mScanDelegate; // The delegate of this scan provider, will receive all BLE scan results.
	/**
	 * Pairs built during the current scan, keyed by id; onScanStarted and onScanStopped clear it,
	 * and onStart replaces it with a fresh map.
	 */
	Map<String, HereOneDevice> mDevices;
	/**
	 * Keyed by advertised name, not address, so every lookup here matches buds by name.
	 */
	ConcurrentHashMap<String, BluetoothDevice> mScannedDevices;
	/**
	 * Latest RSSI per device name, overwritten on every advert.
	 */
	Map<String, Integer> mRssis;
	/**
	 * Set when onStart asks BleManager to scan and cleared by onStop; onStart skips starting a
	 * second scan while it is true.
	 */
	volatile boolean mScanning;
	/**
	 * When true, each newly named scan result re-checks the known pairs;
	 * onStartWithoutNotifyingAppModel clears it so results are only forwarded to the scan
	 * delegate.
	 */
	boolean mAwaitingScan;
	final IPersister mPersister;
	final Bus mBus;
	/**
	 * Replaced whole by loadPersisted; code here takes its lock before touching mKnownPairs or
	 * mOtaModeBuds.
	 */
	volatile ProviderPersistableState mState;

	@Inject
	public HereOneDeviceProvider(IAppModel appModel, IPersister persister, Bus bus, BleManager bleManager) {
		mAppModel = appModel;
		mPersister = persister;
		mBleManager = bleManager;
		mBus = bus;
		mBleManager.addDelegate(this);
		mScannedDevices = new ConcurrentHashMap<>();
		mDevices = new ConcurrentHashMap<>();
		mRssis = new ConcurrentHashMap<>();

		// Must run before anything reads mState, because getDevices, onStart and the known-pair
		// checks use it with no null check.
		loadPersisted();
		// Installs the no-op sNullHandler so onBleDeviceScanned can forward results without a null
		// check.
		setScanDelegate(null);
		// Bus registration comes last, so the @Subscribe handlers can only be called once mState
		// and the maps are set up.
		mBus.register(this);
	}


	/**
	 * A null argument restores the shared no-op handler instead of storing null.
	 */
	public void setScanDelegate(BleScanDelegate delegate) {
		mScanDelegate = delegate == null ? BleScanDelegate.sNullHandler : delegate;
	}

	// -----------------------------------------------------------------
	// --------------------------- Begin IBleManagerDelegate -----------
	@Override
	public void onScanStarted() {
		// Clear existing scan results before kicking off a new scan.
		mDevices.clear();
		mScannedDevices.clear();
		mRssis.clear();

		if (sDangerousAllowDemoBud) {
			// The demo bud goes through the same path as a real result, with RSSI 0, an empty
			// 32-byte record and no services; notifyKnownDevicesDetected skips its address when
			// matching pairs.
			onBleDeviceScanned(mBleManager.getRemoteDevice("DE:AD:BE:EF:DE:AD"), 0, new byte[32], new ArrayList<ParcelUuid>());
		}
	}

	@Override
	public void onScanStopped() {
		// Clearing on stop means results from a finished scan are never matched against known
		// pairs later.
		mDevices.clear();
		mScannedDevices.clear();
		mRssis.clear();
	}

	@Override
	public List<ParcelUuid> getLeScanFilterList() {
		// Only services typed "advertisement" or "ota" add their UUID; untyped services and other
		// types are skipped, so the list is empty if none match.
		List<ParcelUuid> filters = new ArrayList<>();
		for (ServiceImpl service : mAppModel.getSupportedServices()) {
			String type = service.getType();
			if (type == null) {
				continue;
			}
			switch (type) {
				case "advertisement":
				case "ota":
					filters.add(new ParcelUuid(service.getUuid()));
					break;
			}
		}
		return filters;
	}

	@Override
	public void onBleDeviceScanned(BluetoothDevice device,
								   int rssi,
								   byte[] scanRecord,
								   List<ParcelUuid> serviceList) {
		boolean newDevice = false;

		// Unnamed adverts are dropped because every map here is keyed by name.
		if (device.getName() == null || device.getName().isEmpty()) {
			return;
		}
		// Remember each newly scanned device by name.
		if (!mScannedDevices.containsKey(device.getName())) {
			// The first device seen under a name is kept; later adverts with that name update only
			// the RSSI.
			mScannedDevices.put(device.getName(), device);
			newDevice = true;
			Log.v(TAG, "Scanned device " + device.getName());
		}
		// Store the latest RSSI value.
		mRssis.put(device.getName(), rssi);

		// Forward the BLE scan data to the client's delegate.
		mScanDelegate.onBleDeviceScanned(device, rssi, scanRecord);

		// If we have started this scan to populate a full known device set, notify listeners when that set is detected in full.
		if (mAwaitingScan && newDevice) {
			// Checking only on a new name runs the known-pair scan once per distinct name, not
			// once per advert.
			notifyKnownDevicesDetected();
		}
	}
	// --------------------------- End IBleManagerDelegate ------------
	// -----------------------------------------------------------------

	@Override
	public synchronized boolean onStart() {
		// Returns false when Bluetooth is off or a known pair is already bonded, in which case no
		// scan is started; otherwise returns true, including when a scan is already running.
		Log.d(TAG, "onStart");

		if (!BleUtils.isBluetoothEnabled()) {
			return false;
		}

		Set<BluetoothDevice> bondedDevices = mBleManager.getBondedDevices();
		if (bondedDevices != null) {
			boolean fullDeviceAvailable = false;
			// Check if our known devices are both still paired. If so, reflect them as our initial set and notify the app model.
			synchronized (mState.getLock()) {
				// A pair counts only when both stored names match bonded devices. Example: stored
				// names L and R with bonded devices L and R posts an event with their addresses;
				// if only L is bonded, nothing is posted for that pair.
				for (HereOneDeviceInfo knownDevice : mState.mKnownPairs) {
					BluetoothDevice left = null, right = null;
					for (BluetoothDevice device : bondedDevices) {
						if (device.getName() != null) {
							if (device.getName().equals(knownDevice.mLeftName)) {
								left = device;
							}
							if (device.getName().equals(knownDevice.mRightName)) {
								right = device;
							}
						}
					}

					if (left != null && right != null) {
						HereOneDevice budPair = new HereOneDevice(left.getAddress(), right.getAddress(), knownDevice.mSerialNumber);
						KnownDeviceDetectedEvent event = new KnownDeviceDetectedEvent(this, budPair);
						mBus.post(event);
						fullDeviceAvailable = true;
					}
				}
			}
			if (fullDeviceAvailable) {
				// Don't kick off a scan if a known pair is already bonded.
				return false;
			}
		}

		if (!mScanning) {
			// Ensure the scan results are cleared when we kick off the scan.
			for (HereOneDevice device : mDevices.values()) {
				device.disconnect(null);
			}
			mScannedDevices = new ConcurrentHashMap<>();
			mDevices = new ConcurrentHashMap<>();
			mRssis = new ConcurrentHashMap<>();

			mScanning = true;
			// Scan until we have populated our known device set.
			mBleManager.startScan(-1);
			mAwaitingScan = true;
		}

		return true;
	}

	/**
	 * Runs the normal start, then clears mAwaitingScan, so a started scan only forwards results to
	 * the scan delegate. Events for bonded pairs found inside onStart are still posted.
	 */
	synchronized public void onStartWithoutNotifyingAppModel() {
		Log.d(TAG, "onStartWithoutNotifyingAppModel");
		onStart();
		mAwaitingScan = false;
	}

	@Override
	public synchronized void onStop() {
		Log.d(TAG, "onStop");
		if (mScanning) {
			mScanning = false;
			mBleManager.stopScan();
		}
	}

	@Override
	public List<HereOneDeviceInfo> getDevices() {
		List<HereOneDeviceInfo> devices = null;
		try {
			synchronized (mState.getLock()) {
				devices = new ArrayList<>();
				devices.addAll(mState.mKnownPairs);
			}
		} catch (Exception e) {
			e.printStackTrace();
			devices = null;
		}
		return devices;
	}

	@Override
	public void clearKnownDevices() {
		synchronized (mState.getLock()) {
			if (mState.mKnownPairs.size() > 0) {
				Set<HereOneDeviceInfo> knownPairs = new HashSet<>(mState.mKnownPairs);
				for (HereOneDeviceInfo knownDevice : knownPairs) {
					removeKnownDevice(knownDevice.getId());
				}
			}
		}
	}

	@Override
	public void removeKnownDevice(String deviceAddress) {
		synchronized (mState.getLock()) {
			boolean doUpdate = false;
			if (mDevices.containsKey(deviceAddress)) {
				doUpdate = true;
				HereOneDevice iDevice = mDevices.remove(deviceAddress);
				iDevice.release();
			}

			for (HereOneDeviceInfo knownDevice : mState.mKnownPairs) {
				if (knownDevice.getId().equals(deviceAddress)) {
					// Breaking right after the removal stops the loop from going on over the set
					// it just changed.
					mState.mKnownPairs.remove(knownDevice);
					doUpdate = true;
					break;
				}
			}
			if (doUpdate) {
				this.postOnUiThread(new IAppModel.KnownDevicesChanged());
				persist();
			}
		}
	}

	@Override
	public void persist() {
		Log.d(TAG, "Persisting HereOneDeviceProvider state to archive.");
		mState.persistInBackground();
	}

	@Override
	public void loadPersisted() {
		Log.d(TAG, "Loading HereOneDeviceProvider persisted archive");
		// A fresh instance is used only to call loadPersisted; a null result gives an empty state,
		// so mState is never null after this.
		ProviderPersistableState loadedState = (ProviderPersistableState) new ProviderPersistableState().loadPersisted();
		this.mState = (loadedState == null ? new ProviderPersistableState() : loadedState);
	}

	public void upsertKnownDevice(HereOneDevice bud) {
		HereOneDeviceInfo device = new HereOneDeviceInfo();
		device.mLeftName = bud.getLeftName();
		device.mRightName = bud.getRightName();
		device.mName = bud.getName();
		device.mSerialNumber = bud.getSerialNumber();
		device.mFwVersion = bud.getFirmwareVersion();
		device.mSecondarySerialNumber = bud.getSecondarySerialNumber();
		synchronized (mState.getLock()) {
			// Remove then add, because adding an element equal to an existing one leaves the old
			// entry in the set; this way the new field values win.
			mState.mKnownPairs.remove(device);
			mState.mKnownPairs.add(device);
			this.postOnUiThread(new IAppModel.KnownDevicesChanged());
		}
		persist();
	}

	public boolean isBluetoothEnabled() {
		return mBleManager.isBluetoothEnabled();
	}

	public boolean isLocationEnabled() {
		return !BleUtils.isLocationDisabled();
	}

	public boolean isBleSupported() {
		return mBleManager.isBleSupported();
	}

	/**
	 * Linear search for an exact, case-sensitive key; returns null when the name was not scanned,
	 * including when name is null.
	 */
	protected BluetoothDevice scannedDeviceWithName(String name) {
		BluetoothDevice device = null;
		for (String key : mScannedDevices.keySet()) {
			if (key.equals(name)) {
				device = mScannedDevices.get(key);
				break;
			}
		}
		return device;
	}

	/**
	 * Called when a new device shows up during a scan started by onStart().
	 * <p>
	 * For each known pair whose two buds have both been scanned, post an event for the app model to connect to it.
	 * If not, the BleManager will continue scanning until a device appears.
	 */
	private void notifyKnownDevicesDetected() {
		synchronized (mState.getLock()) {
			for (HereOneDeviceInfo knownPair : mState.mKnownPairs) {
				// Check if we've found both of our known devices in this scan.
				BluetoothDevice left = scannedDeviceWithName(knownPair.mLeftName);
				// Both sides must be scanned and neither may have the demo address, so the demo
				// bud can never complete a known pair.
				if (left != null && !left.getAddress().equals("DE:AD:BE:EF:DE:AD")) {
					BluetoothDevice right = scannedDeviceWithName(knownPair.mRightName);
					if (right != null && !right.getAddress().equals("DE:AD:BE:EF:DE:AD")) {
						// Reuses a pair already built in this scan when the key matches; otherwise
						// builds one from the scanned addresses.
						HereOneDevice device = mDevices.get(HereOneDevice.getIdFromBudAddresses(knownPair.mLeftName, knownPair.mRightName));
						if (device == null) {
							device = new HereOneDevice(left.getAddress(), right.getAddress(), knownPair.mSecondarySerialNumber);
						}
						// Only valid pairs are stored and posted; a valid pair is posted again
						// each time this runs for a later new device in the same scan.
						if (device.isValid()) {
							// If we are valid, post this device on the bus
							mDevices.put(device.getId(), device);
							KnownDeviceDetectedEvent event = new KnownDeviceDetectedEvent(this, device);
							mBus.post(event);
						}
					}
				}
			}
		}
	}

	@Subscribe
	synchronized public void onBtAvailabilityEvent(IBleManager.BluetoothAvailabilityEvent event) {
		// If BT was turned off, stop scanning and wait for BT to return.
		if (!event.mIsBluetoothEnabled) {
			onStop();
		} else {
			// If BT was turned back on, trigger a manual rescan within this provider.
			if (mScanning) {
				mBleManager.startScan(-1);
			}
		}
	}

	@Subscribe
	synchronized public void onHereOneDeviceInfoUpdated(HereOneDeviceInfoUpdatedEvent event) {
		synchronized (mState.getLock()) {
			Set<HereOneDeviceInfo> knownPairs = new HashSet<HereOneDeviceInfo>(mState.mKnownPairs);
			for (HereOneDeviceInfo knownDevice : knownPairs) {
				if (knownDevice.getId().equals(event.mDevice.getId())) {
					this.upsertKnownDevice(event.mDevice);
					break;
				}
			}
		}
	}

	public static class HereOneDeviceInfoUpdatedEvent {
		public final HereOneDevice mDevice;

		/**
		 * Package-private, so only classes in this package can create this event.
		 */
		HereOneDeviceInfoUpdatedEvent(HereOneDevice device) {
			mDevice = device;
		}
	}

	/**
	 * The annotated fields carry the JSON keys that ProviderPersistableStateDeserializer reads
	 * back; mReconnecting has no annotation.
	 */
	public static class HereOneDeviceInfo extends BaseDeviceInfo {
		public boolean mReconnecting;
		@Expose
		@SerializedName("left_bud_name")
		public String mLeftName;
		@Expose
		@SerializedName("right_bud_name")
		public String mRightName;
		@Expose
		@SerializedName("name")
		public String mName;
		@Expose
		@SerializedName("serial_number")
		public String mSerialNumber;
		@Expose
		@SerializedName("firmware_version")
		public String mFwVersion;
		@Expose
		@SerializedName("hardware_version")
		public String mHardwareVersion;
		@Expose
		@SerializedName("secondary_serial_number")
		public String mSecondarySerialNumber;

		/**
		 * Example: "L" and "R" give "L:R"; a null name shows up as "null" in the result.
		 */
		public static String getIdFromBudAddresses(String leftBudAddress, String rightBudAddress) {
			return leftBudAddress + ":" + rightBudAddress;
		}

		@Override
		public String getId() {
			// The id comes from the stored left and right names.
			return HereOneDeviceInfo.getIdFromBudAddresses(mLeftName, mRightName);
		}

		@Override
		public String getName() {
			return mName;
		}

		@Override
		public String getLeftName() {
			return mLeftName;
		}

		@Override
		public String getRightName() {
			return mRightName;
		}

		@Override
		public String getSerialNumber() {
			return mSerialNumber;
		}

		@Override
		public String getSecondarySerialNumber() {
			return mSecondarySerialNumber;
		}

		@Override
		public String getFirmwareVersion() {
			return mFwVersion;
		}

		@Override
		public String getHardwareVersion() {
			return mHardwareVersion;
		}

		/**
		 * The setter ignores its argument, and isBypassAllowed always returns true.
		 */
		@Override
		public void setBypassAllowed(boolean allowed) {
		}

		@Override
		public boolean isBypassAllowed() {
			return true;
		}

		@Override
		public void setReconnecting(boolean reconnecting) {
			mReconnecting = reconnecting;
		}

		@Override
		public boolean getReconnecting() {
			return mReconnecting;
		}

		@Override
		public void resetEqualizer(boolean ofLeftDevice, DeviceEvents.EventArgs args) {
		}

		/**
		 * These effect methods do nothing on a stored info object, and each Task-returning one
		 * returns null, so callers cannot chain on the result.
		 */
		@Override
		public Task<Void> enableNoiseSuppression(EffectImpl noiseSuppression) {
			return null;
		}

		@Override
		public Task<Void> disableNoiseSuppression() {
			return null;
		}

		@Override
		public Task<Void> enableDirectionality(EffectImpl directionality) {
			return null;
		}

		@Override
		public Task<Void> disableDirectionality() {
			return null;
		}

		@Override
		public Task<Void> enableAdaptiveFiltering(AdaptiveConfig adaptiveConfig) {
			return null;
		}

		@Override
		public Task<Void> disableAdaptiveFiltering() {
			return null;
		}
	}

	public static class ProviderPersistableState extends PersistableState {
		// The known bud pairs.
		@Expose
		@SerializedName("known_devices")
		final Set<HereOneDeviceInfo> mKnownPairs = Collections.newSetFromMap(new ConcurrentHashMap<HereOneDeviceInfo, Boolean>());
		/**
		 * A plain HashSet, so every access in this class goes through mState's lock.
		 */
		Set<String> mOtaModeBuds = new HashSet<>();

		@Override
		protected String getPersistedArchivePath() {
			// Fixed archive name under which this state is saved and loaded.
			return "hone.ProviderPersistableState";
		}
	}

	/**
	 * Reads only the known_devices array by hand; if the array is absent, the state starts empty.
	 * Each entry must have left_bud_name and right_bud_name. Name, serial number and firmware
	 * version are optional and stay null when absent. OTA-mode buds start empty.
	 */
	public static class ProviderPersistableStateDeserializer implements JsonDeserializer<ProviderPersistableState> {
		@Override
		public ProviderPersistableState deserialize(JsonElement jsonElement,
													Type typeOfT,
													JsonDeserializationContext context) throws JsonParseException {
			ProviderPersistableState loadedState = new ProviderPersistableState();
			JsonArray knownDevices = jsonElement.getAsJsonObject().getAsJsonArray("known_devices");

			if (knownDevices != null) {
				for (int i = 0; i < knownDevices.size(); i++) {
					JsonObject iDeviceObj = knownDevices.get(i).getAsJsonObject();
					HereOneDeviceInfo info = new HereOneDeviceInfo();
					info.mLeftName = iDeviceObj.get("left_bud_name").getAsString();
					info.mRightName = iDeviceObj.get("right_bud_name").getAsString();
					if (iDeviceObj.get("name") != null) {
						info.mName = iDeviceObj.get("name").getAsString();
					}
					if (iDeviceObj.get("serial_number") != null) {
						info.mSerialNumber = iDeviceObj.get("serial_number").getAsString();
					}
					if (iDeviceObj.get("firmware_version") != null) {
						info.mFwVersion = iDeviceObj.get("firmware_version").getAsString();
					}
					loadedState.mKnownPairs.add(info);
				}
			}

			return loadedState;
		}
	}

	/**
	 * Changes the set under the lock, then persists outside it.
	 */
	public void addBudInOtaMode(String budName) {
		Log.d(TAG, "Adding " + budName + " to OTA mode");
		synchronized (mState.getLock()) {
			mState.mOtaModeBuds.add(budName);
		}
		mState.persistInBackground();
	}

	public void removeBudInOtaMode(String budName) {
		Log.d(TAG, "Removing " + budName + " to OTA mode");
		synchronized (mState.getLock()) {
			mState.mOtaModeBuds.remove(budName);
		}
		mState.persistInBackground();
	}

	/**
	 * Reads under the lock because mOtaModeBuds is not a concurrent set.
	 */
	public boolean isBudInOta(String budName) {
		boolean inOtaMode = false;
		synchronized (mState.getLock()) {
			inOtaMode = mState.mOtaModeBuds.contains(budName);
		}
		return inOtaMode;
	}

	/**
	 * If deviceId is the app model's current device, the flag is set on the live object; otherwise
	 * it is written to that device's stored state, which is then persisted. Any exception, such as
	 * a null current device or one that is not a HereOneDevice, is logged and swallowed.
	 */
	public void setForceSerialTxForDevice(String deviceId, boolean forceSerialTx) {
		try {
			IDevice currentDevice = mAppModel.getUsableOrDemoDevice();
			if (currentDevice.getId().equals(deviceId)) {
				((HereOneDevice) currentDevice).setForceSerialTx(forceSerialTx);
			} else {
				HereOneDevice.DevicePersistableState deviceState = HereOneDevice.getStateForDevice(deviceId);
				deviceState.mForceSerialTx = forceSerialTx;
				deviceState.persistInBackground();
			}
		} catch (Exception e) {
			Log.e(TAG, "setForceSerialTxForDevice failed", e);
		}
	}

	/**
	 * Uses the same lookup as setForceSerialTxForDevice and returns false when any step throws.
	 */
	public boolean shouldForceSerialTxForDevice(String deviceId) {
		boolean run = false;
		try {
			IDevice currentDevice = mAppModel.getUsableOrDemoDevice();
			if (currentDevice.getId().equals(deviceId)) {
				run = ((HereOneDevice) currentDevice).getForceSerialTx();
			} else {
				run = HereOneDevice.getStateForDevice(deviceId).mForceSerialTx;
			}
		} catch (Exception e) {
			Log.e(TAG, "shouldForceSerialTxForDevice failed", e);
		}
		return run;
	}

	/**
	 * Bolts runs the post on its UI-thread executor, so bus subscribers run on the main thread
	 * even when the caller holds mState's lock on another thread; this method does not wait for
	 * the post.
	 */
	void postOnUiThread(final Object event) {
		Task.call(new Callable<Void>() {
							  @Override
							  public Void call() throws Exception {
								  mBus.post(event);
								  return null;
							  }
						  }, Task.UI_THREAD_EXECUTOR
		);
	}
}
