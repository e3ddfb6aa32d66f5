/*
 * Stand-in for the part of MPAndroidChart (v3.0) that the listening-profile screens use; the
 * library is not served by a registry reachable here. Written from those callers only.
 */
package com.github.mikephil.charting.animation;

public class Easing {

    public enum EasingOption {
        Linear, EaseInOutCubic
    }
}
