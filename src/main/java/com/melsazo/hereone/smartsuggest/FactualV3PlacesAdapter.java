/*
 * Lists places in a RecyclerView and reports the tapped one to a listener. The adapter inflates
 * one row layout per holder and fills name and distance from the list by position. Each holder
 * binds its views on creation, finds its current adapter position on tap and passes the matching
 * place to the listener. The list given to the constructor is stored as the same reference, so
 * later changes to it show up here.
 */
package com.melsazo.hereone.smartsuggest;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melsazo.hereone.R;
import com.melsazo.hereone.smartsuggest.model.FactualV3Place;

import java.util.List;

final class FactualV3PlacesAdapter extends RecyclerView.Adapter {
    private List<FactualV3Place> places;
    private PlaceSelectListener listener;

    FactualV3PlacesAdapter(List<FactualV3Place> places, PlaceSelectListener listener) {
        this.places = places;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createPlaceViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Only one row type exists, so every holder is a PlaceVH.
        bindPlaceViewHolder((PlaceVH)holder, position);
    }

    @Override
    public int getItemCount() {
        // A null list shows as empty instead of failing.
        return places == null ? 0 : places.size();
    }

    public PlaceVH createPlaceViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_place_item, parent, false);
        return new PlaceVH(v);
    }

    public void bindPlaceViewHolder(PlaceVH viewHolder, int position) {
        FactualV3Place place = places.get(position);
        viewHolder.placeName.setText(place.getName());
        // intValue drops the fraction, so a distance of 152.8 shows as "152 meters".
        viewHolder.placeDistance.setText(place.get$distance().intValue() + " meters");
    }

    /**
     * Inner rather than static so taps can reach the adapter's places and listener.
     */
    class PlaceVH extends RecyclerView.ViewHolder {
        @BindView(R.id.root)
        ViewGroup root;
        @BindView(R.id.name)
        TextView placeName;
        @BindView(R.id.distance)
        TextView placeDistance;

        PlaceVH(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R.id.root)
        public void OnSelectPlace(){
            int position = getAdapterPosition();
            // NO_POSITION comes back while the row is being removed or the data awaits a new
            // layout; such taps are ignored.
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            listener.onPlaceSelected(places.get(position));
        }
    }

    interface PlaceSelectListener {
        void onPlaceSelected(FactualV3Place place);
    }
}
