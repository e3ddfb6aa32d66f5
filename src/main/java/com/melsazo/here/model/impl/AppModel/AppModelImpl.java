/*
 * Central model object that loads static configuration lists once through an injected loader,
 * keeps them in fields, and delegates device methods to a DeviceManager. initialize() must run
 * before the getters return useful data. It registers this object and the device manager on the
 * Otto bus, fills the fields through the setters in a fixed order, inflates the filters, then
 * restores persisted device data. The list getters hand out immutable copies, except
 * getEqualizerConfigs, which returns the stored list object itself.
 */
package com.melsazo.here.model.impl.AppModel;

import com.melsazo.here.HostIdentifier;
import com.melsazo.here.Log;
import com.melsazo.here.ble.HereOneDeviceProvider;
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
import com.melsazo.here.model.interfaces.IAppModel;
import com.melsazo.here.model.interfaces.IDevice;
import com.melsazo.here.model.interfaces.IDeviceProvider;
import com.google.common.collect.ImmutableList;
import com.squareup.otto.Bus;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.inject.Inject;

/**
 * Base class for app model
 */
public class AppModelImpl implements IAppModel {

    private static String TAG = AppModelImpl.class.getSimpleName();

    private AppConfigImpl mAppConfig;
    protected List<FilterImpl> mFilters;
    protected List<ServiceImpl> mSupportedServices;
    protected List<ServiceImpl> mSupportedOtaServices;

    protected List<EffectImpl> mEffects;
    protected List<FilterCategoryImpl> mFilterCategories;

    protected List<EqualizerConfig> mEqualizerConfigs;
    protected EqualizerConfig mSelectedEqConfig;
    private DeviceConfig mDeviceConfig;
    private PLPTones mPLPTones;
    private PLPToneGainRange mPLPToneGainRange;
    protected List<BiquadFilterGroup> mComponentSuppressions;

    private boolean mInitialized = false;

    protected final IModelDataLoader mModelDataLoader;
    private final DeviceManager mDeviceManager;
    private final Bus mBus;
    private EffectImpl mDefaultDirectionalityConfig;
    private EffectImpl mDefaultAmbientNoiseConfig;

    @Inject
    protected AppModelImpl(IModelDataLoader modelDataLoader, DeviceManager deviceManager, Bus bus) {
        mDeviceManager = deviceManager;
        mBus = bus;
        mModelDataLoader = modelDataLoader;
    }

    @Override
    public void initialize() throws Exception {

        // This guard makes repeated calls no-ops. If a loader call or loadPersisted throws, the
        // flag stays false and a later call starts over, registering on the bus again.
        if (!mInitialized) {
            mBus.register(this);
            mBus.register(mDeviceManager);

            loadStaticModelData();
            loadPersisted();

            mInitialized = true;
        }
    }

    @Override
    public boolean isInitialized() {
        return mInitialized;
    }

    // load and set static data from the model data loader
    private void loadStaticModelData() {
        setAppConfig(mModelDataLoader.loadAppConfig());
        setEffects(mModelDataLoader.loadEffects());
        setFilterCategories(mModelDataLoader.loadFilterCategories());
        setSupportedServices(mModelDataLoader.loadServices());
        setSupportedOtaServices(mModelDataLoader.loadOtaServices());
        setDeviceConfig(mModelDataLoader.loadDeviceConfig());
        setEqualizerConfigs(mModelDataLoader.loadEqualizerConfig());
        setPLPTones(mModelDataLoader.loadPLPTones());
        setPLPToneGainRange(mModelDataLoader.loadPLPToneGainRange());
        setComponentSuppressions(mModelDataLoader.loadComponentSuppressions());
        setDefaultDirectionalityConfig(mModelDataLoader.loadDefaultDirectionalityConfig());
        setDefaultAmbientNoiseConfig(mModelDataLoader.loadDefaultAmbientNoiseConfig());
        // Filters are set last, after setEqualizerConfigs and setComponentSuppressions have run,
        // so that inflateFilters sees the selected equalizer config as well as the suppressions.
        setFilters(mModelDataLoader.loadFilters());

        // filters cannot be inflated until effects and components are loaded
        inflateFilters();
    }

