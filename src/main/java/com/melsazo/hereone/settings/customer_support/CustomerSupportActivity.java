/*
 * Base screen for the support settings flow: it wires the toolbar, pushes fragments into the
 * content root, and shows the still-need-help dialog when the shared manager's timer fires. The
 * screen registers itself as the manager's callback in onResume and clears it in onPause, so a
 * timeout is delivered only to the screen that is in front.
 */
package com.melsazo.hereone.settings.customer_support;

import android.arch.lifecycle.Lifecycle;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.BindView;

import com.melsazo.hereone.NavigationHandler;
import com.melsazo.hereone.R;
import com.melsazo.hereone.infra.BaseActivity;

public abstract class CustomerSupportActivity extends BaseActivity
        implements NavigationHandler, CustomerSupportContentManager.StillNeedHelpCallback {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    @Override
    protected void onCreateEx(@Nullable Bundle savedInstanceState) {
        super.onCreateEx(savedInstanceState);

        // The toolbar's navigation icon behaves like the back key, so it pops a pushed fragment or
        // finishes the screen in the same way.
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    public void setToolbarTitle(String title) {
        mToolbar.setTitle(title);
    }

    public void setToolbarNavigationIcon(int resId) {
        mToolbar.setNavigationIcon(resId);
    }

    @Override
    protected void onResume() {
        super.onResume();
        CustomerSupportContentManager.getInstance().setStillNeedHelpCallback(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        CustomerSupportContentManager.getInstance().setStillNeedHelpCallback(null);
    }

    @Override
    public void onForwardSelected(Fragment fragment) {
        addFragment(R.id.content_root, fragment, true);
    }

    @Override
    public void onTimeout() {
        // The manager calls this from its Timer thread, so the dialog work is posted to the main
        // thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The posted runnable may run after the screen has paused. Showing a dialog
                // fragment after state is saved throws, so a late timeout is dropped here and
                // nothing reschedules it.
                if (!getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
                    return;
                }
                CustomerSupportContentManager.getInstance().showStillNeedHelpDialogFragment(CustomerSupportActivity.this);
            }
        });
    }
}
