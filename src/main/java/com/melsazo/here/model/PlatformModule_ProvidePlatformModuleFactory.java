/*
 * Adapts PlatformModule.providePlatformModule into a Provider of IPlatform that null-checks each
 * result. It also offers a static create and a proxy that calls the module method without the
 * check.
 */
package com.melsazo.here.model;

import com.melsazo.here.model.interfaces.IPlatform;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PlatformModule_ProvidePlatformModuleFactory implements Factory<IPlatform> {
  private final PlatformModule module;

  public PlatformModule_ProvidePlatformModuleFactory(PlatformModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public IPlatform get() {
    return Preconditions.<IPlatform>checkNotNull(
        module.providePlatformModule(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IPlatform> create(PlatformModule module) {
    return new PlatformModule_ProvidePlatformModuleFactory(module);
  }

  /** Proxies {@link PlatformModule#providePlatformModule()}. */
  public static IPlatform proxyProvidePlatformModule(PlatformModule instance) {
    return instance.providePlatformModule();
  }
}
