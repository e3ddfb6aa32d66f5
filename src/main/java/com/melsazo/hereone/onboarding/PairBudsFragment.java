/*
 * Runs the bud pairing screen: a button press starts a BLE scan, keeps one entry per advertising
 * device for five seconds, then picks a left and a right bud whose manufacturer data match and
 * asks the app model to connect to them as one device. Scan results go into scannedEntries,
 * ordered strongest signal first, while scannedDevices limits each device to a single entry. A
 * Handler drives the timing: PAIR_MESSAGE ends the scan and pairs, and
 * UNKNOWN_CONNECTION_ERROR_MESSAGE shows the error view, either at once when a side is missing or
 * after a 30 second timeout. An ActiveDeviceChangedEvent naming the paired id cancels that timeout
 * and shows the success view, and the host activity hears of completion through PairBudsCallback.
 */
package com.melsazo.hereone.onboarding;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Html;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.melsazo.here.annotation.ContentView;
import com.melsazo.here.ble.BleScanDelegate;
import com.melsazo.here.ble.HereOneDevice;
import com.melsazo.here.ble.HereOneDeviceProvider;
import com.melsazo.here.ble.android.BluetoothLeUtils;
import com.melsazo.here.ble.android.ScanRecord;
import com.melsazo.here.model.events.DeviceEvents;
import com.melsazo.here.model.impl.AppConfigImpl;
import com.melsazo.here.model.interfaces.IAppModel;
import com.melsazo.hereone.HereOneApp;
import com.melsazo.hereone.Navigation;
import com.melsazo.hereone.R;
import com.melsazo.hereone.infra.BaseFragment;
import com.squareup.otto.Subscribe;

import java.math.BigInteger;
import java.util.HashSet;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.TimeUnit;

@ContentView(R.layout.fragment_pair_buds)
public class PairBudsFragment extends BaseFragment {

    private final static String TAG = PairBudsFragment.class.getSimpleName();

    public static PairBudsFragment newInstance() {
        return new PairBudsFragment();
    }

    public interface PairBudsCallback {
        void onPairingComplete();
    }

    /**
     * One scanned advertiser: its device, the signal strength at first sighting, and two values
     * derived from its manufacturer-specific records. Equality and hash follow the device alone,
     * but compareTo uses rssi and address, so a TreeSet would keep two entries for the same device
     * seen with different rssi; scannedDevices prevents that.
     */
    static class DeviceEntry implements Comparable {
        final BluetoothDevice device;
        final int rssi;
        final String recordString;
        final String checksum;

        DeviceEntry(BluetoothDevice device, int rssi, SparseArray<byte[]> manufacturerRecords) {
            this.device = device;
            this.rssi = rssi;
            // recordString is what connectPair matches between the left and right buds; the
            // checksum is handed to HereOneDevice.
            recordString = BluetoothLeUtils.toString(manufacturerRecords);
            checksum = computeChecksum(manufacturerRecords);
        }

        /**
         * Adds, for each record, its key plus its bytes read as a big-endian two's-complement
         * integer cut to the low 32 bits, then prints the total as hex padded to six digits.
         * Example: key 1 with bytes {0x01, 0x02} gives 258 + 1 = 259, printed "000103". A negative
         * total prints as 16 two's-complement hex digits, and null or empty records give an empty
         * string.
         */
        private String computeChecksum(SparseArray<byte[]> manufacturerRecords) {
            if (manufacturerRecords == null || manufacturerRecords.size() == 0) {
                return "";
            }
            long sum = 0;
            for (int i = 0; i < manufacturerRecords.size(); i++) {
                int key = manufacturerRecords.keyAt(i);
                byte[] value = manufacturerRecords.valueAt(i);
                BigInteger valueBig = new BigInteger(value);
                long sum1 = valueBig.intValue() + key;
                sum += sum1;
            }
            return String.format("%06x", sum);
        }

        @Override
        public int hashCode() {
            return device.hashCode();
        }

        @Override
        public boolean equals(Object o) {
            if (!(o instanceof DeviceEntry)) {
                return false;
            }
            return device.equals(((DeviceEntry) o).device);
        }

        @Override
        public String toString() {
            return device.getName() + ", " + rssi;
        }

        /**
         * Ordering uses signal strength, with the device address breaking ties. The stronger entry
         * sorts first: rssi -40 comes before -60.
         */
        @Override
        public int compareTo(@NonNull Object o) {
            int byRssi = compareRssi((DeviceEntry) o);
            return byRssi != 0 ? byRssi : device.getAddress().compareTo(((DeviceEntry) o).device.getAddress());
        }

