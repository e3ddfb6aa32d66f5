/*
 * Handles the password step of email registration in a shared single-entry layout. It retitles the
 * layout, masks the entry, and passes the trimmed text to the host activity's EmailRegCallbacks
 * only once Utils.isValidPwd accepts it. Typing hides the error and enables the action button.
 * Both the button and the keyboard's Go key lead to the same check in onClickAction.
 */
package com.melsazo.hereone.onboarding;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.InputType;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnEditorAction;
import butterknife.OnTextChanged;

import com.melsazo.here.annotation.ContentView;
import com.melsazo.hereone.R;
import com.melsazo.hereone.Utils;
import com.melsazo.hereone.infra.BaseFragment;

@ContentView(R.layout.layout_email_registration)
public class EmailRegPasswordFragment extends BaseFragment {

    @BindView(R.id.title)
    TextView mTitleTV;
    @BindView(R.id.entry)
    EditText mEntryText;
    @BindView(R.id.error_message)
    TextView mErrorMessageView;
    @BindView(R.id.error_action_btn)
    Button mErrorActionBtn;
    @BindView(R.id.action_btn)
    ImageView mActionBtn;

    private EmailRegCallbacks callbacks;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // The host activity must implement EmailRegCallbacks. Otherwise attaching fails at
            // once with a message naming the context, rather than later with a null callback.
            callbacks = (EmailRegCallbacks) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + " must implement EmailRegCallbacks");
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mTitleTV.setText(R.string.registration_password_title);
        // Combining the text class with the password variation masks the typed characters.
        mEntryText.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
        mEntryText.setImeOptions(EditorInfo.IME_ACTION_GO);
        mErrorMessageView.setVisibility(View.INVISIBLE);
        mEntryText.requestFocus();
        // The button starts disabled and is enabled by the first text change; the password is only
        // checked for validity when the button is pressed.
        mActionBtn.setEnabled(false);
    }

    @Override
    public void onStart() {
        super.onStart();
        showSoftKeyBoard(mEntryText);
    }

    @OnTextChanged(R.id.entry)
    public void onEntryChanged() {
        mErrorMessageView.setVisibility(View.INVISIBLE);
        mActionBtn.setEnabled(true);
    }

    @OnEditorAction({R.id.entry})
    public boolean onEditorAction(int actionId) {
        // Returning true consumes Go, so the keyboard does nothing more; any other action returns
        // false and keeps its default handling.
        if (actionId == EditorInfo.IME_ACTION_GO) {
            onClickAction();
            return true;
        }
        return false;
    }

    @OnClick(R.id.action_btn)
    public void onClickAction() {
        if(!Utils.isValidPwd(mEntryText)) {
            mErrorMessageView.setText(R.string.pwd_criteria_not_met);
            mErrorMessageView.setVisibility(View.VISIBLE);
        } else {
            callbacks.onPasswordEntryComplete(mEntryText.getText().toString().trim());
        }
    }
}