    private void inflateFilters() {
        // Inflation is silently skipped if filters, suppressions or a selected equalizer config
        // are missing. For example, when no loaded equalizer config is marked default,
        // mSelectedEqConfig stays null and no filter is inflated. Effects and the two default
        // effect configs are passed through even when null.
        if (mFilters == null || mComponentSuppressions == null ||
                mSelectedEqConfig == null) {
            return;
        }
        for (FilterImpl filter : mFilters) {
            filter.inflate(mEffects, mComponentSuppressions, mSelectedEqConfig,
                    mDefaultDirectionalityConfig, mDefaultAmbientNoiseConfig);
        }
    }

    @Override
    public void onStart() {
        // The device manager is started only when no device is currently active, so onStart does
        // not start it while a device is active.
        if (getActiveDevice() == null) {
            mDeviceManager.onStart();
        }
    }

    @Override
    public void onStop() {
        mDeviceManager.onStop();
    }

    @Override
    public boolean isDeviceConnecting() {
        return mDeviceManager.isDeviceConnecting();
    }

    @Override
    public boolean isDeviceConnected() {
        return mDeviceManager.isDeviceConnected();
    }

    @Override
    public boolean isDeviceConnecting(String address) {
        return mDeviceManager.isDeviceConnecting(address);
    }

    protected void setAppConfig(AppConfigImpl appConfig) {
        mAppConfig = appConfig;
    }

    protected void setFilters(List<FilterImpl> filters) {
        mFilters = filters;
    }

    protected void setEffects(List<EffectImpl> effects) {
        mEffects = effects;
    }

    protected void setSupportedServices(List<ServiceImpl> services) {
        mSupportedServices = services;
    }

    protected void setSupportedOtaServices(List<ServiceImpl> services) {
        mSupportedOtaServices = services;
    }

    protected void setEqualizerConfigs(final List<EqualizerConfig> equalizerConfigs) {
        mEqualizerConfigs = equalizerConfigs;

        // There is no break, so if several configs are marked default the last one becomes
        // selected. If none is marked default, any earlier selection is kept. A null list throws
        // NullPointerException here.
        for (EqualizerConfig config : equalizerConfigs) {
            if (config.isDefault()) {
                mSelectedEqConfig = config;
            }
        }
    }

    protected void setComponentSuppressions(List<BiquadFilterGroup> componentSuppressions) {
        mComponentSuppressions = componentSuppressions;
    }

    public void setFilterCategories(List<FilterCategoryImpl> filterCategories) {
        mFilterCategories = filterCategories;
    }

    @Override
    public void connectToDevice(String address) {
        mDeviceManager.connectToSpecificDevice(address);
    }

    @Override
    public void disconnectActiveDevice() {
        mDeviceManager.disconnectActiveDevice();
    }

    @Override
    public void clearKnownDevices() {
        Log.i(TAG, "Clearing known devices");
        mDeviceManager.clearKnownDevices();
    }

    @Override
    public void removeKnownDevice(String address) {
        mDeviceManager.removeKnownDevice(address);
    }

    @Override
    public AppConfigImpl getAppConfig() {
        return mAppConfig;
    }

    @Override
    public List<HereOneDeviceProvider.HereOneDeviceInfo> getDevices() {
        return mDeviceManager.getDevices();
    }

    @Override
    public DeviceConfig getDeviceConfig() {
        return mDeviceConfig;
    }

    @Override
    public PLPTones getPLPTones() {
        return mPLPTones;
    }

    @Override
    public PLPToneGainRange getPLPToneRange() {
        return mPLPToneGainRange;
    }

    @Override
    public IDevice getActiveDevice() {
        return mDeviceManager.getActiveDevice();
    }

    protected void setDeviceConfig(DeviceConfig deviceConfig) {
        mDeviceConfig = deviceConfig;
    }

