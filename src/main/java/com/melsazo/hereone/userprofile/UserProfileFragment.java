/*
 * Shows the signed-in user's profile and hands every user action to the host activity. onAttach
 * keeps the host as a UserProfileCallback. onViewCreated fills in the email from the current Parse
 * user. Each click handler forwards to exactly one callback method. The listening-profile entry is
 * enabled or disabled from the app model's demo-device flag, which is checked both when data is
 * refreshed and on every resume.
 */
package com.melsazo.hereone.userprofile;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.melsazo.here.annotation.ContentView;
import com.melsazo.hereone.R;
import com.melsazo.hereone.infra.BaseFragment;
import com.parse.ParseUser;

import de.hdodenhof.circleimageview.CircleImageView;

@ContentView(R.layout.fragment_user_profile)
public class UserProfileFragment extends BaseFragment {

    public static UserProfileFragment newInstance() {
        return new UserProfileFragment();
    }

    public interface UserProfileCallback {
        void onProfilePicSelected();
        void onListeningProfileSelected();
        void onLogoutSelected();
        void onEditSelected();
    }

    /**
     * Set in onAttach to the host activity; the click handlers expect it to be non-null.
     */
    private UserProfileCallback callback;

    @BindView(R.id.profile_image) CircleImageView mProfileImage;
    @BindView(R.id.name) TextView mName;
    @BindView(R.id.email) TextView mEmail;
    @BindView(R.id.listening_profile) TextView mLP;
    @BindView(R.id.logout) TextView mLogout;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // This makes sure that the container activity has implemented
        // the callback interface. If not, it throws an exception.
        try {
            // A host that does not implement the interface fails here, when the fragment attaches,
            // rather than on the first click.
            callback = (UserProfileCallback) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString()
                    + " must implement mUserProfileCallback");
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        refreshUserData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Checked again on each resume, so the enabled state follows the current device rather
        // than the one seen when the view was created.
        if (getAppModel().getUsableOrDemoDevice().isDemoDevice()) {
            mLP.setEnabled(false);
        } else {
            mLP.setEnabled(true);
        }
    }

    /**
     * Callers can run this again to re-read the current user; it needs the bound views, so it only
     * works after onViewCreated.
     */
    public void refreshUserData() {
        if (getAppModel().getUsableOrDemoDevice().isDemoDevice()) {
            mLP.setEnabled(false);
        } else {
            mLP.setEnabled(true);
        }
        mEmail.setText(ParseUser.getCurrentUser().getEmail());
        // The name field is always emptied; only the email comes from the user record.
        mName.setText("");
    }

    @OnClick(R.id.edit)
    public void onClickEdit() {
        callback.onEditSelected();
    }

    @OnClick(R.id.profile_image)
    public void onClickProfilePic() {
        callback.onProfilePicSelected();
    }

    @OnClick(R.id.listening_profile)
    public void onClickLP() {
        callback.onListeningProfileSelected();
    }

    @OnClick(R.id.logout)
    public void onClickLogout() {
        callback.onLogoutSelected();
    }
}
