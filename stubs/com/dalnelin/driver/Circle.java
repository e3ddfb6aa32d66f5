/*
 * Stand-in for the places REST driver (com.dalnelin.driver), which no registry serves here: it
 * answers from a small places data file on this machine instead of the places service. The file
 * is the one the system property "dalnelin.places.file" names, else the class-path resource
 * /dalnelin/places.json. Written from the app's callers only.
 */
package com.dalnelin.driver;

/**
 * A circle on the earth: its centre and its radius in metres.
 */
public class Circle {

    final double latitude;
    final double longitude;
    final double meters;

    public Circle(double latitude, double longitude, double meters) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.meters = meters;
    }
}
