/*
 * Mirrors one place record as Gson reads it from JSON, with one private field per key and a plain
 * getter and setter for each. It has no logic of its own. FactualPlace.fromFactualV3Place reads
 * the distance, category ids, coordinates, name and factual_id from it.
 */
package com.melsazo.hereone.smartsuggest.model;

import com.google.gson.annotations.SerializedName;

/**
 * POJO class for Factual V3.
 */
public class FactualV3Place {
    /**
     * The JSON key begins with a dollar sign, and the field and its accessors keep that character
     * in their names, which Java allows in identifiers.
     */
    @SerializedName("$distance")
    private Double m$distance;

    /**
     * The address, country, locality, postcode, region, email, tel and website fields are carried
     * here but are not copied into FactualPlace.
     */
    @SerializedName("address")
    private String mAddress;

    /**
     * Category ids arrive as a CategoryIds object rather than a plain list; FactualPlace unwraps
     * it with getValues.
     */
    @SerializedName("category_ids")
    private CategoryIds mCategoryIds;

    @SerializedName("country")
    private String mCountry;

    @SerializedName("email")
    private String mEmail;

    /**
     * Becomes FactualPlace's place id.
     */
    @SerializedName("factual_id")
    private String mFactualId;

    /**
     * Boxed Double, so a record without coordinates leaves these null rather than 0.0.
     */
    @SerializedName("latitude")
    private Double mLatitude;

    @SerializedName("locality")
    private String mLocality;

    @SerializedName("longitude")
    private Double mLongitude;

    @SerializedName("name")
    private String mName;

    @SerializedName("postcode")
    private String mPostcode;

    @SerializedName("region")
    private String mRegion;

    @SerializedName("tel")
    private String mTel;

    @SerializedName("website")
    private String mWebsite;

    public Double get$distance() {
        return m$distance;
    }

    public void set$distance(Double $distance) {
        m$distance = $distance;
    }

    public String getAddress() {
        return mAddress;
    }

    public void setAddress(String address) {
        mAddress = address;
    }

    public CategoryIds getCategoryIds() {
        return mCategoryIds;
    }

    public void setCategoryIds(CategoryIds categoryIds) {
        mCategoryIds = categoryIds;
    }

    public String getCountry() {
        return mCountry;
    }

    public void setCountry(String country) {
        mCountry = country;
    }

    public String getEmail() {
        return mEmail;
    }

    public void setEmail(String email) {
        mEmail = email;
    }

    public String getFactualId() {
        return mFactualId;
    }

    public void setFactualId(String factualId) {
        mFactualId = factualId;
    }

    public Double getLatitude() {
        return mLatitude;
    }

    public void setLatitude(Double latitude) {
        mLatitude = latitude;
    }

    public String getLocality() {
        return mLocality;
    }

    public void setLocality(String locality) {
        mLocality = locality;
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

    public String getPostcode() {
        return mPostcode;
    }

    public void setPostcode(String postcode) {
        mPostcode = postcode;
    }

    public String getRegion() {
        return mRegion;
    }

    public void setRegion(String region) {
        mRegion = region;
    }

    public String getTel() {
        return mTel;
    }

    public void setTel(String tel) {
        mTel = tel;
    }

    public String getWebsite() {
        return mWebsite;
    }

    public void setWebsite(String website) {
        mWebsite = website;
    }
}
