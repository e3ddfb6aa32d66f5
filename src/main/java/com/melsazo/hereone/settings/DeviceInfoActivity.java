/*
 * Hosts DeviceInfoFragment below a toolbar for the device whose id arrives in the device_id intent
 * extra. getNavigationIntent builds the launching intent with that extra set, and onCreateEx
 * passes the id on to the fragment.
 */
package com.melsazo.hereone.settings;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;

import butterknife.BindView;

import com.melsazo.here.annotation.ContentView;
import com.melsazo.hereone.R;
import com.melsazo.hereone.infra.AnalyticsScreenName;
import com.melsazo.hereone.infra.BaseActivity;

@ContentView(R.layout.activity_toolbar_and_content)
@AnalyticsScreenName("view_buds")
public class DeviceInfoActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar mToolbar;


    //region Initialization

    @Override
    protected void onCreateEx(Bundle savedInstanceState) {

        super.onCreateEx(savedInstanceState);
        setUpToolbar();

        DeviceInfoFragment fragment = DeviceInfoFragment.newInstance(getIntent().getStringExtra("device_id"));
        // The fragment is built every time but added only on a first create; after recreation the
        // framework restores the earlier fragment, and adding again would stack a second copy.
        if (savedInstanceState == null) {
            addFragment(R.id.content_root, fragment, false);
        }
    }

    //set up the toolbar's back navigation and title
    private void setUpToolbar() {
        mToolbar.setNavigationOnClickListener (mFinishActivityBtnListener);
        mToolbar.setTitle(R.string.device_info_title);
    }
    //endregion

    public static Intent getNavigationIntent(Context context, String deviceId) {
        // Callers should start this activity through this intent, as onCreateEx reads its id from
        // the device_id extra.
        Intent intent = new Intent(context, DeviceInfoActivity.class);
        intent.putExtra("device_id", deviceId);
        return intent;
    }

}
