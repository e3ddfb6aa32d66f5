package com.melsazo.here.model.interfaces;

import android.content.Context;

/**
 * The platform the model runs on.
 */
public interface IPlatform {

    Context getContext();
}
