/*
 * Shows one callout page made of an image, a heading and a message. newInstance stores their
 * resource ids in the fragment arguments, and onViewCreated reads them back. Because the ids live
 * in the arguments and not in fields, they come back when the system recreates the fragment.
 */
package com.melsazo.hereone.onboarding;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.melsazo.here.annotation.ContentView;
import com.melsazo.hereone.R;
import com.melsazo.hereone.infra.BaseFragment;

@ContentView(R.layout.fragment_feature_callout)
public class FeatureCalloutFragment extends BaseFragment {

   @BindView(R.id.callout_image)
   ImageView   mCalloutImage;
   @BindView(R.id.heading)
   TextView    mHeadingTV;
   @BindView(R.id.message)
   TextView    mMessageTV;
   @BindView(R.id.root)
   ViewGroup mRootView;


   public static FeatureCalloutFragment newInstance(int image, int heading, int message) {
      return newInstance(image, heading, message, false);
   }

   /**
    * When disablePadding is true, onViewCreated clears the root's left, top and right padding and
    * keeps the bottom.
    */
   public static FeatureCalloutFragment newInstance(int image, int heading, int message, boolean disablePadding) {
      FeatureCalloutFragment fragment = new FeatureCalloutFragment();
      Bundle args = new Bundle();
      args.putInt("image_res_id", image);
      args.putInt("heading_res_id", heading);
      args.putInt("message_res_id", message);
      args.putBoolean("disable_padding", disablePadding);
      fragment.setArguments(args);
      return fragment;
   }


   @Override
   public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
      super.onViewCreated(view, savedInstanceState);

      // getArguments returns null unless the fragment was made through newInstance. The ints are
      // resource ids, so setText(int) looks them up as string resources.
      mCalloutImage.setImageResource(getArguments().getInt("image_res_id"));
      mHeadingTV.setText(getArguments().getInt("heading_res_id"));
      mMessageTV.setText(getArguments().getInt("message_res_id"));

      if (getArguments().getBoolean("disable_padding")) {
         // For example, a root with padding 16,16,16,24 becomes 0,0,0,24.
         mRootView.setPadding(0, 0, 0, mRootView.getPaddingBottom());
      }
   }

}
