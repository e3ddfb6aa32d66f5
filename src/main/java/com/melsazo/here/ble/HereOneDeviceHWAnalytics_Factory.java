/*
 * Supplies HereOneDeviceHWAnalytics to the injection graph. Each get() builds a new instance
 * around the Bus the provider returns at that moment. The static method builds one directly from a
 * given bus.
 */
package com.melsazo.here.ble;

import com.squareup.otto.Bus;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HereOneDeviceHWAnalytics_Factory implements Factory<HereOneDeviceHWAnalytics> {
  private final Provider<Bus> busProvider;

  public HereOneDeviceHWAnalytics_Factory(Provider<Bus> busProvider) {
    // The assert checks only when assertions are enabled; otherwise a null provider fails later,
    // in get().
    assert busProvider != null;
    this.busProvider = busProvider;
  }

  @Override
  public HereOneDeviceHWAnalytics get() {
    return new HereOneDeviceHWAnalytics(busProvider.get());
  }

  public static Factory<HereOneDeviceHWAnalytics> create(Provider<Bus> busProvider) {
    return new HereOneDeviceHWAnalytics_Factory(busProvider);
  }

  /** Proxies {@link HereOneDeviceHWAnalytics#HereOneDeviceHWAnalytics(Bus)}. */
  public static HereOneDeviceHWAnalytics newHereOneDeviceHWAnalytics(Bus bus) {
    return new HereOneDeviceHWAnalytics(bus);
  }
}
