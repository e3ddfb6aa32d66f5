package com.melsazo.here.model.impl;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A filter category from categories.json. A category with no parent is top-level.
 */
public class FilterCategoryImpl {

    @Expose
    @SerializedName("id")
    Integer mId;

    @Expose
    @SerializedName("name")
    String mName;

    @Expose
    @SerializedName("parentId")
    Integer mParentId;

    public Integer getId() {
        return mId;
    }

    public String getName() {
        return mName;
    }

    public Integer getParentId() {
        return mParentId;
    }
}
