/*
 * Dagger factory that builds a DeviceManager from the Bus returned by the injected provider.
 */
package com.melsazo.here.model.impl.AppModel;

import com.squareup.otto.Bus;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DeviceManager_Factory implements Factory<DeviceManager> {
  private final Provider<Bus> busProvider;

  public DeviceManager_Factory(Provider<Bus> busProvider) {  
    assert busProvider != null;
    this.busProvider = busProvider;
  }

  @Override
  public DeviceManager get() {  
    // Each call builds a new DeviceManager and takes the Bus from the provider again.
    return new DeviceManager(busProvider.get());
  }

  public static Factory<DeviceManager> create(Provider<Bus> busProvider) {  
    return new DeviceManager_Factory(busProvider);
  }

  /** Proxies {@link DeviceManager#DeviceManager(Bus)}. */
  public static DeviceManager newDeviceManager(Bus bus) {  
    return new DeviceManager(bus);
  }
}
