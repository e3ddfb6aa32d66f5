/*
 * Settings screen whose continue button asks the host to move forward. onAttach requires the host
 * context to implement NavigationHandler and throws ClassCastException naming the context
 * otherwise; onClickContinue then hands this fragment to that handler.
 */
package com.melsazo.hereone.settings;

import android.content.Context;

import butterknife.OnClick;

import com.melsazo.here.annotation.ContentView;
import com.melsazo.hereone.NavigationHandler;
import com.melsazo.hereone.R;
import com.melsazo.hereone.infra.BaseFragment;

@ContentView(R.layout.fragment_clear_bt_settings)
public class ClearBTSettingsFragment extends BaseFragment {

    private NavigationHandler navigationHandler;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            navigationHandler = (NavigationHandler) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + " must implement NavigationHandler");
        }
    }


    //region Button click handlers

    @OnClick(R.id.continue_btn)
    public void onClickContinue() {
        // The host decides what comes next, given this fragment as the source.
        navigationHandler.onForwardSelected(this);
    }
    //endregion

}
