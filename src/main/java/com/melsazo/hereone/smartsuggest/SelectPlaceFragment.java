/*
 * Lets the user search for a place, or jump to setting home or work, and reports the choice to the
 * hosting activity through SelectPlaceIF. Text typed in the search bar is passed as a query to a
 * PlaceLoader started in onActivityCreated. Each list the loader delivers replaces the
 * RecyclerView's adapter, whose clicks are forwarded as onSelectedPlace. The home and work buttons
 * are shown only while the search text is empty and the current place type from LocationAcquirer
 * is Unclassified. onResume refreshes them, and their labels switch between set and change
 * depending on whether a saved location exists.
 */
package com.melsazo.hereone.smartsuggest;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnEditorAction;
import butterknife.OnTextChanged;

import com.melsazo.here.annotation.ContentView;
import com.melsazo.hereone.R;
import com.melsazo.hereone.infra.BaseFragment;
import com.melsazo.hereone.onboarding.UserHelper;
import com.melsazo.hereone.smartsuggest.model.FactualV3Place;

import java.util.List;

import unnamed.LocationAcquirer;
import unnamed.PlaceLoader;
import unnamed.PlaceType;

@ContentView(R.layout.fragment_select_place)
public class SelectPlaceFragment extends BaseFragment
    implements LoaderManager.LoaderCallbacks<List<FactualV3Place>> {
  static final String TAG = SelectPlaceFragment.class.getSimpleName();
  /**
   * The hosting activity, cast in onAttach; every user choice and the close tap go to it.
   */
  private SelectPlaceIF listener;
  /**
   * Set by onCreateLoader or from initLoader's return, and receives each search query.
   */
  private PlaceLoader placesLoader;
  /**
   * Set while the place is Home or Work, and reset when it becomes Unclassified. While set,
   * clearing the search text does not bring back the home and work buttons.
   */
  private boolean placeTypeSet = false;
  @BindView(R.id.places_list) RecyclerView mPlacesList;
  @BindView(R.id.search_bar) EditText mSearchBar;
  @BindView(R.id.home) TextView mHome;
  @BindView(R.id.work) TextView mWork;

  @BindString(R.string.smart_suggest_set_home) String mSetHomeStr;
  @BindString(R.string.smart_suggest_set_work) String mSetWorkStr;
  @BindString(R.string.smart_suggest_change_home) String mChangeHomeStr;
  @BindString(R.string.smart_suggest_change_work) String mChangeWorkStr;

  public interface SelectPlaceIF {
    void onCloseSelected();
    void onHomeSelected();
    void onWorkSelected();
    void onSelectedPlace(FactualV3Place place);
  }

  public static SelectPlaceFragment newInstance() {
    return new SelectPlaceFragment();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    try {
      listener = (SelectPlaceIF) context;
    } catch (ClassCastException e) {
      throw new ClassCastException(context.toString()
          + " must implement SelectPlaceIF");
    }
  }

  @Override
  public void onActivityCreated(@Nullable Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // Loader id 0. If a loader with that id already exists, initLoader reuses it without calling
    // onCreateLoader, so placesLoader is taken from the returned loader.
    placesLoader = (PlaceLoader) getLoaderManager().initLoader(0, null, this);
  }

  @Override
  public void onStart() {
    super.onStart();
    // The keyboard is shown on start and hidden on stop, so it is up only while the fragment is
    // started.
    showSoftKeyBoard(mSearchBar);
  }

  @Override
  public void onResume() {
    super.onResume();
    // Redone on every resume, so a home or work set elsewhere is reflected when the user returns.
    updateHomeWorkViews();
  }

  @Override
  public void onStop() {
    super.onStop();
    hideSoftKeyBoard(mSearchBar);
  }

  private FactualV3PlacesAdapter.PlaceSelectListener placeClickListener = new FactualV3PlacesAdapter.PlaceSelectListener() {
    @Override
    public void onPlaceSelected(FactualV3Place selectedPlace) {
      listener.onSelectedPlace(selectedPlace);
    }
  };

  private void updateHomeWorkViews() {
    PlaceType placeType = LocationAcquirer.getState().getPlaceType();
    // Place types other than the three cases leave both the buttons and placeTypeSet as they were.
    switch (placeType) {
      case Home:
      case Work:
        mHome.setVisibility(View.GONE);
        mWork.setVisibility(View.GONE);
        placeTypeSet = true;
        break;
      case Unclassified:
        placeTypeSet = false;
        mHome.setVisibility(View.VISIBLE);
        mWork.setVisibility(View.VISIBLE);
        // The label reads "set" when no location is saved and "change" once one exists; home and
        // work are decided separately.
        if (UserHelper.getHomeLatLng() == null) {
          mHome.setText(mSetHomeStr);
        } else {
          mHome.setText(mChangeHomeStr);
        }
        if (UserHelper.getWorkLatLng() == null) {
          mWork.setText(mSetWorkStr);
        } else {
          mWork.setText(mChangeWorkStr);
        }
        break;
    }
  }

  @OnTextChanged(R.id.search_bar)
  public void onTextChanged() {
    // For example, typing "c" hides both buttons; deleting back to "" shows them again only while
    // placeTypeSet is false.
    if (mSearchBar.getText().toString().length() > 0) {
      mHome.setVisibility(View.GONE);
      mWork.setVisibility(View.GONE);
    } else if (!placeTypeSet) {
      mHome.setVisibility(View.VISIBLE);
      mWork.setVisibility(View.VISIBLE);
    }
    // placesLoader stays null until onActivityCreated, so text changed before then is not sent as
    // a query.
    if (placesLoader != null) {
      placesLoader.setQuery(mSearchBar.getText().toString());
    }
  }

  @OnEditorAction(R.id.search_bar)
  public boolean onEditorAction(int actionId) {
    switch (actionId) {
      case EditorInfo.IME_ACTION_SEARCH:
        hideSoftKeyBoard(mSearchBar);
        break;
    }
    // Returning false leaves the action unconsumed, so the editor's own handling still runs.
    return false;
  }

  @OnClick(R.id.outside_view)
  public void onClickOutsideView() {
    // A tap on outside_view is handed to the host as a close request; nothing is closed here.
    listener.onCloseSelected();
  }

  @OnClick(R.id.home)
  public void onClickHome() {
    listener.onHomeSelected();
  }

  @OnClick(R.id.work)
  public void onClickWork() {
    listener.onWorkSelected();
  }

  @Override
  public Loader<List<FactualV3Place>> onCreateLoader(int id, Bundle args) {
    // The id and args are ignored, since only loader 0 is started.
    placesLoader = new PlaceLoader(getContext());
    return placesLoader;
  }

  @Override
  public void onLoadFinished(Loader<List<FactualV3Place>> loader, List<FactualV3Place> data) {
    // A fresh adapter per result replaces the whole list rather than updating it.
    mPlacesList.setAdapter(new FactualV3PlacesAdapter(data, placeClickListener));
  }

  @Override
  public void onLoaderReset(Loader<List<FactualV3Place>> loader) {

  }
}
