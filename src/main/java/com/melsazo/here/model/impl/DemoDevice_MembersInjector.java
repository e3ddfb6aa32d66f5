/*
 * Fills a DemoDevice's mAppModel and mBus fields from two Provider objects. A caller builds it
 * once through create and then calls injectMembers on each instance. The static inject helpers
 * each set one field from a Provider passed in, with no null check on the instance.
 */
package com.melsazo.here.model.impl;

import com.melsazo.here.model.interfaces.IAppModel;
import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DemoDevice_MembersInjector implements MembersInjector<DemoDevice> {
    private final Provider<IAppModel> mAppModelProvider;
    private final Provider<Bus> mBusProvider;

    public DemoDevice_MembersInjector(Provider<IAppModel> mAppModelProvider, Provider<Bus> mBusProvider) {
        // These asserts run only when the JVM has assertions enabled; otherwise a null provider is
        // stored and fails later at get().
        assert mAppModelProvider != null;
        this.mAppModelProvider = mAppModelProvider;
        assert mBusProvider != null;
        this.mBusProvider = mBusProvider;
    }

    public static MembersInjector<DemoDevice> create(Provider<IAppModel> mAppModelProvider, Provider<Bus> mBusProvider) {
        return new DemoDevice_MembersInjector(mAppModelProvider, mBusProvider);
    }

    @Override
    public void injectMembers(DemoDevice instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // Each call asks the providers again, so whether devices share one model or bus
            // depends on what the providers return.
            instance.mAppModel = this.mAppModelProvider.get();
            instance.mBus = this.mBusProvider.get();
        }
    }

    public static void injectMAppModel(DemoDevice instance, Provider<IAppModel> mAppModelProvider) {
        instance.mAppModel = mAppModelProvider.get();
    }

    public static void injectMBus(DemoDevice instance, Provider<Bus> mBusProvider) {
        instance.mBus = mBusProvider.get();
    }
}
