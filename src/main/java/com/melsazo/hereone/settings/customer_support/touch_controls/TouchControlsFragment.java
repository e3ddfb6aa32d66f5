/*
 * Shows the touch-controls help screen either as a fullscreen dialog or embedded in another
 * screen, chosen by a boolean argument. The factory stores the flag in the arguments, and onCreate
 * reads it to pick dialog mode and style. onViewCreated then adapts the views: dialog mode keeps
 * the toolbar as a close button, while embedded mode hides it and reveals the learn-more link.
 * That link opens the touch-controls help URL and posts a navigation event.
 */
package com.melsazo.hereone.settings.customer_support.touch_controls;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.melsazo.here.annotation.ContentView;
import com.melsazo.here.model.impl.AppConfigImpl;
import com.melsazo.hereone.Navigation;
import com.melsazo.hereone.R;
import com.melsazo.hereone.infra.AnalyticsScreenName;
import com.melsazo.hereone.infra.BaseDialogFragment;

@ContentView(R.layout.fragment_touch_controls)
@AnalyticsScreenName("help")
public class TouchControlsFragment extends BaseDialogFragment {

    /**
     * Argument key written by newInstance(boolean) and read back in onCreate.
     */
    private static final String ARG_SHOW_AS_DIALOG = "ARG_SHOW_AS_DIALOG";

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.text_view_lean_more)
    TextView mMoreHelp;

    /**
     * Defaults to dialog mode.
     */
    public static TouchControlsFragment newInstance() {
        return newInstance(true);
    }

    public static TouchControlsFragment newInstance(boolean showAsDialog) {
        TouchControlsFragment s = new TouchControlsFragment();
        final Bundle args = new Bundle();
        args.putBoolean(ARG_SHOW_AS_DIALOG, showAsDialog);
        s.setArguments(args);
        return s;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        boolean showsDialog = true;
        // Null arguments keep dialog mode, but arguments without this key read as false and switch
        // to embedded mode.
        if (getArguments() != null && !getArguments().getBoolean(ARG_SHOW_AS_DIALOG)) {
            showsDialog = false;
        }

        setShowsDialog(showsDialog);
        // The fullscreen theme applies only when shown as a dialog; embedded mode keeps the host's
        // look.
        if (showsDialog)
            setStyle(STYLE_NORMAL, R.style.AppTheme_Fullscreen);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (!getShowsDialog()) {
            mToolbar.setVisibility(View.GONE);
            mMoreHelp.setVisibility(View.VISIBLE);
        } else {
            mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Allowing state loss keeps the close button from throwing if the host's state
                    // was already saved.
                    dismissAllowingStateLoss();
                }
            });
        }
    }

    @OnClick(R.id.text_view_lean_more)
    public void onClickLearnMore() {
        Navigation.openAppConfigUrl(getActivity(), AppConfigImpl.UrlType.TouchControls);
        postNavigationEvent("faq", null);
    }
}
