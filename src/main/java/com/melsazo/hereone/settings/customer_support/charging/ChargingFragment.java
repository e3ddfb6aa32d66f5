/*
 * Shows the charging help screen and opens one of two URLs from the app configuration, case
 * battery level or charging indicator, when the matching text view is tapped.
 */
package com.melsazo.hereone.settings.customer_support.charging;

import butterknife.OnClick;

import com.melsazo.here.annotation.ContentView;
import com.melsazo.here.model.impl.AppConfigImpl;
import com.melsazo.hereone.Navigation;
import com.melsazo.hereone.R;
import com.melsazo.hereone.infra.BaseFragment;

@ContentView(R.layout.fragment_charging)
public class ChargingFragment extends BaseFragment {

  public static final ChargingFragment newInstance() {
    return new ChargingFragment();
  }

  @OnClick(R.id.text_view_lm_case_battery_level)
  public void onClickLMCaseBatteryLevel() {
    // getActivity() supplies the context, so the handler only works while the fragment is attached
    // to an activity.
    Navigation.openAppConfigUrl(getActivity(), AppConfigImpl.UrlType.CaseBatteryLevel);
  }

  @OnClick(R.id.text_view_lm_charging_indicator)
  public void onClickLMChargingIndicator() {
    Navigation.openAppConfigUrl(getActivity(), AppConfigImpl.UrlType.ChargingIndicator);
  }
}
