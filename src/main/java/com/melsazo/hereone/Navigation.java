package com.melsazo.hereone;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.melsazo.here.Log;
import com.melsazo.here.model.impl.AppConfigImpl;

/**
 * Opens the web pages that appconfig.json names.
 */
public class Navigation {

    private static final String TAG = Navigation.class.getSimpleName();

    /**
     * Opens the URL the app config gives for the type in a browser. Nothing opens when the config
     * has no URL for it.
     */
    public static void openAppConfigUrl(Activity activity, AppConfigImpl.UrlType urlType) {
        String url = HereOneApp.getInstance().getModelComponent().getAppModel().getAppConfig().getUrl(urlType);
        if (TextUtils.isEmpty(url)) {
            Log.w(TAG, "No URL configured for " + urlType);
            return;
        }
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            Log.w(TAG, "No activity can open " + url);
        }
    }
}
