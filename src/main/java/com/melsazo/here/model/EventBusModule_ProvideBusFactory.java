/*
 * Hands the injection graph the bus held by EventBusModule. get() asks the module on each call and
 * rejects a null result with the given message. The static proxy calls provideBus without that
 * check.
 */
package com.melsazo.here.model;

import com.squareup.otto.Bus;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class EventBusModule_ProvideBusFactory implements Factory<Bus> {
  private final EventBusModule module;

  public EventBusModule_ProvideBusFactory(EventBusModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public Bus get() {
    return Preconditions.checkNotNull(
        module.provideBus(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Bus> create(EventBusModule module) {
    return new EventBusModule_ProvideBusFactory(module);
  }

  /** Proxies {@link EventBusModule#provideBus()}. */
  public static Bus proxyProvideBus(EventBusModule instance) {
    return instance.provideBus();
  }
}
