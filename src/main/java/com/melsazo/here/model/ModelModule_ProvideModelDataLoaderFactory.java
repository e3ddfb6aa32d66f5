/*
 * Exposes ModelDataLoaderImpl under the IAppModel.IModelDataLoader interface by passing each
 * instance from the wrapped provider through ModelModule.provideModelDataLoader, which returns its
 * argument unchanged. Every get is null-checked and nothing is cached.
 */
package com.melsazo.here.model;

import com.melsazo.here.model.impl.ModelDataLoaderImpl;
import com.melsazo.here.model.interfaces.IAppModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ModelModule_ProvideModelDataLoaderFactory
    implements Factory<IAppModel.IModelDataLoader> {
  private final ModelModule module;

  private final Provider<ModelDataLoaderImpl> modelDataLoaderProvider;

  public ModelModule_ProvideModelDataLoaderFactory(
      ModelModule module, Provider<ModelDataLoaderImpl> modelDataLoaderProvider) {
    assert module != null;
    this.module = module;
    assert modelDataLoaderProvider != null;
    this.modelDataLoaderProvider = modelDataLoaderProvider;
  }

  @Override
  public IAppModel.IModelDataLoader get() {
    // Example: the component chains ModelDataLoaderImpl_Factory, given the asset loader provider,
    // into this factory. One get therefore builds a ModelDataLoaderImpl and returns it typed as
    // the interface.
    return Preconditions.<IAppModel.IModelDataLoader>checkNotNull(
        module.provideModelDataLoader(modelDataLoaderProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IAppModel.IModelDataLoader> create(
      ModelModule module, Provider<ModelDataLoaderImpl> modelDataLoaderProvider) {
    return new ModelModule_ProvideModelDataLoaderFactory(module, modelDataLoaderProvider);
  }

  /** Proxies {@link ModelModule#provideModelDataLoader(ModelDataLoaderImpl)}. */
  public static IAppModel.IModelDataLoader proxyProvideModelDataLoader(
      ModelModule instance, ModelDataLoaderImpl dataLoader) {
    return instance.provideModelDataLoader(dataLoader);
  }
}
