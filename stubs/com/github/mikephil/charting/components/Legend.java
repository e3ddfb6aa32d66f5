/*
 * Stand-in for the part of MPAndroidChart (v3.0) that the listening-profile screens use; the
 * library is not served by a registry reachable here. Written from those callers only.
 */
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
}
