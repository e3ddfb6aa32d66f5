/*
 * Holds the app's remote configuration as bound from JSON through Gson annotations: version code
 * and name, a log-event lag interval, a list of typed links, recorder, streaming and toast
 * settings, and support contact details. Each field takes the JSON key named in its
 * @SerializedName. A key absent from the JSON leaves the Java default, 0 or null. getUrl is the
 * only method that computes anything, by scanning the link list for a requested type; every other
 * getter returns its stored field unchanged.
 */
package com.melsazo.here.model.impl;

import com.melsazo.here.model.impl.AppModel.ToastConfig;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AppConfigImpl {
    public enum UrlType {
        @SerializedName("HELP")
        Help,
        @SerializedName("WARRANTY")
        Warranty,
        @SerializedName("PP")
        PrivacyPolicy,
        @SerializedName("TOS")
        ToS,
        @SerializedName("ABOUT")
        About,
        @SerializedName("WAITLIST")
        Waitlist,
        @SerializedName("PAIRING_HELP_HOW_TO")
        PairingHelpHowTo,
        @SerializedName("PAIRING_HELP_TROUBLESHOOTING")
        PairingHelpTroubleshooting,
        @SerializedName("MICROPHONE_PERMISSIONS")
        MicrophonePermissions,
        @SerializedName("PURCHASE")
        Purchase,
        @SerializedName("TOUCH_CONTROLS")
        TouchControls,
        @SerializedName("USER_MANUAL")
        UserManual,
        @SerializedName("CASE_BATTERY_LEVEL")
        CaseBatteryLevel,
        @SerializedName("CHARGING_INDICATOR")
        ChargingIndicator,
        @SerializedName("SCHEDULE_CALL")
        ScheduleCall,
        @SerializedName("HOW_DO_I_PAIR_HERE_ONE_TO_MY_SMARTPHONE")
        HowDoIPairHereOneToMySmartphone,
    }

    /**
     * One entry of the "urls" array, pairing a display title and a URL with the UrlType that
     * getUrl searches on.
     */
    static class UrlInfo {
        /**
         * Private, so only code in this file or reflection, as Gson uses, can create an entry.
         */
        private UrlInfo() {}

        @Expose
        @SerializedName("title")
        String mTitle;

        @Expose
        @SerializedName("url")
        String mUrl;

        @Expose
        @SerializedName("type")
        UrlType mType;

        public UrlType getType() {
            return mType;
        }

        public String getTitle() {
            return mTitle;
        }

        public String getUrl() {
            return mUrl;
        }
    }

    @Expose
    @SerializedName("appVersionCode")
    private int mAppVersionCode;

    @Expose
    @SerializedName("appVersionName")
    private String mAppVersionName;

    @Expose
    @SerializedName("logEventLagTimerInterval")
    private int mLogEventLagTimerInterval;

    @Expose
    @SerializedName("urls")
    private UrlInfo[] mUrls;

    @Expose
    @SerializedName("recorderConfig")
    private RecorderConfig mRecorderConfig;

    @Expose
    @SerializedName("streamingConfig")
    private StreamingConfig mStreamingConfig;

    @Expose
    @SerializedName("toastConfig")
    private ToastConfig mToastConfig;

    @Expose
    @SerializedName("support")
    private Support support;

    public int getAppVersionCode() {
        return mAppVersionCode;
    }

    public String getAppVersionName() {
        return mAppVersionName;
    }

    public int getLogEventLagTimerInterval() {
        return mLogEventLagTimerInterval;
    }

    /**
     * Walks the array in order and returns the URL of the first entry whose type equals the
     * argument; a later entry of the same type is never reached. It returns null both when "urls"
     * was absent and when no entry matches, so callers cannot tell the two cases apart. For
     * example, with entries HELP to A and HELP to B, getUrl(Help) gives A.
     */
    public String getUrl(UrlType type) {
        if (mUrls == null) {
            return null;
        }

        for (UrlInfo urlInfo: mUrls) {
            if (type == urlInfo.getType()) {
                return urlInfo.getUrl();
            }
        }
        return null;
    }

    public RecorderConfig getRecorderConfig() {
        return mRecorderConfig;
    }

    public StreamingConfig getStreamingConfig() {
        return mStreamingConfig;
    }

    public ToastConfig getToastConfig() {
        return mToastConfig;
    }

    public Support getSupport() {
        return support;
    }

    /**
     * Bound from the "support" JSON object; it is an inner class, so each instance belongs to an
     * AppConfigImpl.
     */
    public class Support {
        @Expose
        @SerializedName("still_need_help_timeout")
        private long stillNeedHelpTimeout;

        @Expose
        @SerializedName("phone_number")
        private String phoneNumber;

        @Expose
        @SerializedName("office_hours")
        private OfficeHours officeHours;

        public long getStillNeedHelpTimeout() {
            return stillNeedHelpTimeout;
        }

        public String getPhoneNumber() {
            return phoneNumber;
        }

        public OfficeHours getOfficeHours() {
            return officeHours;
        }

        /**
         * open and close are kept as raw longs exactly as given in the JSON; nothing here converts
         * or checks them.
         */
        public class OfficeHours {

            @Expose
            @SerializedName("open")
            private long open;

            @Expose
            @SerializedName("close")
            private long close;

            public long getOpen() {
                return open;
            }

            public long getClose() {
                return close;
            }
        }
    }
}
