/*
 * Supplies the BLE manager and the device provider as singletons, handing the device provider the
 * manager from the first method.
 */
package com.melsazo.here.ble;

import com.melsazo.here.ContextProvider;
import com.melsazo.here.model.interfaces.IAppModel;
import com.melsazo.here.model.interfaces.IPersister;
import com.squareup.otto.Bus;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
public class BleModule {
   @Provides @Singleton
   public BleManager provideBleManager(Bus bus) {
      // Takes its Context from ContextProvider rather than the graph, so the bus is this method's
      // only injected dependency.
      return new BleManager(ContextProvider.get(), bus);
   }

   @Provides @Singleton
   public HereOneDeviceProvider provideHereOneDeviceProvider(IAppModel model,
                                                             IPersister persister,
                                                             Bus bus,
                                                             BleManager bleManager) {
      return new HereOneDeviceProvider(model, persister, bus, bleManager);
   }

}
