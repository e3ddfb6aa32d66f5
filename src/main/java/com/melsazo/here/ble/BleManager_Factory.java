/*
 * Builds a BleManager by calling its injectable constructor with the current context and bus from
 * their providers, then runs the members injector on the new object before returning it. Every
 * get() call creates a fresh instance; create is a static shortcut for the constructor.
 */
package com.melsazo.here.ble;

import android.content.Context;

import com.squareup.otto.Bus;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class BleManager_Factory implements Factory<BleManager> {
  private final MembersInjector<BleManager> membersInjector;
  private final Provider<Context> contextProvider;
  private final Provider<Bus> busProvider;

  public BleManager_Factory(
      MembersInjector<BleManager> membersInjector,
      Provider<Context> contextProvider,
      Provider<Bus> busProvider) {
    // These asserts reject null arguments only when Java assertions are enabled; otherwise a null
    // is stored and fails later in get().
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert busProvider != null;
    this.busProvider = busProvider;
  }

  @Override
  public BleManager get() {
    return MembersInjectors.injectMembers(
        membersInjector, new BleManager(contextProvider.get(), busProvider.get()));
  }

  public static Factory<BleManager> create(
      MembersInjector<BleManager> membersInjector,
      Provider<Context> contextProvider,
      Provider<Bus> busProvider) {
    return new BleManager_Factory(membersInjector, contextProvider, busProvider);
  }
}
