/*
 * Keeps home and work coordinates in a private SharedPreferences file and provides an abstract
 * Parse login callback that routes results to three hooks. Location getters test the latitude key
 * and return null when it is absent; saves and clears write or remove both keys in one apply. The
 * DRN filter methods hold no state: appending does nothing and the getter returns a new empty
 * list. LoginHandler turns a failure into a toast plus onError, a new or email-less user into
 * onProfileIncomplete, and anyone else into onLoginFinished(false), while its saveCallback reports
 * onLoginFinished(true).
 */
package com.melsazo.hereone.onboarding;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.Toast;

import com.melsazo.hereone.HereOneApp;
import com.melsazo.hereone.R;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.google.android.gms.maps.model.LatLng;
import com.google.common.base.Strings;
import com.parse.LogInCallback;
import com.parse.ParseException;
import com.parse.ParseUser;
import com.parse.SaveCallback;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * User data helpers: locally stored locations and a Parse login handler.
 */
public class UserHelper {

    /**
     * Shared by every location method; stays null until the first getPrefs call.
     */
    private static SharedPreferences prefs;
    /**
     * Opened on first use and cached for the rest of the process.
     */
    private static SharedPreferences getPrefs()
    {
        if (prefs == null) {
              prefs = HereOneApp.getInstance().getSharedPreferences("pref_user_helper", Context.MODE_PRIVATE);
        }
        return prefs;
    }

    //DRN filter
    public static void appendFilterDRNs(String DRN) {
    }

    /**
     * @return list with DRNs (currently always empty)
     * @throws JSONException
     */
    public static List<String> getFilterDRNs() throws JSONException {
        // A fresh list per call, so changes a caller makes to it never show up in later calls.
        return new ArrayList<>();
    }

    public static void clearFilterDRNs() {

    }

    //Locations

    public static LatLng getHomeLatLng() {
        SharedPreferences prefs = getPrefs();
        // Only the latitude key is tested; the longitude falls back to 0 if missing. Values are
        // stored as floats, so a saved double such as 32.08531234 comes back rounded to float
        // precision, roughly seven significant digits.
        return hasHomeLatLng() ? new LatLng(prefs.getFloat("homeLatitude", 0), prefs.getFloat("homeLongitude", 0)) : null;
    }

    public static boolean hasHomeLatLng() {
        // Holds as a pair flag because saveHomeLatLng writes both keys together and clearHome
        // removes both.
        return getPrefs().contains("homeLatitude");
    }

    public static LatLng getWorkLatLng() {
        SharedPreferences prefs = getPrefs();
        // Same rules as getHomeLatLng, on the work keys.
        return hasWorkLatLng() ? new LatLng(prefs.getFloat("workLatitude", 0), prefs.getFloat("workLongitude", 0)) : null;
    }

    public static boolean hasWorkLatLng() {
        return getPrefs().contains("workLatitude");
    }

    public static void saveHomeLatLng(double latitude, double longitude) {
        // The casts narrow to float. apply updates the in-memory preferences at once and writes to
        // disk later, so hasHomeLatLng sees the new value right after this call.
        getPrefs().edit()
                .putFloat("homeLatitude", (float) latitude)
                .putFloat("homeLongitude", (float) longitude)
                .apply();
    }

    public static void saveWorkLatLng(double latitude, double longitude) {
        getPrefs().edit()
                .putFloat("workLatitude", (float) latitude)
                .putFloat("workLongitude", (float) longitude)
                .apply();
    }

    public static void clearHome() {
        // Removing both keys makes hasHomeLatLng false and getHomeLatLng return null.
        getPrefs().edit()
                .remove("homeLatitude")
                .remove("homeLongitude")
                .apply();
    }

    public static void clearWork() {
        getPrefs().edit()
                .remove("workLatitude")
                .remove("workLongitude")
                .apply();
    }

    /**
     * Parse login handler implementing the common scenarios.
     */
    abstract static class LoginHandler implements LogInCallback {
        static final String logTag = LoginHandler.class.getSimpleName();
        Context context;

        /**
         * Callback for a Parse save: a null exception counts as success and is reported as
         * onLoginFinished(true), the created-user case.
         */
        SaveCallback saveCallback = new SaveCallback() {
            @Override
            public void done(ParseException e) {
                if (e == null) {
                    onLoginFinished(true);
                    return;
                }

                // Show error.
                String err_msg = context.getString(R.string.error_default, e.getCode());
                // The message is the error_default string formatted with the Parse error code; it
                // is shown before onError runs.
                Toast toast = Toast.makeText(context, err_msg, Toast.LENGTH_LONG);
                toast.show();

                onError();
            }
        };

        GraphRequest.Callback graphCallback = new GraphRequest.Callback() {
            @Override
            public void onCompleted(GraphResponse response) {

            }
        };

        /**
         * The context is used for every toast and string lookup, so it must not be null.
         */
        LoginHandler(Context context) {
            this.context = context;
        }

        @Override
        public void done(ParseUser user, ParseException e) {
            // Handle error.
            if (user == null) {
                // A null user with no exception is shown as the literal "Unknown error" rather
                // than a formatted code.
                String err_msg = e == null ? "Unknown error" : context.getString(R.string.error_default, e.getCode());
                Toast toast = Toast.makeText(context, err_msg, Toast.LENGTH_LONG);
                toast.show();
                onError();
                return;
            }


            // Handle complete profile data check.
            if (user.isNew() || Strings.isNullOrEmpty(user.getEmail())) {
                // A user who is new, or whose email is null or empty, stops here and is never
                // reported through onLoginFinished.
                onProfileIncomplete();
                return;
            } else {
                // Handle success.
                onLoginFinished(false);
            }
        }

        abstract void onProfileIncomplete();

        /**
         * userCreated is true only from saveCallback and false from done.
         */
        abstract void onLoginFinished(boolean userCreated);

        abstract void onError();
    }
}
