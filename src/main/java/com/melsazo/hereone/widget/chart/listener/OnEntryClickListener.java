package com.melsazo.hereone.widget.chart.listener;

import android.graphics.Rect;

/**
 * Told which entry of which set was touched, with the entry's touch area.
 */
public interface OnEntryClickListener {

    void onClick(int setIndex, int entryIndex, Rect rect);
}
