/*
 * Sets HereOnePayloadDispatcher.mAppModel from an IAppModel Provider, either through the Dagger
 * MembersInjector interface or through the static helper.
 */
package com.melsazo.here.ble;

import com.melsazo.here.model.interfaces.IAppModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HereOnePayloadDispatcher_MembersInjector implements MembersInjector<HereOnePayloadDispatcher> {
  private final Provider<IAppModel> appModelProvider;

  public HereOnePayloadDispatcher_MembersInjector(Provider<IAppModel> appModelProvider) {  
    assert appModelProvider != null;
    this.appModelProvider = appModelProvider;
  }

  public static MembersInjector<HereOnePayloadDispatcher> create(Provider<IAppModel> appModelProvider) {  
      return new HereOnePayloadDispatcher_MembersInjector(appModelProvider);
  }

  @Override
  public void injectMembers(HereOnePayloadDispatcher instance) {  
    // Rejects a null instance with NullPointerException before touching it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each injection asks the provider again, so whether instances share a model depends on the
    // provider's scope.
    instance.mAppModel = appModelProvider.get();
  }

  public static void injectMAppModel(HereOnePayloadDispatcher instance, Provider<IAppModel> appModelProvider) {  
    instance.mAppModel = appModelProvider.get();
  }
}
