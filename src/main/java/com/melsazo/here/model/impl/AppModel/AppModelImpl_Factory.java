/*
 * Dagger Factory that builds a new AppModelImpl on every get() call, taking the loader, device
 * manager and bus from their providers at that moment. It lives in the same package, which lets it
 * call the protected constructor.
 */
package com.melsazo.here.model.impl.AppModel;

import com.melsazo.here.model.interfaces.IAppModel;
import com.squareup.otto.Bus;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppModelImpl_Factory implements Factory<AppModelImpl> {
  private final Provider<IAppModel.IModelDataLoader> modelDataLoaderProvider;
  private final Provider<DeviceManager> deviceManagerProvider;
  private final Provider<Bus> busProvider;
  public AppModelImpl_Factory(
      Provider<IAppModel.IModelDataLoader> modelDataLoaderProvider, 
      Provider<DeviceManager> deviceManagerProvider, 
      Provider<Bus> busProvider) {  
    // These asserts run only when the JVM has assertions enabled. Otherwise null providers are
    // accepted and fail later inside get().
    assert modelDataLoaderProvider != null;
    this.modelDataLoaderProvider = modelDataLoaderProvider;
    assert deviceManagerProvider != null;
    this.deviceManagerProvider = deviceManagerProvider;
    assert busProvider != null;
    this.busProvider = busProvider;
  }
  @Override
  public AppModelImpl get() {  
    return new AppModelImpl(
        modelDataLoaderProvider.get(), 
        deviceManagerProvider.get(), 
        busProvider.get());
  }
  public static Factory<AppModelImpl> create(
      Provider<IAppModel.IModelDataLoader> modelDataLoaderProvider, 
      Provider<DeviceManager> deviceManagerProvider, 
      Provider<Bus> busProvider) {  
    return new AppModelImpl_Factory(modelDataLoaderProvider, deviceManagerProvider, busProvider);
  }
  public static AppModelImpl newAppModelImpl(
      IAppModel.IModelDataLoader modelDataLoader, 
      Object deviceManager, 
      Bus bus) {
    // deviceManager arrives as Object and is cast here, so passing anything other than a
    // DeviceManager throws ClassCastException.
    return new AppModelImpl(modelDataLoader, (DeviceManager) deviceManager, bus);
  }
}
