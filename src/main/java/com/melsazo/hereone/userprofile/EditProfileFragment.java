/*
 * A dialog fragment that shows the current user's name, email and password rows. onAttach requires
 * the host to implement EditProfileCallbacks. onViewCreated puts tinted icons on the three rows,
 * and onResume fills in the email and shows the password row for accounts not linked to Facebook.
 * Tapping the password row opens ChangePwdFragment on top. Saving notifies the host, posts
 * UserProfileUpdatedEvent and closes this screen.
 */
package com.melsazo.hereone.userprofile;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindColor;
import butterknife.BindDimen;
import butterknife.BindDrawable;
import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.melsazo.here.annotation.ContentView;
import com.melsazo.hereone.R;
import com.melsazo.hereone.Utils;
import com.melsazo.hereone.infra.BaseDialogFragment;
import com.parse.ParseFacebookUtils;
import com.parse.ParseUser;

@ContentView(R.layout.fragment_edit_profile)
public class EditProfileFragment extends BaseDialogFragment {

    /**
     * Implemented by the host activity; UserProfileActivity uses it to refresh its profile
     * fragment after a save.
     */
    public interface EditProfileCallbacks {
        void onUserNameEdited();
    }

    @BindView(R.id.toolbar)
    Toolbar     mToolbar;
    @BindView(R.id.save)
    TextView    mSave;
    @BindView(R.id.username)
    EditText    mUserName;
    @BindView(R.id.email)
    TextView    mEmail;
    @BindView(R.id.password)
    TextView    mPwd;
    @BindDrawable(R.drawable.edit_profile_icon)
    Drawable    mUserNameDr;
    @BindDrawable(R.drawable.edit_profile_email_icon)
    Drawable    mEmailDr;
    @BindDrawable(R.drawable.edit_profile_pwd_icon)
    Drawable    mPwdDr;
    @BindColor(R.color.H1UIGray3)
    int         mDrTintColor;
    @BindDimen(R.dimen.size_2x)
    int         mDrPad;
    EditProfileCallbacks callbacks;

    public static EditProfileFragment newInstance() {
        return new EditProfileFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            callbacks = (EditProfileCallbacks) context;
        }
        catch (ClassCastException e) {
            // Rethrows with a message naming the host, so a host that lacks the interface fails at
            // attach time rather than when save is tapped.
            throw new ClassCastException(context.toString() + " must implement EditProfileCallbacks");
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Each row gets its own drawable, and all three use the same tint colour and padding.
        mUserNameDr.setTint(mDrTintColor);
        mUserName.setCompoundDrawablesWithIntrinsicBounds(mUserNameDr, null, null, null);
        mUserName.setCompoundDrawablePadding(mDrPad);
        mEmailDr.setTint(mDrTintColor);
        mEmail.setCompoundDrawablesWithIntrinsicBounds(mEmailDr, null, null, null);
        mEmail.setCompoundDrawablePadding(mDrPad);
        mPwdDr.setTint(mDrTintColor);
        mPwd.setCompoundDrawablesWithIntrinsicBounds(mPwdDr, null, null, null);
        mPwd.setCompoundDrawablePadding(mDrPad);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getFragmentManager().popBackStack();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // The email is refreshed on every resume, so returning from another screen shows the
        // current Parse email.
        mEmail.setText(ParseUser.getCurrentUser().getEmail());
        // The password row is shown only for accounts not linked through Facebook.
        if (!ParseFacebookUtils.isLinked(ParseUser.getCurrentUser())) {
            mPwd.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.save)
    public void onClickSave() {
        if (!Utils.isNetworkAvailable(getContext())) {
            Toast.makeText(getContext(), R.string.msg_network_unavailable, Toast.LENGTH_LONG).show();
        }
        else {
            // The host refresh runs first, then the bus event is posted, then the pop removes this
            // screen.
            callbacks.onUserNameEdited();
            mBus.post(new UserProfileUpdatedEvent());
            getFragmentManager().popBackStack();
        }
    }

    @OnTextChanged(R.id.username)
    public void onEditUserName() {
    }

    @OnClick(R.id.email)
    public void onClickEmail() {
        // The email cannot be edited here; tapping it only shows a message.
        Toast.makeText(getContext(), R.string.user_profile_email_not_changeable, Toast.LENGTH_LONG).show();
    }

    @OnClick(R.id.password)
    public void onClickPwd() {
        // Adds ChangePwdFragment over the whole activity content with a back-stack entry, so
        // popping that entry returns to this screen.
        FragmentTransaction tx = getFragmentManager().beginTransaction();
        tx.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        tx.add(android.R.id.content, ChangePwdFragment.newInstance())
                .addToBackStack(null)
                .commit();
    }
}
