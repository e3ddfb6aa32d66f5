/*
 * Shows a static quiet-environment screen whose only action, Continue, asks the host activity's
 * NavigationHandler to move forward from this fragment.
 */
package com.melsazo.hereone.listeningprofile;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import butterknife.OnClick;

import com.melsazo.here.annotation.ContentView;
import com.melsazo.hereone.NavigationHandler;
import com.melsazo.hereone.R;
import com.melsazo.hereone.infra.BaseFragment;

@ContentView(R.layout.fragment_quiet_environment)
public class QuietEnvironmentFragment extends  BaseFragment {

    /**
     * Host navigation, taken from the context in onAttach.
     */
    private NavigationHandler navigationHandler;

    public static QuietEnvironmentFragment newInstance() {
        return new QuietEnvironmentFragment();
    }

    
    /**
     * Attaching fails with a ClassCastException if the host context does not implement
     * NavigationHandler.
     */
    @Override
    public void onAttach(Context ctx) {
        super.onAttach(ctx);
        try {
            navigationHandler = (NavigationHandler) ctx;
        } catch (ClassCastException e) {
            throw new ClassCastException(ctx.toString()
                                         + " must implement NavigationHandler");
        }
    }

    @Override
    public void onViewCreated(View v, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);
    }

    /**
     * Passes this fragment to the handler, so the host can tell which screen asked to go forward.
     */
    @OnClick(R.id.continue_btn)
    public void onClickActionBtn() {
        navigationHandler.onForwardSelected(this);
    }

   

}
