/*
 * Yields an IPersister per get through ModelModule.providePersister, which builds a new
 * GsonModelPersisterImpl on each call. The component uses this factory uncached for getPersister
 * and when constructing the HereOneDeviceProvider.
 */
package com.melsazo.here.model;

import com.melsazo.here.model.interfaces.IPersister;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ModelModule_ProvidePersisterFactory implements Factory<IPersister> {
  private final ModelModule module;

  public ModelModule_ProvidePersisterFactory(ModelModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public IPersister get() {
    return Preconditions.<IPersister>checkNotNull(
        module.providePersister(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IPersister> create(ModelModule module) {
    return new ModelModule_ProvidePersisterFactory(module);
  }

  /** Proxies {@link ModelModule#providePersister()}. */
  public static IPersister proxyProvidePersister(ModelModule instance) {
    return instance.providePersister();
  }
}
