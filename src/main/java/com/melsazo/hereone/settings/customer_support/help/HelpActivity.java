/*
 * Hosts the customer help screens and opens on HelpFragment. It keeps the toolbar title matched to
 * the fragment in content_root and starts the shared CustomerSupportContentManager's
 * still-need-help scheduling. Title updates come from two paths, fragment attachment and back
 * stack changes, so both forward navigation and going back relabel the toolbar. onDestroy calls
 * destroy on the manager, pairing with the schedule call made at creation.
 */
package com.melsazo.hereone.settings.customer_support.help;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import butterknife.BindView;

import com.melsazo.here.annotation.ContentView;
import com.melsazo.hereone.R;
import com.melsazo.hereone.settings.customer_support.CustomerSupportActivity;
import com.melsazo.hereone.settings.customer_support.CustomerSupportContentManager;
import com.melsazo.hereone.settings.customer_support.bluetooth_connectivity.BluetoothFragment;
import com.melsazo.hereone.settings.customer_support.charging.ChargingFragment;
import com.melsazo.hereone.settings.customer_support.touch_controls.TouchControlsFragment;

@ContentView(R.layout.activity_customer_help)
public class HelpActivity extends CustomerSupportActivity {

    @BindView(R.id.fab_chat)
    FloatingActionButton fabChat;

    public static Intent getNavigationIntent(Context context) {
        Intent intent = new Intent(context, HelpActivity.class);

        return intent;
    }

    @Override
    protected boolean hasCustomerSupportFlowDialog() {
        return false;
    }

    @Override
    protected void onCreateEx(Bundle savedInstanceState) {
        super.onCreateEx(savedInstanceState);

        // Only on a first start: after recreation the fragment manager restores the existing
        // fragment, and adding another would put a second HelpFragment in content_root.
        if (savedInstanceState == null) {
            addFragment(R.id.content_root, HelpFragment.newInstance(), false);
        }

        // Runs on every creation, recreation included, unlike the fragment add above.
        CustomerSupportContentManager.getInstance().scheduleStillNeedHelp();

        // Popping the back stack shows an earlier fragment again without reattaching it, so
        // onAttachFragment alone would leave the popped screen's title on the toolbar.
        getSupportFragmentManager().addOnBackStackChangedListener(
                new FragmentManager.OnBackStackChangedListener() {
                    @Override
                    public void onBackStackChanged() {
                        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.content_root);
                        updateToolbarTitle(fragment);
                    }
                });
    }

    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);

        updateToolbarTitle(fragment);
    }

    /**
     * A fragment of any other type, or a null one from findFragmentById, matches no branch and
     * leaves the current title unchanged.
     */
    private void updateToolbarTitle(Fragment fragment) {
        if (fragment instanceof HelpFragment) {
            setToolbarTitle(getString(R.string.settings_help));
        } else if (fragment instanceof BluetoothFragment) {
            setToolbarTitle(getString(R.string.help_ab_bluetooth));
        } else if (fragment instanceof TouchControlsFragment) {
            setToolbarTitle(getString(R.string.help_ab_touch_controls));
        } else if (fragment instanceof ChargingFragment) {
            setToolbarTitle(getString(R.string.help_ab_charging));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        CustomerSupportContentManager.getInstance().destroy();
    }
}
