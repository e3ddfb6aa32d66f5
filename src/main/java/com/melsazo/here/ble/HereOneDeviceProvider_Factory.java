/*
 * Dagger factory that builds a HereOneDeviceProvider by taking one value from each of four
 * Providers and passing them to its @Inject constructor. Each get() queries every Provider again
 * and constructs a new provider, so any single-instance scoping must come from whatever wraps this
 * factory.
 */
package com.melsazo.here.ble;

import com.melsazo.here.model.interfaces.IAppModel;
import com.melsazo.here.model.interfaces.IPersister;
import com.squareup.otto.Bus;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HereOneDeviceProvider_Factory implements Factory<HereOneDeviceProvider> {
  private final Provider<IAppModel> appModelProvider;

  private final Provider<IPersister> persisterProvider;

  private final Provider<Bus> busProvider;

  private final Provider<BleManager> bleManagerProvider;

  public HereOneDeviceProvider_Factory(
      Provider<IAppModel> appModelProvider,
      Provider<IPersister> persisterProvider,
      Provider<Bus> busProvider,
      Provider<BleManager> bleManagerProvider) {
    // These asserts run only when Java assertions are enabled; in a normal run, null Providers are
    // not rejected here.
    assert appModelProvider != null;
    this.appModelProvider = appModelProvider;
    assert persisterProvider != null;
    this.persisterProvider = persisterProvider;
    assert busProvider != null;
    this.busProvider = busProvider;
    assert bleManagerProvider != null;
    this.bleManagerProvider = bleManagerProvider;
  }

  @Override
  public HereOneDeviceProvider get() {
    return new HereOneDeviceProvider(
        appModelProvider.get(),
        persisterProvider.get(),
        busProvider.get(),
        bleManagerProvider.get());
  }

  /**
   * Static entry point with the same effect as the constructor.
   */
  public static Factory<HereOneDeviceProvider> create(
      Provider<IAppModel> appModelProvider,
      Provider<IPersister> persisterProvider,
      Provider<Bus> busProvider,
      Provider<BleManager> bleManagerProvider) {
    return new HereOneDeviceProvider_Factory(
        appModelProvider, persisterProvider, busProvider, bleManagerProvider);
  }
}
