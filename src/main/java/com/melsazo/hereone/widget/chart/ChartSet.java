/*
 * Keeps a set's entries in insertion order, and that order is the entry index used by drawing and
 * touch handling. updateValues replaces values in place and keeps labels.
 */
package com.melsazo.hereone.widget.chart;

import java.util.ArrayList;

/**
 * An ordered run of entries drawn together.
 */
public abstract class ChartSet {

    private final ArrayList<ChartEntry> entries = new ArrayList<>();

    protected void addEntry(ChartEntry entry) {
        entries.add(entry);
    }

    public ChartEntry getEntry(int index) {
        return entries.get(index);
    }

    public int size() {
        return entries.size();
    }

    /**
     * Takes one value an entry, in order.
     */
    public void updateValues(float[] newValues) {
        // The length must match exactly, for example 5 values for 5 entries; a mismatch throws
        // before any entry is changed.
        if (newValues.length != size()) {
            throw new IllegalArgumentException("New values size doesn't match current dataset size.");
        }
        for (int i = 0; i < newValues.length; i++) {
            entries.get(i).setValue(newValues[i]);
        }
    }
}
