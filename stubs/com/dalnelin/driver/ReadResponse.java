/*
 * Stand-in for the places REST driver (com.dalnelin.driver), which no registry serves here: it
 * answers from a small places data file on this machine instead of the places service. The file
 * is the one the system property "dalnelin.places.file" names, else the class-path resource
 * /dalnelin/places.json. Written from the app's callers only.
 */
package com.dalnelin.driver;

import java.util.List;
import java.util.Map;

/**
 * The rows a fetch found, each a map of field names to values.
 */
public class ReadResponse {

    private final List<Map<String, Object>> data;

    ReadResponse(List<Map<String, Object>> data) {
        this.data = data;
    }

    public List<Map<String, Object>> getData() {
        return data;
    }
}
