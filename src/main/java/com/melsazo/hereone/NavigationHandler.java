package com.melsazo.hereone;

import android.support.v4.app.Fragment;

/**
 * Implemented by the activities that run a flow of fragments: a fragment calls it when its step is
 * done, and the activity shows the next one.
 */
public interface NavigationHandler {

    void onForwardSelected(Fragment source);
}
