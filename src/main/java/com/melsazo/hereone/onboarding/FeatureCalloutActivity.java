/*
 * Shows a swipeable series of feature callout pages with a dot indicator. It posts a navigation
 * event each time a page becomes the current one, lets the user go on to bud setup from the last
 * page, and offers a skip to the home screen. onCreateEx sets the adapter, then the page listener,
 * then the indicator, and then picks the start page from the "reverse" intent extra. The page
 * listener keeps currentPage in step with the pager. Internal builds also get a double-tap gesture
 * that shows or hides the skip button.
 */
package com.melsazo.hereone.onboarding;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.GestureDetectorCompat;
import android.support.v4.view.ViewPager;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.melsazo.here.annotation.ContentView;
import com.melsazo.hereone.HereOneBuildConfig;
import com.melsazo.hereone.R;
import com.melsazo.hereone.home.HomeActivity;
import com.melsazo.hereone.infra.BaseActivity;
import com.melsazo.hereone.infra.BaseFragment;
import com.parse.ParseUser;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.ArrayList;
import java.util.List;

@ContentView(R.layout.activity_feature_callout)
public class FeatureCalloutActivity extends BaseActivity
          implements SetupBudsFragment.SetupBudsCallbacks {

   @BindView(R.id.fc_pager)
   ViewPager   mFCPager;
   @BindView(R.id.indicator)
   CirclePageIndicator mIndicator;
   @BindView(R.id.skip)
   Button      mSkip;

   /**
    * Stays null unless the build is internal, and dispatchTouchEvent checks for null, so other
    * builds do no gesture work at all.
    */
   private GestureDetectorCompat gestureDetector;

   /**
    * Starts at 0 and changes only in onPageSelected, so before any swipe or jump it names the
    * first page.
    */
   private int currentPage;

   @Override
   protected void onCreateEx(@Nullable Bundle savedInstanceState) {
      super.onCreateEx(savedInstanceState);
      mFCPager.setAdapter(new PageAdapter(getSupportFragmentManager()));
      // The listener has to be attached before the reverse jump below; otherwise setCurrentItem
      // would change the page without updating currentPage or posting that page's event.
      listenForPageChanges();
      // The indicator reads its page count from the pager's adapter, so it is attached only after
      // setAdapter.
      mIndicator.setViewPager(mFCPager);
      boolean reverse = getIntent().getBooleanExtra("reverse", false);
      if (reverse) {
         // With the six pages listed in CalloutPage this jumps to index 5, the page that hosts
         // SetupBudsFragment.
         mFCPager.setCurrentItem(PageAdapter.CalloutPage.pages.length - 1);
      } else {
         // Posts the event for the page showing at start; a jump above posts through
         // onPageSelected.
         postPageNavigationEvent(currentPage);
      }
      setUpSkipToggle();
   }

   /**
    * Called by the setup fragment; records BudsSetup as the current onboarding stage before
    * starting SetupActivity.
    */
   @Override
   public void onSetupSelected() {
      OnboardingManager.getInstance()
                       .setCurrentStage(OnboardingManager.OnboardingStage.BudsSetup);
      Intent intent = SetupActivity.getNavigationIntent(this);
      startActivity(intent);
   }

   // Internal builds only: a double tap toggles the skip button.
   private void setUpSkipToggle() {
      if (HereOneBuildConfig.isInternalBuild()) {
         gestureDetector = new GestureDetectorCompat(this, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent event) {
               // Returning true from onDown lets the detector keep following the gesture; without
               // it the second tap of a double tap would not be reported.
               return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
               // Any state other than VISIBLE, such as GONE or INVISIBLE, becomes VISIBLE, so
               // repeated double taps alternate between shown and gone.
               if (mSkip.getVisibility() != View.VISIBLE) {
                  mSkip.setVisibility(View.VISIBLE);
               } else {
                  mSkip.setVisibility(View.GONE);
               }
               return true;
            }
         });
      }
   }

   @Override
   public boolean dispatchTouchEvent(MotionEvent event) {
      if (gestureDetector != null) {
         // The detector only watches the event and its result is ignored, so every touch still
         // reaches super and the pager's swipes and the button clicks keep working.
         gestureDetector.onTouchEvent(event);
      }
      return super.dispatchTouchEvent(event);
   }

   @OnClick(R.id.skip)
   public void onSkip() {
      // Turns on Parse's automatic anonymous user before opening the home screen, so a current
      // user can exist without any sign-in.
      ParseUser.enableAutomaticUser();
      Intent intent = HomeActivity.getNavigationIntent(this);
      startActivity(intent);
   }

   public static Intent getNavigationIntent(Context context) {
      // Not reversed, so the activity opens on the first page.
      return getNavigationIntent(context, false);
   }

   public static Intent getNavigationIntent(Context context, boolean reverse) {
      Intent intent = new Intent(context, FeatureCalloutActivity.class);
      // When true, onCreateEx opens the activity on the last page instead of the first.
      intent.putExtra("reverse", reverse);
      return intent;
   }

   private void listenForPageChanges() {
      mFCPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

         @Override
         public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

         }

         @Override
         public void onPageSelected(int position) {
            currentPage = position;
            postPageNavigationEvent(position);
         }

         @Override
         public void onPageScrollStateChanged(int state) {

         }
      });
   }

   /**
    * Maps a page index to an event name, and any index outside 0 to 5 posts nothing. For example,
    * index 3, which holds the LiveMix page, posts "onboarding_eq".
    */
   private void postPageNavigationEvent(int position) {
      switch (position) {
         case 0:
            postNavigationEvent("onboarding_volume", null);
            break;
         case 1:
            postNavigationEvent("onboarding_layered_listening", null);
            break;
         case 2:
            postNavigationEvent("onboarding_filters", null);
            break;
         case 3:
            postNavigationEvent("onboarding_eq", null);
            break;
         case 4:
            postNavigationEvent("onboarding_smart_suggest", null);
            break;
         case 5:
            postNavigationEvent("onboarding_sign_in_sign_up", null);
            break;
      }
   }

   /**
    * FragmentPagerAdapter keeps the fragments it creates in the FragmentManager, so getItem is
    * called only for a position that has no fragment yet.
    */
   static class PageAdapter extends FragmentPagerAdapter {
      PageAdapter(FragmentManager fragmentManager) {
         super(fragmentManager);
      }

      @Override
      public Fragment getItem(int position) {
         return CalloutPage.pages[position].createFragment();
      }

      @Override
      public int getCount() {
         return CalloutPage.pages.length;
      }

      enum CalloutPage {
         Volume,
         LayeredListening,
         Filters,
         LiveMix,
         SmartSuggest,
         Setup;

         /**
          * The ordered page list that sets the adapter's count and maps each position to a page.
          * It is filled once by the static block below.
          */
         static CalloutPage[] pages;

         static {
            List<CalloutPage> r = new ArrayList<>();
            // Every branch of the switch adds the page, so pages ends up holding all six values in
            // declaration order.
            for (CalloutPage page : values()) {
               switch (page) {
                  case Filters:
                     r.add(page);
                     break;
                  case LiveMix:
                     r.add(page);
                     break;
                  default:
                     r.add(page);
                     break;
               }
            }
            pages = new CalloutPage[r.size()];
            r.toArray(pages);
         }

         /**
          * LiveMix and SmartSuggest use the four-argument newInstance with true, which clears
          * their root's left, top and right padding. Setup returns SetupBudsFragment, whose
          * callback the activity implements.
          */
         Fragment createFragment() {
            BaseFragment baseFragment;
            switch (this) {
               case Volume:
                  baseFragment = FeatureCalloutFragment.newInstance(
                        R.drawable.feature_callout_volume_control,
                        R.string.feature_callout_volume_heading,
                        R.string.feature_callout_volume_message);
                  break;

               case LayeredListening:
                  baseFragment = FeatureCalloutFragment.newInstance(
                        R.drawable.feature_callout_layered_listening,
                        R.string.feature_callout_ll_heading,
                        R.string.feature_callout_ll_message);
                  break;

               case Filters:
                  baseFragment = FeatureCalloutFragment.newInstance(
                        R.drawable.feature_callout_filters,
                        R.string.feature_callout_filters_heading,
                        R.string.feature_callout_filters_message);
                  break;

               case LiveMix:
                  baseFragment = FeatureCalloutFragment.newInstance(
                        R.drawable.feature_callout_live_mix,
                        R.string.feature_callout_live_mix_heading,
                        R.string.feature_callout_live_mix_message,
                        true);
                  break;

               case SmartSuggest:
                  baseFragment = FeatureCalloutFragment.newInstance(
                        R.drawable.feature_callout_smart_suggest,
                        R.string.feature_callout_smartsuggest_heading,
                        R.string.feature_callout_smartsuggest_message,
                        true);
                  break;

               case Setup:
                  baseFragment = new SetupBudsFragment();
                  break;

               default:
                  throw new IllegalArgumentException("Invalid feature callout fragment request");
            }
            return baseFragment;
         }
      }
   }

}
