/*
 * Collects the first name as the opening step of email sign-up and reports it, trimmed, through
 * EmailRegCallbacks. The action button starts disabled and is turned on or off on every text
 * change according to Utils.isValidName. The keyboard's Next action submits through the same path
 * as the button.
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
public class EmailRegFirstNameFragment extends BaseFragment
{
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

    /**
     * Set in onAttach; the host activity must implement EmailRegCallbacks or attach throws.
     */
    private EmailRegCallbacks callbacks;

    @Override
    public void onAttach(Context context)
    {
        super.onAttach(context);
        try
        {
            callbacks = (EmailRegCallbacks)context;
        }
        catch (ClassCastException ce)
        {
            throw new ClassCastException(context.toString() + " must implement EmailRegCallbacks");
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        mTitleTV.setText(R.string.registration_first_name_title);
        mEntryText.setInputType(InputType.TYPE_CLASS_TEXT |
                InputType.TYPE_TEXT_VARIATION_PERSON_NAME |
                InputType.TYPE_TEXT_FLAG_CAP_WORDS |
                InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);

        mEntryText.setImeOptions(EditorInfo.IME_ACTION_NEXT);
        // Disabled until onEntryChanged sees a valid name, so a tap cannot submit an unchecked
        // field.
        mActionBtn.setEnabled(false);
    }

    @Override
    public void onStart()
    {
        super.onStart();
        // The keyboard is raised each time the fragment starts, so it appears when this step comes
        // on screen.
        showSoftKeyBoard(mEntryText);
    }

    @OnEditorAction(R.id.entry)
    public boolean onEditorAction(int keyCode)
    {
        boolean handled = false;
        // Next is consumed only for a valid name; otherwise returning false leaves the keyboard's
        // default handling in place.
        if(keyCode == EditorInfo.IME_ACTION_NEXT && Utils.isValidName(mEntryText))
        {
            handled = true;
            onClickAction();
        }

        return handled;
    }

    @OnTextChanged(R.id.entry)
    public void onEntryChanged()
    {
        // Re-checked on every keystroke, so the button follows the current text rather than the
        // text at some earlier point.
        if(Utils.isValidName(mEntryText))
        {
            mActionBtn.setEnabled(true);
        }
        else
        {
            mActionBtn.setEnabled(false);
        }
    }

    @OnClick(R.id.action_btn)
    public void onClickAction()
    {
        // Leading and trailing spaces are trimmed before the name goes to the host, which stores
        // it and adds the last-name step.
        callbacks.onFirstNameEntryComplete(mEntryText.getText().toString().trim());
    }
}
