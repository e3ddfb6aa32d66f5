/*
 * Shows the onboarding welcome screen and moves onboarding forward either on the forward button or
 * on the first touch anywhere in the fragment's view. The host context must implement
 * NavigationHandler, and onAttach fails fast otherwise. The touch listener is installed again on
 * every resume and removes itself on its first touch, so each visit leads to at most one forward
 * step by touch.
 */
package com.melsazo.hereone.onboarding;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import butterknife.OnClick;

import com.melsazo.here.annotation.ContentView;
import com.melsazo.hereone.NavigationHandler;
import com.melsazo.hereone.R;
import com.melsazo.hereone.infra.AnalyticsScreenName;
import com.melsazo.hereone.infra.BaseFragment;

@ContentView(R.layout.fragment_welcome)
@AnalyticsScreenName("onboarding_intro")
public class WelcomeFragment extends BaseFragment {

    private NavigationHandler navigationHandler;


    public static WelcomeFragment newInstance() {
        return new WelcomeFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // The handler is kept for both the touch path and the button path.
            navigationHandler = (NavigationHandler) context;
        } catch (ClassCastException e) {
            // Rethrown with the host's toString so the message names the context that does not
            // implement the interface.
            throw new ClassCastException(context.toString() + " must implement NavigationHandler");
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Installed in onResume rather than once at creation, so returning to this screen arms the
        // touch shortcut again.
        getView().setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                //this will ensure that we don't pass on multiple onTouch events
                getView().setOnTouchListener(null);

                //one touch is enough.
                navigationHandler.onForwardSelected(WelcomeFragment.this);
                // Returning true consumes the touch so it goes no further.
                return true;
            }
        });
    }

    //region Button click handlers

    @OnClick(R.id.forward)
    public void onClickForward() {
        navigationHandler.onForwardSelected(this);
    }

    //endregion

}
