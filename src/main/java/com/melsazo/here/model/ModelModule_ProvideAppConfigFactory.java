/*
 * Supplies AppConfigImpl by taking a value from the wrapped provider and passing it through
 * ModelModule.provideAppConfig, rejecting a null result with NullPointerException. create builds
 * the factory, and proxyProvideAppConfig calls the module method directly without the null check.
 */
package com.melsazo.here.model;

import com.melsazo.here.model.impl.AppConfigImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ModelModule_ProvideAppConfigFactory implements Factory<AppConfigImpl> {
  private final ModelModule module;

  private final Provider<AppConfigImpl> appConfigProvider;

  public ModelModule_ProvideAppConfigFactory(
      ModelModule module, Provider<AppConfigImpl> appConfigProvider) {
    assert module != null;
    this.module = module;
    assert appConfigProvider != null;
    this.appConfigProvider = appConfigProvider;
  }

  @Override
  public AppConfigImpl get() {
    // Each get pulls a value from appConfigProvider again; this factory caches nothing.
    return Preconditions.<AppConfigImpl>checkNotNull(
        module.provideAppConfig(appConfigProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AppConfigImpl> create(
      ModelModule module, Provider<AppConfigImpl> appConfigProvider) {
    return new ModelModule_ProvideAppConfigFactory(module, appConfigProvider);
  }

  /** Proxies {@link ModelModule#provideAppConfig(AppConfigImpl)}. */
  public static AppConfigImpl proxyProvideAppConfig(ModelModule instance, AppConfigImpl appConfig) {
    return instance.provideAppConfig(appConfig);
  }
}
