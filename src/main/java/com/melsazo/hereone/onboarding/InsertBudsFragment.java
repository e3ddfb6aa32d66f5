/*
 * Shows the insert-buds step of setup and hands control back to the host when the user taps
 * continue. The host must implement NavigationHandler, and onAttach enforces this.
 * onForwardSelected receives this fragment, so the host knows which step asked to move on.
 */
package com.melsazo.hereone.onboarding;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.melsazo.here.annotation.ContentView;
import com.melsazo.hereone.NavigationHandler;
import com.melsazo.hereone.R;
import com.melsazo.hereone.infra.BaseFragment;

@ContentView(R.layout.layout_buds_setup)
public class InsertBudsFragment extends BaseFragment {

   @BindView(R.id.setup_image)
   ImageView mSetupImageView;
   @BindView(R.id.heading)
   TextView  mHeadingTV;
   @BindView(R.id.continue_btn)
   Button    mContinueBtn;

   private NavigationHandler navigationHandler;

   /**
    * Android needs a public no-argument constructor to recreate the fragment.
    */
   public InsertBudsFragment() {
   }

   public static InsertBudsFragment newInstance() {
      return new InsertBudsFragment();
   }

   @Override
   public void onAttach(Context context) {
      super.onAttach(context);
      try {
         // A host that does not implement NavigationHandler fails here at attach time, before any
         // tap.
         navigationHandler = (NavigationHandler) context;
      } catch (ClassCastException e) {
         throw new ClassCastException(context.toString() + " must implement NavigationHandler");
      }
   }

   @Override
   public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
      super.onViewCreated(view, savedInstanceState);
      // The image and texts are fixed in code and no arguments are read, so newInstance takes no
      // parameters.
      mSetupImageView.setImageResource(R.drawable.fit_insertion);
      mHeadingTV.setText(R.string.onboarding_insert_your_buds);
      mContinueBtn.setText(R.string.onboarding_buds_are_in);
   }

   @OnClick(R.id.continue_btn)
   public void onClickContinueButton() {
      navigationHandler.onForwardSelected(this);
   }

}
