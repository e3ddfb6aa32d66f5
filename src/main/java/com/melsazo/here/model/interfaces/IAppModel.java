/*
 * Contract for the application model. It owns the app lifecycle (initialize, onStart, onStop), the
 * connection to one active device, and the catalogs of effects, filters, services, equalizer
 * configs and device settings. Known devices are listed and removed through the same calls that
 * IDeviceProvider declares. The nested classes are value holders with final fields for events
 * about the active device, the known-device list and connection timeouts. IModelDataLoader
 * declares how each catalog is loaded.
 */
package com.melsazo.here.model.interfaces;

import com.melsazo.here.HostIdentifier;
import com.melsazo.here.ble.HereOneDeviceProvider.HereOneDeviceInfo;
import com.melsazo.here.model.impl.AppConfigImpl;
import com.melsazo.here.model.impl.BiquadFilterGroup;
import com.melsazo.here.model.impl.DeviceConfig;
import com.melsazo.here.model.impl.EffectImpl;
import com.melsazo.here.model.impl.EqualizerConfig;
import com.melsazo.here.model.impl.FilterCategoryImpl;
import com.melsazo.here.model.impl.FilterImpl;
import com.melsazo.here.model.impl.PLPToneGainRange;
import com.melsazo.here.model.impl.PLPTones;
import com.melsazo.here.model.impl.ServiceImpl;
import com.google.common.collect.ImmutableList;

import java.util.List;

public interface IAppModel extends IPersistable {
    /**
     * Can throw any checked exception, so callers must catch it or pass it on.
     */
    void initialize() throws Exception;
    boolean isInitialized();

    void onStart();
    void onStop();

    void registerDeviceProvider(IDeviceProvider deviceProvider);
    ImmutableList<EffectImpl> getEffects();
    ImmutableList<FilterImpl> getFilters();

    void connectToDevice(String deviceId);
    void disconnectActiveDevice();
    boolean isDeviceConnected();
    boolean isDeviceConnecting();
    /**
     * This overload asks about one device id rather than any device.
     */
    boolean isDeviceConnecting(String deviceId);
    IDevice getActiveDevice();
    ImmutableList<ServiceImpl> getSupportedServices();
    ImmutableList<ServiceImpl> getSupportedOtaServices();

    HostIdentifier getHostIdentifier();
    void setHostIdentifier(HostIdentifier hostIdentifier);

    List<FilterCategoryImpl> getFilterCategories();
    List<FilterCategoryImpl> getTopLevelFilterCategories();
    List<EqualizerConfig> getEqualizerConfigs();

    DeviceConfig getDeviceConfig();
    PLPTones getPLPTones();
    PLPToneGainRange getPLPToneRange();
    EqualizerConfig getDefaultEqualizerConfig();
    AppConfigImpl getAppConfig();

    List<HereOneDeviceInfo> getDevices();
    void removeKnownDevice(String deviceId);
    void clearKnownDevices();

    IDevice getUsableOrDemoDevice();

    /**
     * Carries the new active device in a final field.
     */
    class ActiveDeviceChangedEvent {
        public final IDevice mDevice;

        public ActiveDeviceChangedEvent(IDevice device) {
            mDevice = device;
        }
    }

    /**
     * Has no fields, so its type alone signals that the known-device list changed.
     */
    class KnownDevicesChanged {
    }

    class ConnectToDeviceTimeoutEvent {
        public final String mDeviceId;

        public ConnectToDeviceTimeoutEvent(String deviceId) {
            mDeviceId = deviceId;
        }
    }

    /**
     * The loading methods return plain Lists, while IAppModel exposes effects, filters and
     * services as Guava ImmutableLists.
     */
    interface IModelDataLoader {
        AppConfigImpl loadAppConfig();

        List<ServiceImpl> loadServices();
        List<ServiceImpl> loadOtaServices();

        List<FilterCategoryImpl> loadFilterCategories();
        List<FilterImpl> loadFilters();
        List<EffectImpl> loadEffects();

        EffectImpl loadDefaultDirectionalityConfig();
        EffectImpl loadDefaultAmbientNoiseConfig();
        List<BiquadFilterGroup> loadComponentSuppressions();

        List<EqualizerConfig> loadEqualizerConfig();
        DeviceConfig loadDeviceConfig();
        PLPTones loadPLPTones();
        PLPToneGainRange loadPLPToneGainRange();
    }
}
