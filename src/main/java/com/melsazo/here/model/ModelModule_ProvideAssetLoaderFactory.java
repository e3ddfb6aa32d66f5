/*
 * Yields an IAssetLoader on each get by calling ModelModule.provideAssetLoader, which builds a new
 * GsonModelPersisterImpl each time. A null result would raise NullPointerException with the
 * message shown.
 */
package com.melsazo.here.model;

import com.melsazo.here.model.interfaces.IAssetLoader;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ModelModule_ProvideAssetLoaderFactory implements Factory<IAssetLoader> {
  private final ModelModule module;

  public ModelModule_ProvideAssetLoaderFactory(ModelModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public IAssetLoader get() {
    return Preconditions.<IAssetLoader>checkNotNull(
        module.provideAssetLoader(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IAssetLoader> create(ModelModule module) {
    return new ModelModule_ProvideAssetLoaderFactory(module);
  }

  /** Proxies {@link ModelModule#provideAssetLoader()}. */
  public static IAssetLoader proxyProvideAssetLoader(ModelModule instance) {
    return instance.provideAssetLoader();
  }
}