        /**
         * Returns other.rssi minus this rssi, so it is negative when this entry is stronger (-40
         * against -60 gives -20) and positive when it is weaker.
         */
        public int compareRssi(@NonNull DeviceEntry other) {
            return -(rssi - other.rssi);
        }
    }

    @BindView(R.id.setup_image)
    ImageView mSetupImageView;

    @BindView(R.id.action_btn)
    Button mPairBudsButton;
    @BindView(R.id.continue_btn)
    Button mContinueButton;

    @BindView(R.id.extra_text)
    TextView mHelpText;
    @BindView(R.id.heading)
    TextView mHeading;
    @BindView(R.id.message)
    TextView mMessage;
    @BindView(R.id.status_root)
    ViewGroup mStatusRoot;
    @BindView(R.id.status)
    TextView mStatus;

    @BindString(R.string.pair_buds_status_searching)
    String mSearching;
    @BindString(R.string.pair_buds_status_pairing)
    String mPairing;

    private HereOneDeviceProvider deviceProvider;
    /**
     * Iterated in compareTo order, so findEntry always returns the strongest matching entry.
     */
    private Set<DeviceEntry> scannedEntries = new TreeSet<>();
    /**
     * Guards scannedEntries: a device is recorded once, on its first usable advertisement.
     */
    private Set<BluetoothDevice> scannedDevices = new HashSet<>();

    /**
     * Built by connectPair; compared with the app model's device on a button press and matched
     * against ActiveDeviceChangedEvent ids.
     */
    private HereOneDevice pairedDevice;
    /**
     * Holds the specific reason chosen by connectPair; the error handler falls back to
     * UnknownConnectionError only when this is null, and each new scan resets it.
     */
    private PairError pairError;

    private static final int PAIR_MESSAGE = 1;
    private static final int UNKNOWN_CONNECTION_ERROR_MESSAGE = 2;

    PairBudsCallback callback;

    /**
     * Fails fast with a ClassCastException naming the host when it does not implement
     * PairBudsCallback, which both the action and continue buttons can call.
     */
    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        try {
            this.callback = (PairBudsCallback) activity;
        } catch (ClassCastException castException) {
            throw new ClassCastException(activity.toString()
                    + " must implement PairBudsCallback");
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        showPairPrompt();
    }

