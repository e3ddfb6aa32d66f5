/*
 * Wires the object graph behind ModelComponent. initialize chains provider objects so that each
 * one pulls its dependencies from providers created before it, and the getters and inject methods
 * read from that chain. The app model, BLE manager and device provider are wrapped in DoubleCheck,
 * so each is built on first request and then shared by every later getter call and injection.
 * Other bindings hold no cache here, so each request goes back to the module method or factory.
 * Instances come only from Builder, which must be given an EventBusModule and a PlatformModule
 * before build.
 */
package com.melsazo.here.model;

import com.melsazo.here.ble.BleManager;
import com.melsazo.here.ble.BleModule;
import com.melsazo.here.ble.BleModule_ProvideBleManagerFactory;
import com.melsazo.here.ble.BleModule_ProvideHereOneDeviceProviderFactory;
import com.melsazo.here.ble.HereOneDevice;
import com.melsazo.here.ble.HereOneDeviceHWAnalytics;
import com.melsazo.here.ble.HereOneDeviceHWAnalytics_Factory;
import com.melsazo.here.ble.HereOneDeviceProvider;
import com.melsazo.here.ble.HereOneDevice_MembersInjector;
import com.melsazo.here.ble.HereOnePayloadDispatcher;
import com.melsazo.here.ble.HereOnePayloadDispatcher_MembersInjector;
import com.melsazo.here.model.impl.AppModel.AppModelImpl;
import com.melsazo.here.model.impl.AppModel.AppModelImpl_Factory;
import com.melsazo.here.model.impl.AppModel.DeviceManager_Factory;
import com.melsazo.here.model.impl.DemoDevice;
import com.melsazo.here.model.impl.DemoDeviceProvider;
import com.melsazo.here.model.impl.DemoDeviceProvider_MembersInjector;
import com.melsazo.here.model.impl.DemoDevice_MembersInjector;
import com.melsazo.here.model.impl.EffectImpl;
import com.melsazo.here.model.impl.EffectImpl_Factory;
import com.melsazo.here.model.impl.FilterImpl;
import com.melsazo.here.model.impl.FilterImpl_Factory;
import com.melsazo.here.model.impl.ModelDataLoaderImpl;
import com.melsazo.here.model.impl.ModelDataLoaderImpl_Factory;
import com.melsazo.here.model.interfaces.IAppModel;
import com.melsazo.here.model.interfaces.IAssetLoader;
import com.melsazo.here.model.interfaces.ILogger;
import com.melsazo.here.model.interfaces.IPersister;
import com.squareup.otto.Bus;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Holds one provider or members injector per binding; initialize assigns each field once and
 * nothing reassigns them afterwards.
 */
public final class DaggerModelComponent implements ModelComponent {
  private Provider<IAssetLoader> provideAssetLoaderProvider;

  private Provider<ModelDataLoaderImpl> modelDataLoaderImplProvider;

  private Provider<IAppModel.IModelDataLoader> provideModelDataLoaderProvider;

  private Provider<Bus> provideBusProvider;

  private Provider deviceManagerProvider;

  private Provider<AppModelImpl> appModelImplProvider;

  /**
   * Memoised provider, so getAppModel, the device provider's construction and DemoDevice and
   * HereOnePayloadDispatcher injection all receive the same IAppModel.
   */
  private Provider<IAppModel> provideAppModelProvider;

  /**
   * Not memoised: ModelModule builds a new GsonModelPersisterImpl for each getPersister call.
   */
  private Provider<IPersister> providePersisterProvider;

  private Provider<BleManager> provideBleManagerProvider;

  private Provider<HereOneDeviceProvider> provideHereOneDeviceProvider;

  private Provider<ILogger> provideLoggerProvider;

  private MembersInjector<DemoDeviceProvider> demoDeviceProviderMembersInjector;

  private MembersInjector<DemoDevice> demoDeviceMembersInjector;

  private Provider<HereOneDeviceHWAnalytics> hereOneDeviceHWAnalyticsProvider;

  private MembersInjector<HereOneDevice> hereOneDeviceMembersInjector;

  private MembersInjector<HereOnePayloadDispatcher> hereOnePayloadDispatcherMembersInjector;