    protected void setPLPTones(PLPTones plpTones) {
        mPLPTones = plpTones;
    }

    protected void setPLPToneGainRange(PLPToneGainRange plpToneGainRange) {
        mPLPToneGainRange = plpToneGainRange;
    }

    @Override
    public IDevice getUsableOrDemoDevice() {
        return mDeviceManager.getUsableOrDemoDevice();
    }

    @Override
    public ImmutableList<ServiceImpl> getSupportedServices() {
        // ImmutableList.copyOf gives callers a snapshot that later setter calls do not change. It
        // throws NullPointerException if the list is null, as before initialize, or if it holds a
        // null element.
        return ImmutableList.copyOf(mSupportedServices);
    }

    @Override
    public ImmutableList<ServiceImpl> getSupportedOtaServices() {
        return ImmutableList.copyOf(mSupportedOtaServices);
    }

    @Override
    public ImmutableList<EffectImpl> getEffects() {
        return ImmutableList.copyOf(mEffects);
    }

    @Override
    public ImmutableList<FilterImpl> getFilters() {
        return ImmutableList.copyOf(mFilters);
    }

    @Override
    public ImmutableList<FilterCategoryImpl> getFilterCategories() {
        return ImmutableList.copyOf(mFilterCategories);
    }

    @Override
    public ImmutableList<FilterCategoryImpl> getTopLevelFilterCategories() {
        ArrayList<FilterCategoryImpl> topCategories = new ArrayList<>();
        for (FilterCategoryImpl filterCategory : getFilterCategories()) {
            // A category with no parent id counts as top level. Filtering runs over the copy
            // returned by getFilterCategories.
            if (filterCategory.getParentId() == null) {
                topCategories.add(filterCategory);
            }
        }
        return ImmutableList.copyOf(topCategories);
    }

    @Override
    public List<EqualizerConfig> getEqualizerConfigs() {
        // Unlike the other list getters this returns no copy, so callers see the same list object
        // the model holds.
        return mEqualizerConfigs;
    }

    @Override
    public EqualizerConfig getDefaultEqualizerConfig() {
        EqualizerConfig config;
        // Scans in list order and returns the first config marked default.
        for (Iterator<EqualizerConfig> it = mEqualizerConfigs.iterator(); it.hasNext();) {
            config = it.next();
            if (config.isDefault()) {
                return config;
            }
        }

        // The new Exception is passed only so the log carries a stack trace. An empty list makes
        // get(0) throw IndexOutOfBoundsException.
        Log.e(TAG, "Did not find a default eq config .. returning first one available", new Exception());
        config = mEqualizerConfigs.get(0);
        return config;
    }

    /*
     *   DEVICE DATA MANAGEMENT
     */

    @Override
    public void persist() {
        mDeviceManager.persist();
    }

    @Override
    public void loadPersisted() {
        // initialize also calls this, after the static data has been loaded.
        mDeviceManager.loadPersisted();
    }

    @Override
    public void registerDeviceProvider(IDeviceProvider deviceProvider) {
        mDeviceManager.registerDeviceProvider(deviceProvider);
    }

    @Override
    public void setHostIdentifier(HostIdentifier hostIdentifier) {
        mHostIdentifier = hostIdentifier;
    }

    @Override
    public HostIdentifier getHostIdentifier() {
        return mHostIdentifier;
    }

    /**
     * Null until setHostIdentifier is called, because initialize never sets it.
     */
    private HostIdentifier mHostIdentifier;

    /**
     * Changing either default effect after initialize does not re-inflate filters. inflateFilters
     * runs only from loadStaticModelData.
     */
    public void setDefaultDirectionalityConfig(EffectImpl defaultDirectionalityConfig) {
        mDefaultDirectionalityConfig = defaultDirectionalityConfig;
    }

    public void setDefaultAmbientNoiseConfig(EffectImpl defaultAmbientNoiseConfig) {
        mDefaultAmbientNoiseConfig = defaultAmbientNoiseConfig;
    }
}
