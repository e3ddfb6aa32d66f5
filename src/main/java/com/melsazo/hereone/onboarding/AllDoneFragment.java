/*
 * Final onboarding dialog. Its finish button posts a push-permission analytics event on the bus,
 * then tells the host activity, which must implement AllDoneCallback, that onboarding is done.
 */
package com.melsazo.hereone.onboarding;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;

import butterknife.OnClick;

import com.melsazo.here.annotation.ContentView;
import com.melsazo.hereone.R;
import com.melsazo.hereone.analytics.contexts.AnalyticsPermissionContextFactory;
import com.melsazo.hereone.events.PushPermissionChangedEvent;
import com.melsazo.hereone.infra.BaseDialogFragment;

import java.util.Map;

@ContentView(R.layout.fragment_all_done)
public class AllDoneFragment extends BaseDialogFragment {

  private AllDoneCallback callback;

  public static AllDoneFragment newInstance() {
    return new AllDoneFragment();
  }

  public interface AllDoneCallback {
    public void onAllDone();
  }

  public AllDoneFragment() {

  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    try {
      // The host is taken as the callback here. A host that does not implement AllDoneCallback
      // fails at attach time with a message naming it, rather than later at the finish tap.
      callback = (AllDoneCallback) context;
    } catch (ClassCastException e) {
      throw new ClassCastException(context.toString()
          + " must implement AllDoneCallback");
    }
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // 0 is DialogFragment.STYLE_NORMAL, so the dialog keeps its normal frame but uses the
    // AppThemeDialog theme.
    setStyle(0, R.style.AppThemeDialog);
  }

  @OnClick(R.id.finish_btn)
  public void onClickFinish() {
    Map<String, String> contextMap = AnalyticsPermissionContextFactory.getPushPermissionContext(true);
    mBus.post(new PushPermissionChangedEvent(contextMap));
    callback.onAllDone();
  }
}
