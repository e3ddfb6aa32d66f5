/*
 * Runs the pairing flow as a sequence of fragments placed in content_root, starting with
 * ClearBTSettingsFragment and advancing as each fragment reports through its callback. Forward
 * from ClearBTSettings or ResetBuds leads to RemoveBuds; RemoveBuds' continue leads to PairBuds,
 * while its not-flashing link leads to ResetBuds. Pairing completion shows BTCConnect, whose
 * completion finishes the activity. The restarted flag keeps onStart from adding the first step
 * more than once.
 */
package com.melsazo.hereone.settings;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.BindView;

import com.melsazo.here.annotation.ContentView;
import com.melsazo.hereone.NavigationHandler;
import com.melsazo.hereone.R;
import com.melsazo.hereone.infra.AnalyticsScreenName;
import com.melsazo.hereone.infra.BaseActivity;
import com.melsazo.hereone.onboarding.BTCConnectFragment;
import com.melsazo.hereone.onboarding.PairBudsFragment;

@ContentView(R.layout.activity_toolbar_and_content)
@AnalyticsScreenName("pair_new_buds")
public class PairBudsActivity extends BaseActivity implements NavigationHandler,
        BTCConnectFragment.BTCConnectCallback,
        PairBudsFragment.PairBudsCallback,
        RemoveBudsFragment.RemoveBudsCallback {

    /**
     * Read only by onStart.
     */
    private boolean restarted = false;

    View.OnClickListener navigationClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Clears activities above an existing MyBudsActivity and returns to it, then finishes
            // this one with a slide-out transition.
            Intent intent = MyBudsActivity.getNavigationIntent(PairBudsActivity.this);

            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

            startActivity(intent);
            overridePendingTransition(android.R.anim.fade_in, R.anim.slide_out_right);

            finish();
        }
    };

    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    @Override
    protected void onCreateEx(@Nullable Bundle savedInstanceState) {
        super.onCreateEx(savedInstanceState);
        mToolbar.setTitle(R.string.pair_buds);
        mToolbar.setNavigationOnClickListener(navigationClickListener);
        // false on a fresh creation, true when recreated from saved state whose steps are restored.
        // onRestart sets it true before every later start, so those starts keep
        // the current step instead of adding ClearBTSettings again.
        restarted = savedInstanceState != null;
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        restarted = true;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Only the first start after a fresh creation adds the opening step.
        if (!restarted)
            addFragment(R.id.content_root, new ClearBTSettingsFragment(), false);
    }

    @Override
    public void onForwardSelected(Fragment fragment) {
        // Both steps lead to RemoveBuds; forward events from any other fragment are ignored.
        if (fragment instanceof ClearBTSettingsFragment) {
            addFragment(R.id.content_root, RemoveBudsFragment.newInstance(), false);
        } else if (fragment instanceof ResetBudsFragment) {
            addFragment(R.id.content_root, RemoveBudsFragment.newInstance(), false);
        }
    }

    @Override
    public void onContinueSelected() {
        addFragment(R.id.content_root, PairBudsFragment.newInstance(), false);
    }

    @Override
    public void onBudsNotFlashingSelected() {
        // ResetBuds forwards back to RemoveBuds, so the user can loop through the reset step until
        // choosing continue.
        addFragment(R.id.content_root, new ResetBudsFragment(), false);
    }

    @Override
    public void onPairingComplete() {
        addFragment(R.id.content_root, BTCConnectFragment.newInstance(), false);
    }

    @Override
    public void onBTCConnectionComplete() {
        // Finishing returns to the launching screen, e.g. MyBudsActivity, whose onStart reloads
        // the device list.
        finish();
    }

    public static Intent getNavigationIntent(Context context) {
        return new Intent(context, PairBudsActivity.class);
    }
}
