/*
 * Binds model interfaces to implementations. The persister and the asset loader each get a new
 * GsonModelPersisterImpl per request. The data loader and the app model are passed through from
 * their injected implementations. Only the app model is Singleton, so one instance is shared.
 */
package com.melsazo.here.model;

import com.melsazo.here.model.impl.AppConfigImpl;
import com.melsazo.here.model.impl.AppModel.AppModelImpl;
import com.melsazo.here.model.impl.GsonModelPersisterImpl;
import com.melsazo.here.model.impl.ModelDataLoaderImpl;
import com.melsazo.here.model.interfaces.IAppModel;
import com.melsazo.here.model.interfaces.IAssetLoader;
import com.melsazo.here.model.interfaces.IPersister;

import dagger.Provides;

import javax.inject.Singleton;

@dagger.Module
public class ModelModule {

  @Provides IPersister providePersister() {
    return new GsonModelPersisterImpl();
  }

  @Provides IAssetLoader provideAssetLoader() {
    return new GsonModelPersisterImpl();
  }

  @Provides IAppModel.IModelDataLoader provideModelDataLoader(ModelDataLoaderImpl dataLoader) {
    return dataLoader;
  }

  @Provides AppConfigImpl provideAppConfig(AppConfigImpl appConfig) {
    return appConfig;
  }

  @Provides @Singleton IAppModel provideAppModel(AppModelImpl model) {
    return model;
  }
}
