/*
 * One object serves as both platform and logger: both @Provides methods return itself. Components
 * therefore get the stored context and a log that writes at info level through the app's Log.
 */
package com.melsazo.here.model;

import android.content.Context;

import com.melsazo.here.Log;
import com.melsazo.here.model.interfaces.ILogger;
import com.melsazo.here.model.interfaces.IPlatform;

import dagger.Module;
import dagger.Provides;

/**
 * The Android platform the model runs on, with its log.
 */
@Module
public class PlatformModule implements IPlatform, ILogger {

  private final Context context;

  public PlatformModule(Context context) {
    // Keeping the application context means the component does not hold on to a passed activity.
    // It falls back to the given context when getApplicationContext() returns null.
    this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
  }

  @Provides
  public IPlatform providePlatformModule() {
    return this;
  }

  @Provides
  public ILogger provideLogger() {
    return this;
  }

  @Override
  public Context getContext() {
    return context;
  }

  @Override
  public void log(String tag, String message) {
    Log.i(tag, message);
  }
}
