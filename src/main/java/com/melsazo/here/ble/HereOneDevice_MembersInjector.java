/*
 * Sets HereOneDevice's injected fields from two Providers after the object already exists.
 * injectMembers rejects a null instance and then sets both fields. The two static helpers each set
 * just one field from the Provider passed in, and they do not check the instance for null.
 */
package com.melsazo.here.ble;

import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills HereOneDevice's eventBus and hwAnalytics after construction, taking a fresh value from
 * each Provider on every injection.
 */
public final class HereOneDevice_MembersInjector implements MembersInjector<HereOneDevice> {
  private final Provider<Bus> busProvider;

  private final Provider<HereOneDeviceHWAnalytics> hwAnalyticsProvider;

  public HereOneDevice_MembersInjector(
      Provider<Bus> busProvider, Provider<HereOneDeviceHWAnalytics> hwAnalyticsProvider) {
    // Checked only when Java assertions are enabled.
    assert busProvider != null;
    this.busProvider = busProvider;
    assert hwAnalyticsProvider != null;
    this.hwAnalyticsProvider = hwAnalyticsProvider;
  }

  public static MembersInjector<HereOneDevice> create(
      Provider<Bus> busProvider, Provider<HereOneDeviceHWAnalytics> hwAnalyticsProvider) {
    return new HereOneDevice_MembersInjector(busProvider, hwAnalyticsProvider);
  }

  @Override
  public void injectMembers(HereOneDevice instance) {
    // Fails with an explicit message before any field is written.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.eventBus = busProvider.get();
    instance.hwAnalytics = hwAnalyticsProvider.get();
  }

  public static void injectMBus(HereOneDevice instance, Provider<Bus> busProvider) {
    instance.eventBus = busProvider.get();
  }

  public static void injectMDeviceHWAnalytics(
      HereOneDevice instance, Provider<HereOneDeviceHWAnalytics> hwAnalyticsProvider) {
    instance.hwAnalytics = hwAnalyticsProvider.get();
  }
}