    @Override
    public void onStart() {
        super.onStart();
        // deviceProvider is first assigned here, so the button handler and the Handler depend on
        // onStart having run.
        deviceProvider = HereOneApp.getInstance().getModelComponent().getHereOneDeviceProvider();
        getAppModel().registerDeviceProvider(deviceProvider);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // no more messages please!
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Pairs from the finished scan in two passes: the strongest left and strongest right entries
     * are found with no record filter, one of them is chosen by compareRssi, its side is read from
     * its name, and the strongest entry on the other side with an identical recordString becomes
     * its partner. A missing side records a PairError and posts the error message at once; success
     * registers the pair, starts the connection and arms a 30 second timeout.
     */
    private void connectPair() {
        String checkSum = null;

        DeviceEntry leftDevice = findEntry(HereOneDevice.DeviceOrientation.Left, checkSum);
        DeviceEntry rightDevice = findEntry(HereOneDevice.DeviceOrientation.Right, checkSum);

        // When both sides are missing, the log and the error name the left side.
        if (leftDevice == null || rightDevice == null) {
            Log.e(TAG, "DeviceEntry not found : "
                    + (leftDevice == null ? "left" : "right"));
            pairError = (leftDevice == null) ? PairError.NoLeftDeviceDetected :
                            PairError.NoRightDeviceDetected;
            handler.sendEmptyMessage(UNKNOWN_CONNECTION_ERROR_MESSAGE);
            return;
        }

        DeviceEntry chosenDevice = leftDevice.compareRssi(rightDevice) >= 0 ? leftDevice : rightDevice;
        HereOneDevice.DeviceOrientation orientation = HereOneDevice.getHereDeviceOrientation(chosenDevice.device.getName());

        HereOneDevice.DeviceOrientation partnerOrientation = (orientation == HereOneDevice.DeviceOrientation.Left) ?
                HereOneDevice.DeviceOrientation.Right : HereOneDevice.DeviceOrientation.Left;

        // find partner device with the same manufacturer data
        DeviceEntry partnerEntry = findEntry(partnerOrientation, chosenDevice.recordString);

        if (partnerEntry == null || chosenDevice == null) {
            if(partnerEntry == null && chosenDevice == null){
                Log.e(TAG, "This is weird. Detected buds, but could not identify whether left/right");
                pairError = PairError.NoDevicesDetected;
                handler.sendEmptyMessage(UNKNOWN_CONNECTION_ERROR_MESSAGE);
                return;
            } else {
                // The side reported missing is the one opposite the chosen entry's orientation.
                Log.e(TAG, "DeviceEntry not found : "
                        + (orientation == HereOneDevice.DeviceOrientation.Left ? "right" : "left"));
                pairError = (orientation == HereOneDevice.DeviceOrientation.Left)
                        ? PairError.NoRightDeviceDetected : PairError.NoLeftDeviceDetected;
                handler.sendEmptyMessage(UNKNOWN_CONNECTION_ERROR_MESSAGE);
                return;
            }
        }

        // Maps the chosen entry and its partner back to left and right using the chosen entry's
        // orientation.
        DeviceEntry left = orientation == HereOneDevice.DeviceOrientation.Left ? chosenDevice : partnerEntry;
        DeviceEntry right = orientation == HereOneDevice.DeviceOrientation.Left ? partnerEntry : chosenDevice;

        // The right bud's checksum is the one stored with the pair.
        pairedDevice = new HereOneDevice(left.device.getAddress(), right.device.getAddress(), right.checksum);
        String id = pairedDevice.getId();
        Log.d(TAG, "Will connect to " + id);
        // The pair is recorded with the provider before the app model is started and told to
        // connect by id.
        deviceProvider.upsertKnownDevice(pairedDevice);

        getAppModel().onStart();
        getAppModel().connectToDevice(id);

        // If no ActiveDeviceChangedEvent for this id arrives within 30 s, the handler shows the
        // error; pairError is null on this path, so it becomes UnknownConnectionError.
        handler.sendEmptyMessageDelayed(UNKNOWN_CONNECTION_ERROR_MESSAGE, 30 * 1000);
        mStatus.setText(mPairing);
    }

    /**
     * Returns the first entry in scannedEntries, strongest signal first, whose name maps to the
     * orientation and, when withRecordString is non-null, whose recordString equals it; returns
     * null when none does.
     */
    private DeviceEntry findEntry(HereOneDevice.DeviceOrientation orientation, String withRecordString) {
        for (DeviceEntry e : scannedEntries) {
            if (HereOneDevice.getHereDeviceOrientation(e.device.getName()) == orientation
                    && (withRecordString == null || withRecordString.equals(e.recordString))) {
                return e;
            }
        }
        return null;
    }

    private void showSearching() {
        mPairBudsButton.setVisibility(View.GONE);
        mContinueButton.setVisibility(View.GONE);

        mHeading.setText(R.string.connect_your_buds);
        mMessage.setText(R.string.connect_your_buds_message);
        mStatus.setText(mSearching);
        mStatusRoot.setVisibility(View.VISIBLE);
        mHelpText.setVisibility(View.GONE);
    }

    private void showPairPrompt() {
        mSetupImageView.setImageResource(R.drawable.pair_buds);

        mPairBudsButton.setVisibility(View.VISIBLE);
        mPairBudsButton.setText(R.string.pair_buds);
        mContinueButton.setVisibility(View.GONE);

        mHeading.setText(R.string.connect_your_buds);
        mMessage.setText(R.string.connect_your_buds_message);
        mStatusRoot.setVisibility(View.GONE);
        mHelpText.setVisibility(View.GONE);
    }

    /**
     * Reads pairError, which the handler always sets just before calling this.
     */
    private void showPairError() {
        mSetupImageView.setImageResource(R.drawable.pair_buds);

        mPairBudsButton.setVisibility(View.VISIBLE);
        mPairBudsButton.setText(R.string.pair_buds_try_again);
        mContinueButton.setVisibility(View.GONE);

        mHeading.setText(pairError.errorStrId);
        mMessage.setText(pairError.errorInstructions);
        mHelpText.setVisibility(View.VISIBLE);
        mStatusRoot.setVisibility(View.GONE);
    }

    /**
     * Guarded because it runs from a bus event that may arrive after the activity starts
     * finishing. The image shrinks to zero scale, switches to the completion drawable in the end
     * action, then grows back.
     */
    private void showPairSuccess() {
        if(getActivity() == null || getActivity().isFinishing()){
            return;
        }
        mSetupImageView.animate().scaleX(0).scaleY(0).withEndAction(new Runnable() {
            @Override
            public void run() {
                mSetupImageView.setImageResource(R.drawable.pair_buds_complete);
                mSetupImageView.animate().scaleX(1).scaleY(1);
            }
        });
        mHeading.setText(R.string.pair_ble_success_heading);
        // The message is an HTML string resource formatted with the left and right bud names.
        mMessage.setText(Html.fromHtml(getString(R.string.pair_ble_success_message, pairedDevice.getLeftName(), pairedDevice.getRightName())));

        mPairBudsButton.setVisibility(View.GONE);
        mStatusRoot.setVisibility(View.GONE);
        mContinueButton.setVisibility(View.VISIBLE);
        mHelpText.setVisibility(View.GONE);
    }

    /**
     * Serves both the first pair press and try again. If the app model's usable or demo device
     * already equals pairedDevice, pairing is complete; otherwise it clears the last scan and
     * error, scans without notifying the app model, and schedules PAIR_MESSAGE five seconds later.
     */
    @OnClick(R.id.action_btn)
    public void onClickActionBtn() {
        if (getAppModel().getUsableOrDemoDevice().equals(pairedDevice)) {
            callback.onPairingComplete();
        } else {
            showSearching();
            // Both sets are cleared together so the device guard and the entries stay in step.
            scannedEntries.clear();
            scannedDevices.clear();
            pairError = null;
            deviceProvider.setScanDelegate(new DeviceScanDelegate());
            deviceProvider.onStartWithoutNotifyingAppModel();
            handler.sendEmptyMessageDelayed(PAIR_MESSAGE, TimeUnit.SECONDS.toMillis(5));
        }
    }

    @OnClick(R.id.continue_btn)
    public void onClickContinue() {
        callback.onPairingComplete();
    }

    @OnClick(R.id.extra_text)
    public void onClickExtraText() {
        Navigation.openAppConfigUrl(getActivity(), AppConfigImpl.UrlType.PairingHelpHowTo);
    }

    @Subscribe
    public void onActiveDeviceChangedEvent(IAppModel.ActiveDeviceChangedEvent event) {
        // Only an event for the id that connectPair built counts; null devices or ids are ignored,
        // and the pending timeout is cancelled before the success view shows.
        if (pairedDevice != null && event.mDevice != null &&  event.mDevice.getId() != null &&
                event.mDevice.getId().equals(pairedDevice.getId())) {
            Log.d(TAG, "onActiveDeviceChangedEvent : " + event.mDevice.getId());
            handler.removeMessages(UNKNOWN_CONNECTION_ERROR_MESSAGE);
            showPairSuccess();
        }
    }

    @Subscribe
    public void onDeviceStateEvent(DeviceEvents.DeviceStateEvent event){
        Log.d(TAG, "Device state event: "+event.mStateEvent+" "+event.mDevice.getId());
    }

    /**
     * Runs scan-end and error messages on the looper of the thread that constructs the fragment;
     * onDestroy removes every pending message so none reaches the views afterwards.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch(msg.what){
                case PAIR_MESSAGE:
                    // Scanning is stopped and its delegate detached before connectPair reads the
                    // collected entries.
                    deviceProvider.setScanDelegate(null);
                    deviceProvider.onStop();
                    connectPair();
                    break;
                case UNKNOWN_CONNECTION_ERROR_MESSAGE:
                    Log.e(TAG, "Unknown connection error");
                    // Keeps a specific error set by connectPair instead of replacing it.
                    if(pairError == null){
                        pairError = PairError.UnknownConnectionError;
                    }
                    deviceProvider.onStop();
                    showPairError();
                    break;
            }
        }
    };

    /**
     * Records each device at most once, with the rssi of its first advertisement that parses and
     * carries manufacturer data; advertisements without that are dropped without marking the
     * device, so its later advertisements get another chance.
     */
    class DeviceScanDelegate implements BleScanDelegate {

        @Override
        public void onBleDeviceScanned(BluetoothDevice device, int rssi, byte[] scanRecord) {
            if (!scannedDevices.contains(device)) {
                Log.d(TAG, "Added device entry for device " + device.getName() + ", " + device.getAddress() + ", rssi = " + rssi);
                ScanRecord parsedScanRecord = ScanRecord.parseFromBytes(scanRecord);
                if (parsedScanRecord != null && parsedScanRecord.getManufacturerSpecificData() != null) {
                    scannedEntries.add(new DeviceEntry(device, rssi, parsedScanRecord.getManufacturerSpecificData()));
                    scannedDevices.add(device);
                }
            }
        }
    }
}
