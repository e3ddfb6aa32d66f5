/*
 * Turns a provider of AppModelImpl into a provider of IAppModel by passing each instance through
 * ModelModule.provideAppModel and rejecting null results. The factory asks appModelProvider on
 * every get and keeps nothing, so sharing comes only from the DoubleCheck wrapper the component
 * puts around it.
 */
package com.melsazo.here.model;

import com.melsazo.here.model.impl.AppModel.AppModelImpl;
import com.melsazo.here.model.interfaces.IAppModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ModelModule_ProvideAppModelFactory implements Factory<IAppModel> {
  private final ModelModule module;

  private final Provider<AppModelImpl> appModelProvider;

  public ModelModule_ProvideAppModelFactory(
      ModelModule module, Provider<AppModelImpl> appModelProvider) {
    assert module != null;
    this.module = module;
    assert appModelProvider != null;
    this.appModelProvider = appModelProvider;
  }

  @Override
  public IAppModel get() {
    return Preconditions.<IAppModel>checkNotNull(
        module.provideAppModel(appModelProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IAppModel> create(
      ModelModule module, Provider<AppModelImpl> appModelProvider) {
    return new ModelModule_ProvideAppModelFactory(module, appModelProvider);
  }

  /** Proxies {@link ModelModule#provideAppModel(AppModelImpl)}. */
  public static IAppModel proxyProvideAppModel(ModelModule instance, AppModelImpl model) {
    return instance.provideAppModel(model);
  }
}
