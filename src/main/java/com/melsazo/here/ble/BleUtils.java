package com.melsazo.here.ble;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Build;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v4.os.ResultReceiver;

import bolts.Task;

import com.melsazo.here.ContextProvider;
import com.melsazo.here.Log;
import com.squareup.otto.Bus;

import java.util.UUID;
import java.util.concurrent.Callable;

public class BleUtils {
   private static final String TAG = BleUtils.class.getSimpleName();

   /**
    * @param rawUuid - not null
    * @return full 128-bit UUID accordingly to BLE spec
    * @throws RuntimeException if UUID is longer than 8 characters and not 36 characters long
    */
   @NonNull
   public static String getFullUuidString(@NonNull String rawUuid) {
      // Eight characters or fewer are left-padded with zeros and given the base suffix. For
      // example, "180D" becomes "0000180D-0000-1000-8000-00805F9B34FB". Only length is checked;
      // UUID.fromString does the parsing.
      if (rawUuid.length() <= 8) {
         // short UUID representation passed

         // left-pad uuid with zeros to 8 characters
         StringBuilder s = new StringBuilder(8);
         // Runs 8 minus the input length times, so exactly 8 characters gets no padding.
         for (int i = 0; i < 8 - rawUuid.length(); i++) {
            s.append('0');
         }
         s.append(rawUuid);
         rawUuid = s + "-0000-1000-8000-00805F9B34FB";
      } else if (rawUuid.length() != 36) {
         // non-short UUID representation passed
         throw new RuntimeException("Incorrect UUID passed to the method");
      }

      return rawUuid;
   }

   /**
    * @see #getFullUuidString(String)
    */
   @NonNull
   public static UUID getUuidFromString(@NonNull String rawUuid) {
      return UUID.fromString(getFullUuidString(rawUuid));
   }

   public static class RequestBlePermissionsEvent {
      public final Runnable mRunAfterGranted;
      public final Runnable mRunIfNotGranted;

      /**
       * @param runAfterGranted   can be null
       * @param runIfNotGranted   can be null
       */
      public RequestBlePermissionsEvent(Runnable runAfterGranted, Runnable runIfNotGranted) {
         mRunAfterGranted = runAfterGranted;
         mRunIfNotGranted = runIfNotGranted;
      }
   }

   /**
    *
    * @param bus appropriate bus on which request event will be posted
    * @param runAfterGranted can be null
    * @param runIfNotGranted can be null
    * @return true if the location permission is granted or not needed, otherwise - false and if Android 6.0
    * (Marshmellow) then will post event to Bus to request permissions.
    */
   public static boolean checkBlePermissions(final Bus bus, Runnable runAfterGranted, Runnable runIfNotGranted) {
      //avoid npe
      final Runnable granted = (runAfterGranted == null) ? new Runnable() { @Override public void run() {}} : runAfterGranted;
      // The null-safe substitutes mean the posted event never carries a null runnable, whatever
      // the caller passed.
      final Runnable denied = (runIfNotGranted == null) ? new Runnable() { @Override public void run() {}} : runIfNotGranted;

      // Location permission is requested only from Android 6.0 on; older versions always return
      // true.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
            ContextCompat.checkSelfPermission(ContextProvider.get(), Manifest.permission.ACCESS_COARSE_LOCATION)
            != PackageManager.PERMISSION_GRANTED) {
         //Need location permission

         Task.call(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
               bus.post(new RequestBlePermissionsEvent(granted, denied));
               return null; //Ignored
            }
         }, Task.UI_THREAD_EXECUTOR);


         // Returns before the request event is posted, since posting is queued onto the UI thread.
         return false;
         //POTENTIAL INFINITE UI LOOP if runAfterGranted keeps calling this method!
      }

      return true;
   }

   public static boolean hasBlePermission() {
      // Unlike checkBlePermissions, this also requires BLE hardware and posts no request.
      return isBleSupported() &&
            (Build.VERSION.SDK_INT < Build.VERSION_CODES.M ||
                  ContextCompat.checkSelfPermission(ContextProvider.get(), Manifest.permission.ACCESS_COARSE_LOCATION)
                        == PackageManager.PERMISSION_GRANTED);
   }

   public static boolean isBluetoothEnabled() {
      if (BleUtils.isBleSupported()) {
         BluetoothManager bluetoothManager = ((BluetoothManager) ContextProvider.get().getSystemService(Context.BLUETOOTH_SERVICE));
         if (bluetoothManager != null) {
            BluetoothAdapter bluetoothAdapter = bluetoothManager.getAdapter();
            return (bluetoothAdapter != null && bluetoothAdapter.isEnabled());
         }
         else {
            return false;
         }
      }
      return false;
   }

   public static boolean bleNeedsLocation() {
      return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
   }

   /**
    * If the setting can't be read, location counts as enabled.
    */
   public static boolean isLocationDisabled() {
      boolean locationDisabled = false;
      try {
         locationDisabled = Settings.Secure.getInt(ContextProvider.get().getContentResolver(),
               Settings.Secure.LOCATION_MODE) == Settings.Secure.LOCATION_MODE_OFF;
      }
      catch (Settings.SettingNotFoundException e) {
         Log.i(TAG, "exception getting location services availability", e);
      }
      return locationDisabled;
   }

   public static boolean isBleSupported() {
      return ContextProvider.get().getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE);
   }


   /**
    * Collapses both Bluetooth state and location mode changes into one result code with no data.
    */
   public static class BLEPreconditionBR extends BroadcastReceiver {

      public static final int BLE_PRECONDITION_STATE_CHANGED = 0;

      private final ResultReceiver resultReceiver;

      public BLEPreconditionBR(ResultReceiver resultReceiver) {
         this.resultReceiver = resultReceiver;
      }

      @Override
      public void onReceive(Context context, Intent intent) {
         if ( intent.getAction().equals(LocationManager.MODE_CHANGED_ACTION) ||
               intent.getAction().equals(BluetoothAdapter.ACTION_STATE_CHANGED)) {
            resultReceiver.send(BLE_PRECONDITION_STATE_CHANGED, null);
         }
      }

      /**
       * Matches the two actions onReceive forwards; other actions are never delivered.
       */
      public static IntentFilter getIntentFilter() {
         IntentFilter intentFilter = new IntentFilter();
         intentFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
         intentFilter.addAction(LocationManager.MODE_CHANGED_ACTION);
         return intentFilter;
      }
   }
}
