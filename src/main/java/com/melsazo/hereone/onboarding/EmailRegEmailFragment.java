/*
 * Collects the email address for sign-up and reports it, trimmed, to the host through
 * EmailRegCallbacks. The action button has two roles, tracked by errorShown. Normally it submits a
 * valid address. After the host calls displayEmailTakenError it becomes a clear button, and the
 * error button offers sign-in instead.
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
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnEditorAction;
import butterknife.OnTextChanged;

import com.melsazo.here.annotation.ContentView;
import com.melsazo.hereone.R;
import com.melsazo.hereone.Utils;
import com.melsazo.hereone.infra.BaseFragment;

@ContentView(R.layout.layout_email_registration)
public class EmailRegEmailFragment extends BaseFragment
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
     * True only between displayEmailTakenError and clearEntry; it decides what the action button
     * does.
     */
    private boolean errorShown = false;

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
        mTitleTV.setText(R.string.registration_email_title);
        mEntryText.setInputType(InputType.TYPE_CLASS_TEXT |
                InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);

        mEntryText.setImeOptions(EditorInfo.IME_ACTION_NEXT);
        mEntryText.requestFocus();

    }

    @Override
    public void onStart()
    {
        super.onStart();
        showSoftKeyBoard(mEntryText);
    }

    /**
     * Returns the screen to normal entry: it hides the error row, restores the forward arrow and
     * empties the field so a new address can be typed.
     */
    private void clearEntry()
    {
        mErrorMessageView.setVisibility(View.INVISIBLE);
        mErrorActionBtn.setVisibility(View.INVISIBLE);
        mActionBtn.setImageResource(R.drawable.ic_arrow_forward);
        mEntryText.getText().clear();
        errorShown = false;
    }

    /**
     * Called by the host after its username lookup finds a match; it swaps the action icon to
     * clear and shows the sign-in button.
     */
    public void displayEmailTakenError()
    {
        mErrorMessageView.setText(R.string.error_username_taken);
        mErrorMessageView.setVisibility(View.VISIBLE);
        mErrorActionBtn.setText(R.string.onboarding_signin);
        mErrorActionBtn.setVisibility(View.VISIBLE);
        mActionBtn.setImageResource(R.drawable.ic_clear);
        errorShown = true;
    }

    @OnEditorAction(R.id.entry)
    public boolean onEditorAction(int keyCode)
    {
        boolean handled = false;
        // Only the Next action with a valid address is consumed; returning false otherwise leaves
        // the keyboard's default handling in place.
        if(keyCode == EditorInfo.IME_ACTION_NEXT && Utils.isValidEmail(mEntryText))
        {
            handled = true;
            onClickAction();
        }

        return handled;
    }

    @OnTextChanged(R.id.entry)
    public void onEntryChanged()
    {

    }

    @OnClick(R.id.action_btn)
    public void onClickAction()
    {
        // In the error state a tap only clears the field, even if the text is valid, so the taken
        // address is not sent again.
        if(errorShown)
        {
            clearEntry();
        }
        else if(Utils.isValidEmail(mEntryText))
        {
            callbacks.onEmailEntryComplete(mEntryText.getText().toString().trim());
        }
        else
        {
            // An invalid address gets a short toast and stays on this step.
            Toast.makeText(getContext(), R.string.error_invalid_email, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The sign-in button is visible only after displayEmailTakenError; through the host, it leaves
     * registration for sign-in.
     */
    @OnClick(R.id.error_action_btn)
    public void onErrorAction()
    {
        callbacks.onSignInSelected();
    }
}
