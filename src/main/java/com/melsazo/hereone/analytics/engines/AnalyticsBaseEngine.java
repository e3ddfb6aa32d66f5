/*
 * Provides the shared base for analytics engines: launch, event, termination and
 * user-identification calls are passed to an AnalyticsEngineFacade built by addEngines and then
 * written to the debug log. Subclasses supply the Otto bus in mBus, and activate and deactivate
 * register or unregister the instance so its subscriber methods receive events. User details come
 * from the current Parse user through static helpers.
 */
package com.melsazo.hereone.analytics.engines;

import com.melsazo.here.Log;
import com.melsazo.hereone.analytics.AnalyticsEngineFacade;
import com.melsazo.hereone.analytics.contexts.AnalyticsUserContextFactory;
import com.parse.ParseUser;
import com.squareup.otto.Bus;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

public abstract class AnalyticsBaseEngine implements IAnalyticsEngine {

    protected static String TAG = AnalyticsBaseEngine.class.getSimpleName();

    public static String sUTCDateFormat = "yyyy-MM-dd HH:mm:ss";
    public static String sCreatedAtDateFormat = "yyyy-MM-dd'T'HH:mm:ss.SSSZ";
    /**
     * The UTC formatter gets its time zone in the static block below; the created-at formatter
     * keeps the default zone and prints its offset through the Z pattern letter.
     */
    public static final SimpleDateFormat mUtcDateFormatter = new SimpleDateFormat(sUTCDateFormat, Locale.US);
    public static final SimpleDateFormat mCreatedAtDateFormatter = new SimpleDateFormat(sCreatedAtDateFormat, Locale.US);
    static {
        mUtcDateFormatter.setTimeZone(TimeZone.getTimeZone("UTC"));
    }

    protected Bus mBus;
    /**
     * Set only by addEngines, so addEngines has to run before any of the forwarding methods below.
     */
    protected AnalyticsEngineFacade mFacade;

    @Override
    public void appLaunched(Map<String, String> args) {
        mFacade.appLaunched(args);

        Log.d(getClass().getSimpleName(), "logging app launched with args: " + valueToString(args));
    }

    @Override
    public void reportEvent(String eventName, Map<String, String> args, boolean isPrivate) {
        // A null map is replaced so the fixed commit_hash entry can always be added; a non-null
        // map is changed in place, so the caller sees the added entry.
        if (args == null) {
            args = new HashMap<>();
        }

        args.put("commit_hash", "e949941a");

        mFacade.reportEvent(eventName, args, isPrivate);

        Log.d(TAG, "logging report event: <" + eventName + "> with args: " + valueToString(args));
    }

    @Override
    public void appWillTerminate() {
        mFacade.appWillTerminate();
        Log.d(getClass().getSimpleName(), "logging app will terminate");
    }

    @Override
    public void associateWithUser(String userId, Map<String, String> args, boolean once) {
        mFacade.associateWithUser(userId, args, once);

        Log.d(TAG, "logging identify user: <" + userId + "> with args: " + valueToString(args));
    }

    public void addEngines(ArrayList<IAnalyticsEngine> engines)
    {
        // Copies the entries into a fresh list and builds a new facade from it; each call replaces
        // the previous facade rather than adding to it.
        ArrayList<IAnalyticsEngine> newEngines = new ArrayList<>();
        for (int i = 0; i < engines.size(); i++) {
            newEngines.add(engines.get(i));
        }
        mFacade = new AnalyticsEngineFacade(newEngines);
    }

    public void activate()
    {
        mBus.register(this);
    }

    public void deactivate()
    {
        mBus.unregister(this);
    }

    protected void identify() {

        // The identity context combines the static user getters with the current Parse user's
        // creation time, formatted by mCreatedAtDateFormatter, and is sent with once set to true.
        Map<String, String> identifyEventArgs = AnalyticsUserContextFactory.getIdentifyEventContext(getEmail(), getUserFirstName(), getUserLastName(), mCreatedAtDateFormatter.format(ParseUser.getCurrentUser().getCreatedAt()), getAge(), getGender());
        associateWithUser(getUserId(), identifyEventArgs, true);
    }

    public static String getEmail() {
        ParseUser parseUser = ParseUser.getCurrentUser();
        return (parseUser == null) ? null : parseUser.getEmail();
    }

    public static String getUserId() {
        ParseUser parseUser = ParseUser.getCurrentUser();
        // With no current Parse user the fixed id "0000000" is returned instead of null, unlike
        // getEmail.
        return (parseUser == null) ? "0000000" : parseUser.getObjectId();
    }

    private String valueToString(Object value) {
        return (value != null)? value.toString() : null;
    }

    public static String getUserFirstName() {
        return "";
    }

    public static String getUserLastName() {
        return "";
    }

    public static String getAge() {
        return "";
    }

    public static String getGender() {
        return "";
    }

    public static String getParseUserValueForKey(String key) {
        ParseUser parseUser = ParseUser.getCurrentUser();
        // Two fallbacks: "-" when no user is logged in, and "n/a" when the user exists but has no
        // string stored under the key.
        String value = parseUser == null ? "-" : parseUser.getString(key);

        if (value == null) {
            value = "n/a";
        }

        return value;
    }
}
