/*
 * Builds context maps for user session, sign-up and identify events.
 */
package com.melsazo.hereone.analytics.contexts;

import java.util.HashMap;
import java.util.Map;

public class AnalyticsUserContextFactory extends AnalyticsBaseContextFactory {

    /**
     * Either key is omitted when its argument is null.
     */
    public static Map<String,String> getUserSessionEventContext(String reason, String method){
        Map<String,String> userSessionContext = new HashMap<>();
        putIfNotNull(userSessionContext,"reason", reason);
        putIfNotNull(userSessionContext,"method", method);

        return userSessionContext;
    }

    /**
     * Returns a map holding at most the single "method" key.
     */
    public static Map<String,String> getSignUpEventContext(String method){
        Map<String,String> connectivityFailedContext = new HashMap<>();
        putIfNotNull(connectivityFailedContext,"method",method);
        return connectivityFailedContext;
    }

    /**
     * Every field is an optional String, so the map holds only the profile fields that are
     * non-null. Age arrives already as text, and creation time is stored under the camelCase key
     * "createdAt", unlike the snake_case keys beside it.
     */
    public static Map<String,String> getIdentifyEventContext(String email,
                                                             String firstName, String lastName,
                                                             String createdAt, String age, String gender){
        Map<String,String> identifyContext = new HashMap<>();
        putIfNotNull(identifyContext,"email",email);
        putIfNotNull(identifyContext,"first_name",firstName);
        putIfNotNull(identifyContext,"last_name",lastName);
        putIfNotNull(identifyContext,"createdAt",createdAt);
        putIfNotNull(identifyContext,"age", age);
        putIfNotNull(identifyContext,"gender", gender);
        return identifyContext;
    }

}
