/*
 * Stand-in for the places REST driver (com.dalnelin.driver), which no registry serves here: it
 * answers from a small places data file on this machine instead of the places service. The file
 * is the one the system property "dalnelin.places.file" names, else the class-path resource
 * /dalnelin/places.json. Written from the app's callers only.
 */
package com.dalnelin.driver;

/**
 * What to fetch: rows within a circle, matching a full-text search, in a given order.
 */
public class Query {

    Circle circle;
    String search;
    String sortAscending;

    public Query within(Circle circle) {
        this.circle = circle;
        return this;
    }

    public Query search(String text) {
        this.search = text;
        return this;
    }

    public Query sortAsc(String field) {
        this.sortAscending = field;
        return this;
    }
}
