/*
 * Shows the reset-buds layout. When its continue button is clicked, it asks the hosting activity,
 * which must implement NavigationHandler, to move forward from this fragment.
 */
package com.melsazo.hereone.settings;

import android.content.Context;

import butterknife.OnClick;

import com.melsazo.here.annotation.ContentView;
import com.melsazo.hereone.NavigationHandler;
import com.melsazo.hereone.R;
import com.melsazo.hereone.infra.BaseFragment;

@ContentView(R.layout.fragment_reset_buds)
public class ResetBudsFragment extends BaseFragment {

    private NavigationHandler navigationHandler;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        try {
            // A host of the wrong type is reported with its own description in the message, rather
            // than as a bare cast failure.
            navigationHandler = (NavigationHandler) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + " must implement NavigationHandler");
        }

    }

    @OnClick(R.id.continue_btn) public void onClickContinue() {
        navigationHandler.onForwardSelected(this);
    }

}
