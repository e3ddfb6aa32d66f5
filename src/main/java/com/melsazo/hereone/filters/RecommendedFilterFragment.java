/*
 * Fragment that adds nothing to BaseFragment besides a factory method and an onCreate that only
 * calls super.
 */
package com.melsazo.hereone.filters;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.melsazo.hereone.infra.BaseFragment;

/**
 * Recommended Filter fragment.
 */
public class RecommendedFilterFragment extends BaseFragment {


    public RecommendedFilterFragment() {
        // Required empty public constructor
    }

    /**
     * Sets no argument bundle on the new fragment.
     */
    public static RecommendedFilterFragment newInstance() {
        RecommendedFilterFragment fragment = new RecommendedFilterFragment();
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
