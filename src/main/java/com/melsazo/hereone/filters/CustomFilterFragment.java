/*
 * Fragment that adds nothing to BaseFragment; newInstance only calls the empty constructor and
 * sets no argument bundle.
 */
package com.melsazo.hereone.filters;

import com.melsazo.hereone.infra.BaseFragment;

/**
 * Custom Filter fragment.
 */
public class CustomFilterFragment extends BaseFragment {

    public CustomFilterFragment() {
        // Required empty public constructor
    }

    public static CustomFilterFragment newInstance() {
        CustomFilterFragment fragment = new CustomFilterFragment();
        return fragment;
    }
}
