/*
 * Hosts LPStatusFragment under a toolbar. It handles the fragment's remeasure request by switching
 * the profile off on the buds and opening CreateLPActivity. It closes itself when the base
 * activity's BLE-precondition or bud-connection hooks fire, after enableBudsConnectivityChecks
 * turns those checks on.
 */
package com.melsazo.hereone.listeningprofile;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;

import butterknife.BindView;

import com.melsazo.here.annotation.ContentView;
import com.melsazo.here.model.interfaces.DeviceUtils;
import com.melsazo.hereone.R;
import com.melsazo.hereone.infra.BaseActivity;

@ContentView(R.layout.activity_toolbar_and_content)
public class LPStatusActivity extends BaseActivity implements LPStatusFragment.LPStatusCallback {
    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    public static Intent getNavigationIntent(Context context) {
        return new Intent(context, LPStatusActivity.class);
    }

    @Override
    protected void onCreateEx(Bundle savedInstanceState) {
        super.onCreateEx(savedInstanceState);
        setUpToolbar();
        enableBudsConnectivityChecks();
        // Adds the fragment only on first creation. After a configuration change the fragment
        // manager restores the existing fragment, and adding it again would stack a duplicate.
        if (savedInstanceState == null) {
            addFragment(R.id.content_root, new LPStatusFragment(), false);
        }
    }

    private void setUpToolbar() {
        mToolbar.setNavigationOnClickListener(mFinishActivityBtnListener);
        mToolbar.setTitle(R.string.user_profile_lp);
    }

    @Override
    public void onRemeasure() {
        // An enabled profile is marked off and all-zero gains are sent to both buds before the
        // create screen opens. A profile that is already off is left as it is.
        if (LPManager.getInstance().isLPEnabled()) {
            LPManager.getInstance().disableLP();
            DeviceUtils.applyContextualFilter(mAppModel.getUsableOrDemoDevice(), LPManager.getInstance().getGainsForBothBuds(false));
        }
        startActivity(CreateLPActivity.getNavigationIntent(this, false));
        overridePendingTransition(R.anim.slide_in_left, android.R.anim.fade_out);
    }

    @Override
    protected void onBlePreconditionUnsatisfied(BLEPrecondition unsatisfiedBLEPrecondition) {
        finish();
    }

    @Override
    protected void onBudsNotConnected() {
        finish();
    }
}
