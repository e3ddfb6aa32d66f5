package com.melsazo.here.model;

import com.squareup.otto.Bus;
import com.squareup.otto.ThreadEnforcer;

import dagger.Module;
import dagger.Provides;

/**
 * Holds the one event bus of the app: every get() of the component hands out the same Bus, so
 * what is posted reaches all that registered. The model registers from the loader's background
 * thread, so the bus takes any thread; posts meant for the UI go through postEventInMainThread.
 */
@Module
public class EventBusModule {

  private final Bus bus;

  public EventBusModule() {
    this(new Bus(ThreadEnforcer.ANY));
  }

  public EventBusModule(Bus bus) {
    this.bus = bus;
  }

  @Provides
  public Bus provideBus() {
    return bus;
  }
}
