/*
 * Stand-in for the part of MPAndroidChart (v3.0) that the listening-profile screens use; the
 * library is not served by a registry reachable here. Written from those callers only.
 */
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {

    public enum XAxisPosition {
        TOP, BOTTOM
    }

    private XAxisPosition position = XAxisPosition.TOP;

    public void setPosition(XAxisPosition position) {
        this.position = position;
    }

    public XAxisPosition getPosition() {
        return position;
    }
}
