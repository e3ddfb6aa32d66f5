package com.melsazo.hereone.infra;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

/**
 * A spinner shown over the screen while work is in progress. It can't be dismissed by the user.
 */
public class ProgressFragment extends DialogFragment {

    public static ProgressFragment newInstance() {
        ProgressFragment fragment = new ProgressFragment();
        fragment.setCancelable(false);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ProgressBar progressBar = new ProgressBar(inflater.getContext());
        progressBar.setIndeterminate(true);
        return progressBar;
    }
}
