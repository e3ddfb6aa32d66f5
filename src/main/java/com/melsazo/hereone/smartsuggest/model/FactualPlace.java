/*
 * Holds the reduced place record used in smartsuggest, which Gson maps to and from JSON through
 * the @SerializedName keys. The two static factories copy category ids, distance, coordinates,
 * name and id out of FactualV3Place objects. The threshold_met value has no source there, so it
 * stays null unless setThresholdMet is called.
 */
package com.melsazo.hereone.smartsuggest.model;

import android.support.annotation.Nullable;

import com.google.common.collect.Lists;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Contains a subset of {@link FactualV3Place} fields.
 */
public class FactualPlace {
    @SerializedName("place_id")
    private String mPlaceId;

    @SerializedName("name")
    private String mName;

    /**
     * Flattened from the CategoryIds wrapper of FactualV3Place; null when the source had no
     * category_ids.
     */
    @SerializedName("category_ids")
    private List<Long> mCategoryIds;

    /**
     * Boxed Doubles let a missing JSON value stay null instead of becoming 0.0.
     */
    @SerializedName("distance")
    private Double mDistance;

    @SerializedName("latitude")
    private Double mLatitude;

    @SerializedName("longitude")
    private Double mLongitude;

    @SerializedName("threshold_met")
    private String mThresholdMet;

    public List<Long> getCategoryIds() {
        return mCategoryIds;
    }

    public void setCategoryIds(List<Long> categoryIds) {
        mCategoryIds = categoryIds;
    }

    public Double getDistance() {
        return mDistance;
    }

    public void setDistance(Double distance) {
        mDistance = distance;
    }

    public Double getLatitude() {
        return mLatitude;
    }

    public void setLatitude(Double latitude) {
        mLatitude = latitude;
    }

    public Double getLongitude() {
        return mLongitude;
    }

    public void setLongitude(Double longitude) {
        mLongitude = longitude;
    }

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        mName = name;
    }

    public String getPlaceId() {
        return mPlaceId;
    }

    public void setPlaceId(String placeId) {
        mPlaceId = placeId;
    }

    public String getThresholdMet() {
        return mThresholdMet;
    }

    public void setThresholdMet(String thresholdMet) {
        mThresholdMet = thresholdMet;
    }



    /**
     * Returns null for a null place. Category ids are unwrapped through getValues only when the
     * wrapper is present and are otherwise left null. The place id comes from getFactualId and the
     * distance from get$distance.
     */
    @Nullable
    public static FactualPlace fromFactualV3Place(@Nullable FactualV3Place place) {
        if (place == null) {
            return null;
        }

        FactualPlace factualPlace = new FactualPlace();
        factualPlace.mCategoryIds = place.getCategoryIds() == null
                ? null : place.getCategoryIds().getValues();
        factualPlace.mDistance = place.get$distance();
        factualPlace.mLatitude = place.getLatitude();
        factualPlace.mLongitude = place.getLongitude();
        factualPlace.mName = place.getName();
        factualPlace.mPlaceId = place.getFactualId();

        return factualPlace;
    }

    /**
     * A null list gives null and an empty list gives an empty list. Otherwise each element is
     * converted in order, one output per input, with the same field mapping as fromFactualV3Place
     * written inline.
     */
    @Nullable
    public static List<FactualPlace> fromFactualV3Places(@Nullable List<FactualV3Place> places) {
        if (places == null) {
            return null;
        }

        List<FactualPlace> factualPlaces = Lists.newArrayList();
        for (FactualV3Place factualV3Place : places) {
            FactualPlace factualPlace = new FactualPlace();
            factualPlace.mCategoryIds = factualV3Place.getCategoryIds() == null
                    ? null : factualV3Place.getCategoryIds().getValues();
            factualPlace.mDistance = factualV3Place.get$distance();
            factualPlace.mLatitude = factualV3Place.getLatitude();
            factualPlace.mLongitude = factualV3Place.getLongitude();
            factualPlace.mName = factualV3Place.getName();
            factualPlace.mPlaceId = factualV3Place.getFactualId();

            factualPlaces.add(factualPlace);
        }
        return factualPlaces;
    }

}
