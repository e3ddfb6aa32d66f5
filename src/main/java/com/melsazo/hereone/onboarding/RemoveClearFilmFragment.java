/*
 * Shows the first setup step, a remove-the-film image and heading, and hands its continue tap to
 * the host. The host is cast to NavigationHandler in onAttach. The continue tap passes this
 * fragment back, so the host can tell from its type which step finished.
 */
package com.melsazo.hereone.onboarding;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.melsazo.here.annotation.ContentView;
import com.melsazo.hereone.NavigationHandler;
import com.melsazo.hereone.R;
import com.melsazo.hereone.infra.BaseFragment;

@ContentView(R.layout.layout_buds_setup)
public class RemoveClearFilmFragment extends BaseFragment {

    private NavigationHandler navigationHandler;

    @BindView(R.id.heading)
    TextView mHeadingTV;
    @BindView(R.id.setup_image)
    ImageView mSetupImageView;

    public RemoveClearFilmFragment() {
    }

    public static RemoveClearFilmFragment newInstance() {
        return new RemoveClearFilmFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // A host that is not a NavigationHandler fails at attach time with a ClassCastException
        // that names the host.
        try {
            navigationHandler = (NavigationHandler) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + " must implement NavigationHandler");
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The image and heading are filled in code after the view exists, which the bound fields
        // require.
        mSetupImageView.setImageResource(R.drawable.remove_clear_film);
        mHeadingTV.setText(R.string.onboarding_remove_clear_film);
    }

    @OnClick(R.id.continue_btn)
    public void onClickContinueButton() {
        navigationHandler.onForwardSelected(this);
    }
}
