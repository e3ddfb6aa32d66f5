/*
 * Lets a user ask for a password reset email. The reset button is on only while the email field
 * holds a valid address. A tap, or the keyboard's Done action, sends the trimmed address to Parse
 * in the background, and resetCallback handles the result. On success the host, which must
 * implement EmailSignInCallbacks, is told. On failure a toast shows the error code and the button
 * is turned back on.
 */
package com.melsazo.hereone.onboarding;

import android.content.Context;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnEditorAction;
import butterknife.OnTextChanged;

import com.melsazo.here.Log;
import com.melsazo.here.annotation.ContentView;
import com.melsazo.hereone.R;
import com.melsazo.hereone.Utils;
import com.melsazo.hereone.infra.BaseFragment;
import com.parse.ParseException;
import com.parse.ParseUser;
import com.parse.RequestPasswordResetCallback;

@ContentView(R.layout.fragment_password_reset)
public class ForgotPwdFragment extends BaseFragment {

   @BindView(R.id.email)
   EditText mEmailET;
   @BindView(R.id.reset)
   Button   mResetBtn;

   private EmailSignInCallbacks callbacks;

   @Override
   public void onAttach(Context context) {
      super.onAttach(context);
      try {
         // A host that does not implement EmailSignInCallbacks fails here at attach time, not
         // later inside the reset callback.
         callbacks = (EmailSignInCallbacks) context;
      } catch (ClassCastException e) {
         throw new ClassCastException(context.toString() + " must implement EmailSignInCallbacks");
      }
   }

   @Override
   public void onStart() {
      super.onStart();
      showSoftKeyBoard(mEmailET);
   }

   @OnTextChanged(R.id.email)
   public void onEmailChanged() {
      // Runs on each text change, so the button follows the address as it is typed.
      boolean isValidEmail = Utils.isValidEmail(mEmailET);
      if (isValidEmail) {
         mResetBtn.setEnabled(true);
      } else {
         mResetBtn.setEnabled(false);
      }
   }

   @OnEditorAction(R.id.email)
   public boolean onEmailEditorAction(int actionId) {
      // On Done with an invalid address, it sets an error and returns true to consume the action.
      // With a valid address, it resets only if the button is on, then returns false so the
      // system's default handling still runs.
      if (actionId == EditorInfo.IME_ACTION_DONE) {
         if (!Utils.isValidEmail(mEmailET)) {
            mEmailET.setError(getString(R.string.error_invalid_email));
            return true;
         } else {
            if (mResetBtn.isEnabled()) {
               onClickReset();
            }
            return false;
         }
      }
      return false;
   }

   @OnClick(R.id.reset)
   public void onClickReset() {
      if (Utils.isNetworkAvailable(getContext())) {
         // The button is turned off before the request is sent, so a second tap cannot start
         // another request. Only a failed callback turns it back on.
         mResetBtn.setEnabled(false);
         ParseUser.requestPasswordResetInBackground(mEmailET.getText().toString().trim(), resetCallback);
      } else {
         // Without a network nothing is sent and the button stays on, so the user can try again.
         Toast.makeText(getContext(), R.string.msg_network_unavailable, Toast.LENGTH_LONG).show();
      }
   }

   RequestPasswordResetCallback resetCallback = new RequestPasswordResetCallback() {
      @Override
      public void done(ParseException e) {
         // The callback can arrive after the fragment has been detached. This check keeps
         // getString and getContext from running then.
         if (isAdded()) {
            if (e == null) {
               callbacks.onResetPasswordComplete();
            } else {
               int errorCode = e.getCode();
               // error_default is formatted with the Parse error code. The exception message goes
               // only to the debug log.
               String errorMsg = getString(R.string.error_default, e.getCode());
               Log.d("ForgotPassword", e.getMessage());
               Toast.makeText(getContext(), errorMsg, Toast.LENGTH_LONG).show();
               mResetBtn.setEnabled(true);
            }
         }
      }
   };
}
