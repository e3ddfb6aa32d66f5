/*
 * Adapts BleModule.provideHereOneDeviceProvider to a Factory. Each get() reads the model,
 * persister, bus and BleManager from their providers, passes them in that order to the module
 * method and rejects a null result with checkNotNull. Nothing is cached here, so each call reaches
 * the module again. create is a static shortcut for the constructor.
 */
package com.melsazo.here.ble;

import com.melsazo.here.model.interfaces.IAppModel;
import com.melsazo.here.model.interfaces.IPersister;
import com.squareup.otto.Bus;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BleModule_ProvideHereOneDeviceProviderFactory implements Factory<HereOneDeviceProvider> {
  private final BleModule module;
  private final Provider<IAppModel> modelProvider;
  private final Provider<IPersister> persisterProvider;
  private final Provider<Bus> busProvider;
  private final Provider<BleManager> managerProvider;

  public BleModule_ProvideHereOneDeviceProviderFactory(
      BleModule module,
      Provider<IAppModel> modelProvider,
      Provider<IPersister> persisterProvider,
      Provider<Bus> busProvider,
      Provider<BleManager> managerProvider) {
    // Checked only when Java assertions are enabled; otherwise a null module or provider is stored
    // and fails on the first get().
    assert module != null;
    this.module = module;
    assert modelProvider != null;
    this.modelProvider = modelProvider;
    assert persisterProvider != null;
    this.persisterProvider = persisterProvider;
    assert busProvider != null;
    this.busProvider = busProvider;
    assert managerProvider != null;
    this.managerProvider = managerProvider;
  }

  @Override
  public HereOneDeviceProvider get() {
    // Providers are read in the module method's parameter order, so the manager is obtained last,
    // after the model, persister and bus.
    return Preconditions.checkNotNull(
        module.provideHereOneDeviceProvider(
              modelProvider.get(), persisterProvider.get(), busProvider.get(), managerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Takes the same five arguments as the constructor, in the same order.
   */
  public static Factory<HereOneDeviceProvider> create(
      BleModule module,
      Provider<IAppModel> modelProvider,
      Provider<IPersister> persisterProvider,
      Provider<Bus> busProvider,
      Provider<BleManager> managerProvider) {
    return new BleModule_ProvideHereOneDeviceProviderFactory(
        module, modelProvider, persisterProvider, busProvider, managerProvider);
  }
}
