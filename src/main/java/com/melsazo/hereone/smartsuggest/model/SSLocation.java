/*
 * Holds a device location together with place context (current, home, work and nearby places plus
 * flags) as a Gson-serializable object whose JSON keys come from the SerializedName annotations.
 * Instances come only from the nested Builder, since the constructor is private. The Builder
 * gathers places and flags through chained setters, then build() copies them across and reads
 * position, speed, accuracy, bearing, altitude and fix time from an Android Location.
 */
package com.melsazo.hereone.smartsuggest.model;

import android.location.Location;
import android.support.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

public class SSLocation {

    /**
     * Shared by every build() call; the static block below forces UTC, so the formatted time does
     * not depend on the device's own zone.
     */
    public static SimpleDateFormat locDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss z");
    static {
        locDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
    }

    /**
     * Filled from Location.getBearing() in build().
     */
    @SerializedName("course")
    private float mCourse;
    @SerializedName("lat")
    private double mLat;
    @SerializedName("lon")
    private double mLon;
    /**
     * Fix time rendered as text through locDateFormat, not kept as epoch milliseconds.
     */
    @SerializedName("lastLocationUpdate")
    private String mLastLocationUpdate;
    @SerializedName("speed")
    private float mSpeed;
    @SerializedName("altitude")
    private double mAltitude;
    /**
     * Filled from Location.getAccuracy() in build().
     */
    @SerializedName("horizontalAccuracy")
    private float mAccuracy;

    @SerializedName("currentPlace")
    private FactualPlace mCurrentPlace;

    /**
     * This default is overwritten by build() with the Builder's useFakeLocation, which has no
     * default, so the value is null unless withUseFakeLocation was called.
     */
    @SerializedName("useFakeLocation")
    private Boolean mUseFakeLocation = false;

    @SerializedName("homeLocation")
    private FactualPlace mHomePlace;

    @SerializedName("workLocation")
    private FactualPlace mWorkPlace;

    @SerializedName("nearbyPlaces")
    private List<FactualPlace> mNearbyPlaces;

    @SerializedName("isPlaceUserSelected")
    private Boolean mIsUserSelected = false;

    @SerializedName("isWork")
    private Boolean mIsWork = false;

    @SerializedName("isHome")
    private Boolean mIsHome = false;

    /**
     * Private so objects are made through Builder, which fills every field in one step.
     */
    private SSLocation() {
    }


    public FactualPlace getCurrentPlace() {
        return mCurrentPlace;
    }

    public List<FactualPlace> getNearbyPlaces() {
        return mNearbyPlaces;
    }

    public Boolean getUseFakeLocation() {
        return mUseFakeLocation;
    }

    public static class Builder {

        private Boolean isHome = false;
        private Boolean isWork = false;
        private Boolean isUserSelected = false;

        private FactualPlace currentPlace;
        private FactualPlace homePlace;
        private FactualPlace workPlace;
        private List<FactualPlace> nearbyPlaces;
        /**
         * Left null unless set, unlike the three flags above, which start false.
         */
        private Boolean useFakeLocation;
        private Location location;

        public Builder withCurrentPlace(FactualPlace currentPlace) {
            this.currentPlace = currentPlace;
            return this;
        }
        public Builder withHomePlace(FactualPlace homePlace) {
            this.homePlace = homePlace;
            return this;
        }
        public Builder withWorkPlace(FactualPlace workPlace) {
            this.workPlace = workPlace;
            return this;
        }
        public Builder withNearbyPlaces(List<FactualPlace> nearbyPlaces) {
            this.nearbyPlaces = nearbyPlaces;
            return this;
        }

        public Builder withIsUserSelected(Boolean isUserSelected) {
            this.isUserSelected = isUserSelected;
            return this;
        }
        public Builder withUseFakeLocation(Boolean useFakeLocation) {
            this.useFakeLocation = useFakeLocation;
            return this;
        }

        public Builder withLocation(@NonNull Location location) {
            this.location = location;
            return this;
        }

        /**
         * Takes a primitive, so it cannot pass null the way withIsUserSelected can.
         */
        public Builder withIsHome(boolean isHome) {
            this.isHome = isHome;
            return this;
        }

        public Builder withIsWork(boolean isWork) {
            this.isWork = isWork;
            return this;
        }

        /**
         * withLocation must be called first, because every position field is read from the stored
         * location here.
         */
        public SSLocation build() {
            SSLocation ssLocation = new SSLocation();
            ssLocation.mCurrentPlace = currentPlace;
            ssLocation.mHomePlace = homePlace;
            ssLocation.mWorkPlace = workPlace;
            ssLocation.mNearbyPlaces = nearbyPlaces;
            ssLocation.mUseFakeLocation = useFakeLocation;
            ssLocation.mIsUserSelected = isUserSelected;
            ssLocation.mIsHome = isHome;
            ssLocation.mIsWork = isWork;
            ssLocation.mLat = location.getLatitude();
            ssLocation.mLon = location.getLongitude();
            ssLocation.mSpeed = location.getSpeed();
            ssLocation.mAccuracy = location.getAccuracy();
            ssLocation.mCourse = location.getBearing();
            ssLocation.mAltitude = location.getAltitude();
            // getTime() is milliseconds since the epoch, so 0 formats as "1970-01-01 00:00:00
            // UTC".
            Date date = new Date(location.getTime());
            ssLocation.mLastLocationUpdate = locDateFormat.format(date);
            return ssLocation;
        }

    }

}
