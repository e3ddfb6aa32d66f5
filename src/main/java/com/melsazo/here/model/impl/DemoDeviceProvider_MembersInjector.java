/*
 * Sets the bus field of a DemoDeviceProvider from a Dagger Provider; injectMembers rejects a null
 * instance, while the static injectMBus writes the field without that check.
 */
package com.melsazo.here.model.impl;

import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DemoDeviceProvider_MembersInjector implements MembersInjector<DemoDeviceProvider> {
  private final Provider<Bus> mBusProvider;

  public DemoDeviceProvider_MembersInjector(Provider<Bus> mBusProvider) {  
    assert mBusProvider != null;
    this.mBusProvider = mBusProvider;
  }

  public static MembersInjector<DemoDeviceProvider> create(Provider<Bus> mBusProvider) {
    return new DemoDeviceProvider_MembersInjector(mBusProvider);
  }

  @Override
  public void injectMembers(DemoDeviceProvider instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Asks the provider on each injection, so whether every instance gets the same Bus depends on
    // the provider's binding.
    instance.mBus = mBusProvider.get();
  }

  public static void injectMBus(DemoDeviceProvider instance, Provider<Bus> mBusProvider) {
    instance.mBus = mBusProvider.get();
  }
}