  /**
   * Reached only from Builder.build, which has already filled in or rejected every module, so
   * initialize reads the builder's modules without null checks.
   */
  private DaggerModelComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters because each factory captures the provider objects it is handed at creation
   * time. Every field must be assigned before the line that passes it on, or a factory would
   * capture null and fail when first asked for a value.
   */
  private void initialize(final Builder builder) {

    this.provideAssetLoaderProvider = ModelModule_ProvideAssetLoaderFactory.create(builder.modelModule);

    this.modelDataLoaderImplProvider = ModelDataLoaderImpl_Factory.create(provideAssetLoaderProvider);

    this.provideModelDataLoaderProvider = ModelModule_ProvideModelDataLoaderFactory.create(builder.modelModule, modelDataLoaderImplProvider);

    this.provideBusProvider = EventBusModule_ProvideBusFactory.create(builder.eventBusModule);

    this.deviceManagerProvider = DeviceManager_Factory.create(provideBusProvider);

    this.appModelImplProvider = AppModelImpl_Factory.create(provideModelDataLoaderProvider, deviceManagerProvider, provideBusProvider);

    // DoubleCheck memoises the value. The first get builds AppModelImpl from a data loader, a
    // device manager and the bus, and every later get returns that same object.
    this.provideAppModelProvider =
        DoubleCheck.provider(
            ModelModule_ProvideAppModelFactory.create(
                builder.modelModule, appModelImplProvider));

    this.providePersisterProvider = ModelModule_ProvidePersisterFactory.create(builder.modelModule);

    this.provideBleManagerProvider =
        DoubleCheck.provider(
            BleModule_ProvideBleManagerFactory.create(
                builder.bleModule, provideBusProvider));

    // Worked trace: the first getHereOneDeviceProvider call asks BleModule for a provider, passing
    // the shared app model, a new persister, the bus and the shared BLE manager. A second call
    // returns the first result without reaching BleModule again.
    this.provideHereOneDeviceProvider =
        DoubleCheck.provider(
            BleModule_ProvideHereOneDeviceProviderFactory.create(
                builder.bleModule,
                provideAppModelProvider,
                providePersisterProvider,
                provideBusProvider,
                provideBleManagerProvider));

    this.provideLoggerProvider = PlatformModule_ProvideLoggerFactory.create(builder.platformModule);

    this.demoDeviceProviderMembersInjector =
        DemoDeviceProvider_MembersInjector.create(provideBusProvider);

    this.demoDeviceMembersInjector = DemoDevice_MembersInjector.create(provideAppModelProvider, provideBusProvider);

    this.hereOneDeviceHWAnalyticsProvider = HereOneDeviceHWAnalytics_Factory.create(provideBusProvider);

    this.hereOneDeviceMembersInjector = HereOneDevice_MembersInjector.create(provideBusProvider, hereOneDeviceHWAnalyticsProvider);

    this.hereOnePayloadDispatcherMembersInjector = HereOnePayloadDispatcher_MembersInjector.create(provideAppModelProvider);
  }

  @Override
  public IAppModel getAppModel() {
    return provideAppModelProvider.get();
  }

  @Override
  public FilterImpl getFilter() {
    // No provider field is kept for filters; each call goes straight to FilterImpl_Factory.
    return FilterImpl_Factory.newFilterImpl();
  }

  @Override
  public EffectImpl getEffect() {
    return EffectImpl_Factory.newEffectImpl();
  }

  @Override
  public Bus getBus() {
    // The bus provider is not wrapped in DoubleCheck, so whether callers share one Bus depends on
    // EventBusModule's method, not on this component.
    return provideBusProvider.get();
  }

  @Override
  public HereOneDeviceProvider getHereOneDeviceProvider() {
    return provideHereOneDeviceProvider.get();
  }

  @Override
  public ILogger getLogger() {
    return provideLoggerProvider.get();
  }

  @Override
  public BleManager getBleManager() {
    return provideBleManagerProvider.get();
  }

  @Override
  public IPersister getPersister() {
    return providePersisterProvider.get();
  }

  @Override
  public void inject(DemoDeviceProvider demoDeviceProvider) {
    demoDeviceProviderMembersInjector.injectMembers(demoDeviceProvider);
  }

  @Override
  public void inject(DemoDevice demoDevice) {
    demoDeviceMembersInjector.injectMembers(demoDevice);
  }

  @Override
  public void inject(HereOneDeviceProvider hereOneDeviceProvider) {
    // Uses a no-op injector, so this call leaves the given instance unchanged.
    MembersInjectors.<HereOneDeviceProvider>noOp().injectMembers(hereOneDeviceProvider);
  }

  @Override
  public void inject(HereOneDevice hereOneDevice) {
    hereOneDeviceMembersInjector.injectMembers(hereOneDevice);
  }

  @Override
  public void inject(HereOnePayloadDispatcher hereOnePayloadDispatcher) {
    hereOnePayloadDispatcherMembersInjector.injectMembers(hereOnePayloadDispatcher);
  }

  /**
   * Collects module instances; each setter returns the builder so calls can be chained before
   * build.
   */
  public static final class Builder {
    private ModelModule modelModule;

    private EventBusModule eventBusModule;

    private PlatformModule platformModule;

    private BleModule bleModule;

    private Builder() {
    }

    /**
     * ModelModule and BleModule fall back to new default instances. EventBusModule and
     * PlatformModule have no default, and leaving either unset throws IllegalStateException naming
     * the missing module class.
     */
    public ModelComponent build() {
      if (modelModule == null) {
        this.modelModule = new ModelModule();
      }
      if (eventBusModule == null) {
        throw new IllegalStateException(EventBusModule.class.getCanonicalName() + " must be set");
      }
      if (bleModule == null) {
        this.bleModule = new BleModule();
      }
      if (platformModule == null) {
        throw new IllegalStateException(PlatformModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerModelComponent(this);
    }

    public Builder modelModule(ModelModule modelModule) {
      // checkNotNull throws NullPointerException on null, so a module cannot be cleared once set;
      // calling a setter again replaces the earlier module.
      this.modelModule = Preconditions.checkNotNull(modelModule);
      return this;
    }

    public Builder eventBusModule(EventBusModule eventBusModule) {
      this.eventBusModule = Preconditions.checkNotNull(eventBusModule);
      return this;
    }

    public Builder platformModule(PlatformModule platformModule) {
      this.platformModule = Preconditions.checkNotNull(platformModule);
      return this;
    }

    public Builder bleModule(BleModule bleModule) {
      this.bleModule = Preconditions.checkNotNull(bleModule);
      return this;
    }
  }
}
