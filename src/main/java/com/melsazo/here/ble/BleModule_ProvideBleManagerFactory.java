/*
 * Adapts BleModule.provideBleManager to a Factory: each get() reads the bus from its provider,
 * calls the module method and rejects a null result with checkNotNull.
 */
package com.melsazo.here.ble;

import com.squareup.otto.Bus;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BleModule_ProvideBleManagerFactory implements Factory<BleManager> {
  private final BleModule module;
  private final Provider<Bus> busProvider;

  public BleModule_ProvideBleManagerFactory(
      BleModule module,
      Provider<Bus> busProvider) {
    assert module != null;
    this.module = module;
    assert busProvider != null;
    this.busProvider = busProvider;
  }

  @Override
  public BleManager get() {
    // The module is called on every get(); this class keeps no instance, so single-instance reuse
    // must come from scoping outside it.
    return Preconditions.checkNotNull(
        module.provideBleManager(busProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<BleManager> create(
      BleModule module,
      Provider<Bus> busProvider) {
    return new BleModule_ProvideBleManagerFactory(module, busProvider);
  }
}
