/*
 * Adapts PlatformModule.provideLogger into a Provider of ILogger and checks the result for null on
 * every get. The component keeps no cache around it, so each getLogger call reaches the module
 * method.
 */
package com.melsazo.here.model;

import com.melsazo.here.model.interfaces.ILogger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PlatformModule_ProvideLoggerFactory implements Factory<ILogger> {
  private final PlatformModule module;

  public PlatformModule_ProvideLoggerFactory(PlatformModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public ILogger get() {
    return Preconditions.<ILogger>checkNotNull(
        module.provideLogger(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ILogger> create(PlatformModule module) {
    return new PlatformModule_ProvideLoggerFactory(module);
  }

  /** Proxies {@link PlatformModule#provideLogger()}. */
  public static ILogger proxyProvideLogger(PlatformModule instance) {
    return instance.provideLogger();
  }
}
