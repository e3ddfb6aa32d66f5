/*
 * Reads app, carrier, device and advertising details from Android services and build constants.
 * TelephonyManager is obtained once in the constructor, while advertising data is fetched again
 * through Google Play services on every call, so getDeviceId triggers two fetches.
 */
package com.dalnelin.engine.telemetry;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;

import java.io.IOException;

// Wrapper for device and related contextual information
public class ContextInfo
{
    private Context context;
    private TelephonyManager telephonyManager;

    public ContextInfo(Context context) {
        this.context = context;

        telephonyManager = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
    }

    private AdvertisingIdClient.Info fetchAdvertisingInfo() {
        // getAdvertisingIdInfo blocks and is not allowed on the main thread, so getDeviceId and
        // isAdTrackingLimited must be called from a background thread.
        try {
            AdvertisingIdClient.Info advertisingInfo = AdvertisingIdClient.getAdvertisingIdInfo(context);
            return advertisingInfo;

        } catch (GooglePlayServicesNotAvailableException | GooglePlayServicesRepairableException | IOException e) {
        }

        // Any of the three caught failures yields null instead of an exception.
        return null;
    }

    public String getBundleId() {
        return context.getPackageName();
    }

    public String getCarrier() {
        return telephonyManager.getNetworkOperatorName();
    }

    public String getCarrierCountry() {
        return telephonyManager.getNetworkCountryIso();
    }

    public String getDeviceId() {
        AdvertisingIdClient.Info advertisingInfo = fetchAdvertisingInfo();

        // The id is returned only when tracking is not limited; an unavailable advertising client
        // counts as limited, so null also comes back in that case.
        String deviceId = !isAdTrackingLimited() ? advertisingInfo.getId() : null;

        return deviceId;
    }

    public String getDeviceMake() {
        return Build.MANUFACTURER;
    }

    public String getDeviceModel() {
        return Build.MODEL;
    }

    public String getOs() {
        return "Android";
    }

    public String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    public boolean isAdTrackingLimited() {
        AdvertisingIdClient.Info advertisingInfo = fetchAdvertisingInfo();

        return advertisingInfo == null || advertisingInfo.isLimitAdTrackingEnabled();
    }
}
