/*
 * A dialog fragment for setting a new password on the current Parse user. The view binding fills
 * its views and resources before onViewCreated tints the shared icon and puts it on both fields.
 * The text-change handlers keep the save button visible only while the two fields match. Saving
 * first checks the network, then saves the user in the background and, on success, pops the back
 * stack.
 */
package com.melsazo.hereone.userprofile;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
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
import com.parse.ParseException;
import com.parse.ParseUser;
import com.parse.SaveCallback;

@ContentView(R.layout.fragment_change_pwd)
public class ChangePwdFragment extends BaseDialogFragment {

    @BindView(R.id.toolbar)
    Toolbar         mToolbar;
    @BindView(R.id.save)
    TextView        mSave;
    @BindView(R.id.new_password)
    EditText        mNewPwd;
    @BindView(R.id.confirm)
    EditText        mConfirmPwd;
    @BindView(R.id.pwd_match_error)
    TextView        mPwdMatchErr;
    @BindDrawable(R.drawable.edit_profile_pwd_icon)
    Drawable        mPwdDr;
    @BindColor(R.color.H1UIGray3)
    int             mDrTintColor;
    @BindDimen(R.dimen.size_2x)
    int             mDrPad;

    public static ChangePwdFragment newInstance() {
        return new ChangePwdFragment();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The same drawable instance is tinted once and placed on both password fields.
        mPwdDr.setTint(mDrTintColor);
        mNewPwd.setCompoundDrawablesWithIntrinsicBounds(mPwdDr, null, null, null);
        mNewPwd.setCompoundDrawablePadding(mDrPad);
        mConfirmPwd.setCompoundDrawablesWithIntrinsicBounds(mPwdDr, null, null, null);
        mConfirmPwd.setCompoundDrawablePadding(mDrPad);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pops the most recent back-stack entry; EditProfileFragment adds this fragment
                // with addToBackStack, so this returns to the edit screen.
                getFragmentManager().popBackStack();
            }
        });
    }

    @OnClick(R.id.save)
    public void onClickSave() {
        // The application context is taken up front because the save callback may run after this
        // fragment has detached, when getActivity() would return null.
        final Context context = getActivity().getApplicationContext();
        if (!Utils.isNetworkAvailable(getContext())) {
            Toast.makeText(context, R.string.msg_network_unavailable, Toast.LENGTH_LONG).show();
        }
        else {
            // Only the confirm field is read, because the save button shows only while it equals
            // the new-password field (see onEditConfirm).
            ParseUser.getCurrentUser().setPassword(mConfirmPwd.getText().toString());
            ParseUser.getCurrentUser().saveInBackground(new SaveCallback() {
                @Override
                public void done(ParseException e) {
                    if (e == null) {
                        Toast.makeText(context, R.string.pwd_change_complete, Toast.LENGTH_LONG).show();
                        // getFragmentManager() returns null once the fragment is detached, which
                        // can happen before the background save finishes.
                        if (getFragmentManager() != null) {
                            getFragmentManager().popBackStack();
                        }
                    }
                    else {
                        Toast.makeText(context, R.string.pwd_change_error, Toast.LENGTH_LONG).show();
                    }
                }
            });
        }
    }

    /**
     * Runs the same match check as the confirm field, so either field changing updates it.
     */
    @OnTextChanged(R.id.new_password)
    public void onEditNewPwd() {
        onEditConfirm();
    }

    @OnTextChanged(R.id.confirm)
    public void onEditConfirm() {
        // Plain string equality, so two empty fields count as a match and show the save button.
        if (mConfirmPwd.getText().toString().equals(mNewPwd.getText().toString())) {
            mSave.setVisibility(View.VISIBLE);
            mPwdMatchErr.setVisibility(View.GONE);
        }
        else {
            mSave.setVisibility(View.GONE);
            mPwdMatchErr.setVisibility(View.VISIBLE);
        }
    }
}
