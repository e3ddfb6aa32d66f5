/*
 * Gson-serializable user reference holding only an id under the JSON key "id".
 */
package com.melsazo.hereone.smartsuggest.model;

import com.google.gson.annotations.SerializedName;

public class SSUser {

    @SerializedName("id")
    private String id;

    public SSUser(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
