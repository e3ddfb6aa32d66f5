/*
 * Declares what the model component exposes: getters for the app model, filter, effect, event bus,
 * device provider, logger, BLE manager and persister, plus inject methods that fill fields of
 * objects built elsewhere. The Singleton scope lets bindings marked Singleton, such as the app
 * model, be kept for the component's lifetime.
 */
package com.melsazo.here.model;

import com.melsazo.here.ble.BleManager;
import com.melsazo.here.ble.BleModule;
import com.melsazo.here.ble.HereOneDevice;
import com.melsazo.here.ble.HereOneDeviceProvider;
import com.melsazo.here.ble.HereOnePayloadDispatcher;
import com.melsazo.here.model.impl.DemoDevice;
import com.melsazo.here.model.impl.DemoDeviceProvider;
import com.melsazo.here.model.impl.EffectImpl;
import com.melsazo.here.model.impl.FilterImpl;
import com.melsazo.here.model.interfaces.IAppModel;
import com.melsazo.here.model.interfaces.ILogger;
import com.melsazo.here.model.interfaces.IPersister;
import com.squareup.otto.Bus;

import dagger.Component;

import javax.inject.Singleton;

@Singleton
@Component(modules = {ModelModule.class, EventBusModule.class, PlatformModule.class, BleModule.class})
public interface ModelComponent {

  IAppModel getAppModel();

  FilterImpl getFilter();

  EffectImpl getEffect();

  Bus getBus();

  HereOneDeviceProvider getHereOneDeviceProvider();

  ILogger getLogger();

  BleManager getBleManager();

  IPersister getPersister();

  // Each inject overload takes an instance created outside the component and sets its injectable
  // members; it does not create the object.
  void inject(DemoDeviceProvider demoDeviceProvider);

  void inject(DemoDevice demoBleDevice);

  void inject(HereOneDeviceProvider hereOneDeviceProvider);

  void inject(HereOneDevice hereOneDevice);

  void inject(HereOnePayloadDispatcher payloadDispatcher);
}
