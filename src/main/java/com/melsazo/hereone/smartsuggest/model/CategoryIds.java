package com.melsazo.hereone.smartsuggest.model;

import java.util.ArrayList;
import java.util.List;

/**
 * The category ids of a Factual V3 row, read from its "category_ids" array.
 */
public class CategoryIds extends ArrayList<Long> {

    public List<Long> getValues() {
        return this;
    }
}
