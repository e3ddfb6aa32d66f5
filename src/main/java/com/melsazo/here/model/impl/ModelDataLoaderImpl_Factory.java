/*
 * Builds a new ModelDataLoaderImpl on each get(), with the IAssetLoader the provider returns at
 * that moment. create() wraps a provider into such a factory, and newModelDataLoaderImpl builds
 * directly from a given loader.
 */
package com.melsazo.here.model.impl;

import com.melsazo.here.model.interfaces.IAssetLoader;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ModelDataLoaderImpl_Factory implements Factory<ModelDataLoaderImpl> {
  private final Provider<IAssetLoader> assetLoaderProvider;

  public ModelDataLoaderImpl_Factory(Provider<IAssetLoader> assetLoaderProvider) {
    // The assert checks only when assertions are enabled; otherwise a null provider fails later,
    // in get().
    assert assetLoaderProvider != null;
    this.assetLoaderProvider = assetLoaderProvider;
  }

  @Override
  public ModelDataLoaderImpl get() {
    return new ModelDataLoaderImpl(assetLoaderProvider.get());
  }

  public static Factory<ModelDataLoaderImpl> create(Provider<IAssetLoader> assetLoaderProvider) {
    return new ModelDataLoaderImpl_Factory(assetLoaderProvider);
  }

  /** Proxies {@link ModelDataLoaderImpl#ModelDataLoaderImpl(IAssetLoader)}. */
  public static ModelDataLoaderImpl newModelDataLoaderImpl(IAssetLoader assetLoader) {
    return new ModelDataLoaderImpl(assetLoader);
  }
}
