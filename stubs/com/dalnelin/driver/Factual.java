/*
 * Stand-in for the places REST driver (com.dalnelin.driver), which no registry serves here: it
 * answers from a small places data file on this machine instead of the places service. The file
 * is the one the system property "dalnelin.places.file" names, else the class-path resource
 * /dalnelin/places.json. Written from the app's callers only.
 */
package com.dalnelin.driver;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Fetches rows of a table ("places") from the data file. Each row that lies within the query's
 * circle gets its distance from the centre in "$distance"; a search keeps the rows whose name,
 * address or locality holds every word of it.
 */
public class Factual {

    private static final double EARTH_RADIUS_METERS = 6371000;

    public Factual(String key, String secret) {
    }

    public ReadResponse fetch(String table, Query query) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> row : readTable(table)) {
            Map<String, Object> result = new LinkedHashMap<>(row);
            if (query.circle != null) {
                double distance = distance(query.circle.latitude, query.circle.longitude,
                        number(row.get("latitude")), number(row.get("longitude")));
                if (distance > query.circle.meters) {
                    continue;
                }
                result.put("$distance", distance);
            }
            if (query.search != null && !matches(row, query.search)) {
                continue;
            }
            rows.add(result);
        }
        if (query.sortAscending != null) {
            final String field = query.sortAscending;
            Collections.sort(rows, new Comparator<Map<String, Object>>() {
                @Override
                public int compare(Map<String, Object> a, Map<String, Object> b) {
                    return Double.compare(number(a.get(field)), number(b.get(field)));
                }
            });
        }
        return new ReadResponse(rows);
    }

    private static boolean matches(Map<String, Object> row, String search) {
        String text = (row.get("name") + " " + row.get("address") + " " + row.get("locality")).toLowerCase(Locale.US);
        for (String word : search.toLowerCase(Locale.US).split("\\s+")) {
            if (!word.isEmpty() && !text.contains(word)) {
                return false;
            }
        }
        return true;
    }

    private static double number(Object value) {
        return value instanceof Number ? ((Number) value).doubleValue() : Double.NaN;
    }

    /**
     * Great-circle distance in metres.
     */
    static double distance(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 2 * EARTH_RADIUS_METERS * Math.asin(Math.min(1, Math.sqrt(a)));
    }

    private static List<Map<String, Object>> readTable(String table) {
        try (Reader reader = new InputStreamReader(open())) {
            Map<String, List<Map<String, Object>>> tables = new Gson().fromJson(reader,
                    new TypeToken<Map<String, List<Map<String, Object>>>>() {}.getType());
            List<Map<String, Object>> rows = tables == null ? null : tables.get(table);
            return rows == null ? new ArrayList<Map<String, Object>>() : rows;
        } catch (IOException e) {
            throw new IllegalStateException("Could not read the places data", e);
        }
    }

    private static InputStream open() throws IOException {
        String file = System.getProperty("dalnelin.places.file");
        if (file != null) {
            return new FileInputStream(file);
        }
        InputStream in = Factual.class.getResourceAsStream("/dalnelin/places.json");
        if (in == null) {
            throw new IOException("No places data file");
        }
        return in;
    }
}
