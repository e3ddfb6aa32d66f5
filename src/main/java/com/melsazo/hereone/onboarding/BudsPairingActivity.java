/*
 * Hosts the earbud pairing step of onboarding. It shows PairBudsFragment, sets the setup progress
 * bar and turns on the base activity's BLE precondition checks. An unmet precondition arrives in
 * onBlePreconditionUnsatisfied, which shows the matching dialog and dismisses the others that no
 * longer apply; when all are met, every dialog is dismissed. Pairing completion moves onboarding
 * to the post-pairing stage and replaces this activity with PostPairSetupActivity.
 */
package com.melsazo.hereone.onboarding;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.melsazo.here.annotation.ContentView;
import com.melsazo.hereone.R;
import com.melsazo.hereone.infra.BaseActivity;

@ContentView(R.layout.activity_buds_setup)
public class BudsPairingActivity extends BaseActivity
    implements
    LocPermissionReqFragment.LocPermissionReqCallback,
    PairBudsFragment.PairBudsCallback {

  @BindView(R.id.setup_progress) ProgressBar mProgressBar;

  /**
   * The three dialogs are created once per activity instance and reused, so isAdded and getDialog
   * can tell whether each is already up.
   */
  LocPermissionReqFragment locPermissionFragment = LocPermissionReqFragment.newInstance(true);
  LocSettingsReqFragment locSettingsFragment = LocSettingsReqFragment.newInstance();
  TurnOnBluetoothFragment bluetoothFragment = TurnOnBluetoothFragment.newInstance();

  @Override
  protected void onCreateEx(@Nullable Bundle savedInstanceState) {
    super.onCreateEx(savedInstanceState);

    setSetupProgress(OnboardingManager.TutorialStep.PairBuds.value);
    // After recreation the fragment manager restores PairBudsFragment itself, so adding it again
    // would stack a duplicate.
    if (savedInstanceState == null) {
      addFragment(R.id.fragment_root, new PairBudsFragment(), false);
    }

    enableBlePreconditionChecks();
  }

  @Override
  protected void onBlePreconditionUnsatisfied(BaseActivity.BLEPrecondition precondition) {
    switch (precondition) {

      case LocationPermission:
        // Shown only when not already on screen, so repeated reports of the same unmet condition
        // do not open a second copy.
        if (locPermissionFragment.getDialog() == null || !locPermissionFragment.getDialog().isShowing()) {
          locPermissionFragment.show(getSupportFragmentManager(), null);
        }

        // Only the dialog for the reported condition stays. A LocationPermission report closes the
        // settings and Bluetooth dialogs, a LocationSettings report closes only the Bluetooth one,
        // and a BluetoothSettings report closes none.
        if (locSettingsFragment.isAdded()) {
          locSettingsFragment.dismissAllowingStateLoss();
        }

        if (bluetoothFragment.isAdded()) {
          bluetoothFragment.dismissAllowingStateLoss();
        }
        break;

      case LocationSettings:
        if (locSettingsFragment.getDialog() == null || !locSettingsFragment.getDialog().isShowing()) {
          locSettingsFragment.show(getSupportFragmentManager(), null);
        }

        if (bluetoothFragment.isAdded()) {
          bluetoothFragment.dismissAllowingStateLoss();
        }
        break;

      case BluetoothSettings:
        if (bluetoothFragment.getDialog() == null || !bluetoothFragment.getDialog().isShowing()) {
          bluetoothFragment.show(getSupportFragmentManager(), null);
        }
        break;
    }
  }

  @Override
  protected void onBlePreconditionSatisfied() {
    dismissPreconditionDialogs();
  }

  private void dismissPreconditionDialogs() {
    if (locPermissionFragment.isAdded()) {
      locPermissionFragment.dismissAllowingStateLoss();
    }

    if (locSettingsFragment.isAdded()) {
      locSettingsFragment.dismissAllowingStateLoss();
    }

    if (bluetoothFragment.isAdded()) {
      bluetoothFragment.dismissAllowingStateLoss();
    }
  }

  private void setSetupProgress(int progress) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
      // Animated progress needs API 24 (N); older versions set the value directly.
      mProgressBar.setProgress(progress, true);
    } else {
      mProgressBar.setProgress(progress);
    }
  }

  public static Intent getNavigationIntent(Context context) {
    Intent intent = new Intent(context, BudsPairingActivity.class);
    return intent;
  }

  @Override
  public void onLocPermissionGranted() {
    checkBLEPreConditions();
  }

  @Override
  public void onPairingComplete() {
    OnboardingManager.getInstance().setCurrentStage(OnboardingManager.OnboardingStage.PostPairing);
    startActivity(PostPairSetupActivity.getNavigationIntent(this));
    overridePendingTransition(R.anim.slide_in_left, android.R.anim.fade_out);
    // Finishing removes this activity from the back stack, so pressing back on the next screen
    // does not return to pairing.
    finish();
  }
}
