/*
 * Hosts the settings screen. It has a toolbar titled from settings_title, whose navigation button
 * uses the base class's mFinishActivityBtnListener, and a SettingsFragment placed into
 * content_root. Other screens start it through getNavigationIntent.
 */
package com.melsazo.hereone.settings;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;

import butterknife.BindView;

import com.melsazo.here.annotation.ContentView;
import com.melsazo.hereone.R;
import com.melsazo.hereone.infra.BaseActivity;

@ContentView(R.layout.activity_toolbar_and_content)
public class SettingsActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    @Override
    protected void onCreateEx(Bundle savedInstanceState) {
        super.onCreateEx(savedInstanceState);

        mToolbar.setNavigationOnClickListener(mFinishActivityBtnListener);
        mToolbar.setTitle(R.string.settings_title);

        // replace removes any fragment already in content_root, so once committed, each onCreateEx
        // run leaves exactly one fresh SettingsFragment there.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.content_root, new SettingsFragment())
                .commit();
    }


    public static Intent getNavigationIntent(Context context) {

        return new Intent(context, SettingsActivity.class);
    }
}
