/*
 * Converts dp to pixels with the system display density; for example, 8 dp at density 2.0 gives 16
 * px.
 */
package com.melsazo.hereone.widget.chart.tools;

import android.content.res.Resources;

/**
 * Unit conversions for the chart.
 */
public class Tools {

    public static float fromDpToPx(float dp) {
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }
}
