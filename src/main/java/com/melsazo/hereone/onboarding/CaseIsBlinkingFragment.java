/*
 * Full-screen help dialog that blinks an LED image while visible and offers a help link. The
 * blinking is a message loop on blinkHandler, started in onStart and fully cancelled in onStop.
 */
package com.melsazo.hereone.onboarding;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.melsazo.here.annotation.ContentView;
import com.melsazo.here.model.impl.AppConfigImpl;
import com.melsazo.hereone.Navigation;
import com.melsazo.hereone.R;
import com.melsazo.hereone.infra.BaseDialogFragment;

@ContentView(R.layout.fragment_case_is_blinking)
public class CaseIsBlinkingFragment extends BaseDialogFragment {

  @BindView(R.id.toolbar) Toolbar mToolbar;
  @BindView(R.id.led_view) ImageView mLedView;

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Full-screen theme with a fade animation in place of the default dialog frame.
    setStyle(STYLE_NORMAL, R.style.AppTheme_Fullscreen_FadeAnim);
  }

  @Override
  public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Dismissing with state loss allowed avoids an exception if the back arrow is tapped after
        // state is saved.
        dismissAllowingStateLoss();
      }
    });
  }

  @Override
  public void onStart() {
    super.onStart();
    // Starts with the visible phase. Each message schedules the other, so one message keeps the
    // loop going, giving one on-off cycle every 500 ms.
    blinkHandler.sendEmptyMessage(1);
  }

  @Override
  public void onStop() {
    super.onStop();
    // Removing all pending messages breaks the loop, so no view update runs while stopped; onStart
    // restarts it.
    blinkHandler.removeCallbacksAndMessages(null);
  }

  @OnClick(R.id.extra_text)
  public void onClickExtraText() {
    Navigation.openAppConfigUrl(getActivity(), AppConfigImpl.UrlType.Help);
  }

  // Toggles the LED image between visible (1) and invisible (2) every 250 ms.
  private Handler blinkHandler = new Handler() {
    @Override
    public void handleMessage(Message msg) {
      switch (msg.what) {
        case 1: {
          mLedView.setVisibility(View.VISIBLE);
          sendEmptyMessageDelayed(2, 250);
          break;
        }

        case 2: {
          mLedView.setVisibility(View.INVISIBLE);
          sendEmptyMessageDelayed(1, 250);
          break;
        }
      }
    }
  };
}
