/*
 * Shows up to three suggestions in a RecyclerView, followed by one fixed row that opens more
 * options. The constructor filters and ranks the incoming suggestions once, and that list then
 * drives the row count, the view types, the binding and the click handlers. The two holder classes
 * read the adapter's suggestions, filters and listener directly. Volume suggestions show their dB
 * value as text and react to text clicks, while filter suggestions show an icon and react to image
 * clicks.
 */
package com.melsazo.hereone.smartsuggest;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melsazo.here.Log;
import com.melsazo.here.model.impl.FilterImpl;
import com.melsazo.here.model.interfaces.IDevice;
import com.melsazo.hereone.HereOneApp;
import com.melsazo.hereone.R;
import com.melsazo.hereone.Utils;
import com.melsazo.hereone.timbre.suggestions.ApplyFilterSuggestion;
import com.melsazo.hereone.timbre.suggestions.ChangeVolumeSuggestion;
import com.melsazo.hereone.timbre.suggestions.Suggestion;
import com.melsazo.hereone.timbre.suggestions.Suggestions;
import com.google.common.collect.Lists;

import java.util.List;

/**
 * Adapter for presenting suggestions.
 * <p/>
 * It has only two types of views:
 * Suggestion item {@link SuggestionVH} and more item {@link MoreItemVH}.
 */
class SuggestionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final String TAG = SuggestionAdapter.class.getSimpleName();
    /**
     * The ranked and capped list. Index i here is adapter position i, and position
     * suggestions.size() is the more row.
     */
    private List<Suggestion> suggestions = Lists.newArrayList();
    /**
     * Lookup table that turns an ApplyFilterSuggestion id into a FilterImpl, both when binding and
     * on click.
     */
    private List<FilterImpl> filters;
    private SuggestionListener listener;

    interface SuggestionListener {
        void onMoreClicked();

        void onVolumeSelected(int selectedVolume, int position);

        void onFilterSelected(FilterImpl selectedFilter, int position);

        boolean isFilterApplied(FilterImpl filter);

        int getCurrentVolume();
    }

    /**
     * Keeps only volume suggestions and those filter suggestions whose id resolves in filters; any
     * other Suggestion subtype is dropped. The survivors are ranked by Suggestions.orderByStrength
     * and cut to getMaxSuggestions(). For example, two volume suggestions plus three filter
     * suggestions with one unknown id leave four, which are ranked and trimmed to the strongest
     * three.
     */
    SuggestionAdapter(List<Suggestion> suggestions, SuggestionListener listener,
                      List<FilterImpl> filters) {

        for (Suggestion suggestion : suggestions) {
            if (suggestion instanceof ChangeVolumeSuggestion) {
                this.suggestions.add(suggestion);
            } else if (suggestion instanceof ApplyFilterSuggestion) {
                ApplyFilterSuggestion applyFilterSuggestion = (ApplyFilterSuggestion) suggestion;
                FilterImpl filter = Utils.findFilter(applyFilterSuggestion.getId(), filters);
                if (filter != null) {
                    this.suggestions.add(suggestion);
                }
            }
        }
        this.suggestions = Suggestions.orderByStrength(this.suggestions);
        if (this.suggestions.size() > getMaxSuggestions()) {
            this.suggestions = this.suggestions.subList(0, getMaxSuggestions());
        }
        this.listener = listener;
        this.filters = filters;
    }

    @Override
    public int getItemCount() {
        // One extra row for the more item, so an empty suggestion list still shows one row.
        return suggestions.size() + 1;
    }

    /**
     * Suggestion rows use the superclass's default view type 0, so the two types never collide.
     */
    private static final int VIEW_TYPE_MORE = 1;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder vh;
        if (viewType == VIEW_TYPE_MORE) {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.layout_suggest_more, parent, false);
            vh = new MoreItemVH(v);
        } else {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.layout_suggest_item, parent, false);
            vh = new SuggestionVH(v);
        }
        return vh;
    }

    @Override
    public int getItemViewType(int position) {
        // The position equal to suggestions.size() is the more row; with three suggestions that is
        // position 3.
        if (position == suggestions.size()) {
            return VIEW_TYPE_MORE;
        }
        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Nothing to bind for the more item
        if (position == suggestions.size()) {
            return;
        }

        final Suggestion suggestion = suggestions.get(position);

        SuggestionVH vh = (SuggestionVH) holder;
        if (suggestion instanceof ChangeVolumeSuggestion) {
            vh.setSuggestionName(R.string.smart_suggest_change_volume);
            vh.showText(Integer.toString(((ChangeVolumeSuggestion) suggestion).getDb()));
            vh.setSelected(listener.getCurrentVolume()
                    == ((ChangeVolumeSuggestion) suggestion).getDb());
        } else if (suggestion instanceof ApplyFilterSuggestion) {
            ApplyFilterSuggestion applyFilterSuggestion = (ApplyFilterSuggestion) suggestion;
            // The constructor kept only filter suggestions whose id resolved in this same list,
            // which is why the result is used without a null check.
            final FilterImpl filter = Utils.findFilter(applyFilterSuggestion.getId(), filters);
            vh.setSuggestionName(filter.getInternalName());
            vh.showImage(filter.resolveImageResourceId("filters",
                    R.drawable.filter_icon_restaurant));
            vh.setSelected(listener.isFilterApplied(filter));
        }
    }

    /**
     * Returns the position of the first suggestion that isActiveAt reports as active, or -1 when
     * none is. The more row is never checked.
     */
    public int findFirstActiveIndex() {
        for (int i = 0; i < suggestions.size(); i++) {
            if (isActiveAt(i)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Unlike onBindViewHolder, which asks the listener, this compares the suggestion with the
     * device the app currently exposes. A filter suggestion is active when its id equals any
     * active filter id, and a volume suggestion when its dB equals the device volume exactly.
     * Indexes at or past suggestions.size(), including the more row, are logged and return false.
     */
    public boolean isActiveAt(int index) {
        if (index >= suggestions.size()) {
            Log.d(TAG, " couldn't find filter at index <" + index + ">");
            return false;
        }

        Suggestion suggestion = suggestions.get(index);
        IDevice device = HereOneApp.getInstance().getModelComponent().getAppModel()
                .getUsableOrDemoDevice();

        if (suggestion instanceof ApplyFilterSuggestion) {
            ApplyFilterSuggestion applyFilterSuggestion = (ApplyFilterSuggestion) suggestion;
            for (FilterImpl deviceFilter : device.getActiveFilters()) {
                if (deviceFilter.getFilterId().equals(applyFilterSuggestion.getId())) {
                    return true;
                }
            }
        } else if (suggestion instanceof ChangeVolumeSuggestion) {
            ChangeVolumeSuggestion changeVolumeSuggestion = (ChangeVolumeSuggestion) suggestion;
            if (changeVolumeSuggestion.getDb() == device.getVolume()) {
                return true;
            }
        }
        return false;
    }

    public int getMaxSuggestions() {
        return 3;
    }

    /**
     * Holder for one suggestion row; as an inner class it reads the adapter's suggestions, filters
     * and listener.
     */
    class SuggestionVH extends RecyclerView.ViewHolder {
        @BindView(R.id.name)
        TextView suggestionName;
        @BindView(R.id.image)
        ImageView suggestionImage;
        @BindView(R.id.text)
        TextView suggestionText;
        @BindView(R.id.root)
        ViewGroup root;

        SuggestionVH(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }

        /**
         * showImage and showText exclude each other: each makes its own view visible and sets the
         * other to GONE, so a recycled holder never shows both.
         */
        void showImage(int imageResId) {
            suggestionImage.setImageResource(imageResId);
            suggestionImage.setVisibility(View.VISIBLE);
            suggestionText.setVisibility(View.GONE);
        }

        void showText(String text) {
            suggestionText.setText(text);
            suggestionText.setVisibility(View.VISIBLE);
            suggestionImage.setVisibility(View.GONE);
        }

        void setSuggestionName(String name) {
            suggestionName.setText(name);
        }

        void setSuggestionName(int name) {
            suggestionName.setText(name);
        }

        void setSelected(boolean isSelected) {
            root.setSelected(isSelected);
        }

        /**
         * Image clicks act only for filter suggestions and pass the resolved filter and the
         * current position to the listener.
         */
        @OnClick(R.id.image)
        public void OnSelectSuggestItem() {
            // NO_POSITION means the holder is no longer tied to a data item, for example while it
            // is being removed, so the click is dropped instead of indexing the list with -1.
            if (this.getAdapterPosition() == RecyclerView.NO_POSITION) {
                return;
            }
            Suggestion suggestion = suggestions.get(this.getAdapterPosition());
            if (suggestion instanceof ApplyFilterSuggestion) {
                FilterImpl selectedFilter = Utils.findFilter(
                        ((ApplyFilterSuggestion) suggestion).getId(), filters);
                listener.onFilterSelected(selectedFilter, this.getAdapterPosition());
            }
        }

        /**
         * Text clicks act only for volume suggestions and pass the suggested dB and the current
         * position to the listener.
         */
        @OnClick(R.id.text)
        public void onSelectSuggestionText() {
            if (this.getAdapterPosition() == RecyclerView.NO_POSITION) {
                return;
            }
            Suggestion suggestion = suggestions.get(this.getAdapterPosition());
            if (suggestion instanceof ChangeVolumeSuggestion) {
                listener.onVolumeSelected(((ChangeVolumeSuggestion) suggestion).getDb(),
                        this.getAdapterPosition());
            }
        }
    }

    /**
     * Holder for the trailing more row; it binds no data and only forwards its root click.
     */
    class MoreItemVH extends RecyclerView.ViewHolder {

        MoreItemVH(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        @OnClick(R.id.root)
        public void onClickMore() {
            listener.onMoreClicked();
        }


    }
}
