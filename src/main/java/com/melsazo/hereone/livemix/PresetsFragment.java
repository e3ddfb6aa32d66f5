/*
 * Shows the current device's supported filters as a list of presets and applies the one the user
 * taps. The list is rebuilt in onStart from getUsableOrDemoDevice. Each tap goes through
 * itemHandler to applyPreset. Both a tap and the toolbar's back arrow pop this fragment off the
 * back stack.
 */
package com.melsazo.hereone.livemix;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.BindView;

import com.melsazo.here.annotation.ContentView;
import com.melsazo.here.model.impl.FilterImpl;
import com.melsazo.here.model.interfaces.DeviceUtils;
import com.melsazo.hereone.R;
import com.melsazo.hereone.infra.BaseDialogFragment;

@ContentView(R.layout.fragment_presets)
public class PresetsFragment extends BaseDialogFragment {

  @BindView(R.id.presets_toolbar) Toolbar mToolbar;
  @BindView(R.id.presets_list) RecyclerView mPresetsList;

  PresetsAdapter adapter;
  /**
   * Forwards adapter taps to applyPreset; it is held as a field so every adapter built in onStart
   * shares the same handler.
   */
  PresetsAdapter.PresetItemHandler itemHandler = new PresetsAdapter.PresetItemHandler() {
    @Override
    public void onPresetClick(FilterImpl filter) {
      applyPreset(filter);
    }
  };

  public static PresetsFragment newInstance() {
    return new PresetsFragment();
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        getFragmentManager().popBackStack();
      }
    });
  }

  @Override
  public void onStart() {
    super.onStart();
    // Rebuilt on each start so the list reflects whichever device the model returns at that
    // moment.
    adapter = new PresetsAdapter(
        getAppModel().getUsableOrDemoDevice().getSupportedFilters(),
        itemHandler);
    mPresetsList.setAdapter(adapter);
  }

  private void applyPreset(FilterImpl filter) {
    // Presets are filters in the model, so they are applied as filters.
    DeviceUtils.applyFilter(getAppModel().getUsableOrDemoDevice(), filter, null);
    getFragmentManager().popBackStack();
  }
}
