/*
 * Supplies grid rows for a list of filters. Each row shows the filter's name and summary, and an
 * icon styled by whether the listener reports the filter as active. The adapter keeps the caller's
 * list by reference, so changes to it appear after a notify call. Row taps go to the same
 * listener, which holds all toggling logic.
 */
package com.melsazo.hereone.filters;

import android.content.res.ColorStateList;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melsazo.here.model.impl.FilterImpl;
import com.melsazo.hereone.R;

import java.util.List;

class FiltersAdapter extends RecyclerView.Adapter{

    /**
     * The very list object the caller passed, not a copy.
     */
    private List<FilterImpl> filters;

    private FilterActionListener listener;

    FiltersAdapter(List<FilterImpl> filters, FilterActionListener listener) {
        this.filters = filters;
        this.listener = listener;
        // Because ids equal positions (see getItemId), a row's id changes whenever its position
        // does.
        setHasStableIds(true);
    }

    @Override
    public FiltersItemViewHolder onCreateViewHolder(ViewGroup parent, int viewtype) {
        return createItemViewHolder(parent, viewtype);
    }

    public FiltersItemViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false, because the RecyclerView attaches the row itself.
        View listItem = LayoutInflater.from(parent.getContext()).inflate(R.layout.filter_item, parent, false);
        return new FiltersItemViewHolder(listItem);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Only one view type exists, so every holder made by this adapter passes the cast.
        bindItemViewHolder((FiltersAdapter.FiltersItemViewHolder) holder, position);
    }

    public void bindItemViewHolder(FiltersAdapter.FiltersItemViewHolder holder, int position) {
        holder.bindFilter(filters.get(position));
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        return filters.size();
    }

    class FiltersItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.filter_icon)
        ImageView filterIcon;

        @BindView(R.id.filter_name)
        TextView filterName;

        @BindView(R.id.filter_description)
        TextView filterDescription;

        @BindView(R.id.filter_item_root)
        ViewGroup filterItemRoot;

        @BindColor(R.color.H1Orange)
        int hereOrange;

        @BindColor(R.color.H1UIGray3)
        int gray3;



        FiltersItemViewHolder(View v) {
            super(v);
            // Fills the annotated views and colors below through the generated binding for this
            // holder.
            ButterKnife.bind(this, v);
        }

        void bindFilter(FilterImpl filter) {

            filterName.setText(filter.getLocalizedName());
            filterDescription.setText(filter.getSummary());
            // The active state is asked for on every bind rather than stored, so rebinding after a
            // filter change is enough to restyle the row.
            if(listener.isFilterActive(filter)) {
                filterIcon.setImageResource(R.drawable.filter_active);
                filterIcon.setImageTintList(ColorStateList.valueOf(hereOrange));
                // Raised by the size_2x dimension when active and set to 0 otherwise. Both
                // branches set icon, tint and elevation, so a recycled row keeps no stale style.
                filterItemRoot.setElevation(filterItemRoot.getContext()
                        .getResources().getDimension(R.dimen.size_2x));
            } else {
                // The filter supplies its own image from the filters group, with filters_default
                // as the fallback.
                int filterImageResourceId = filter.resolveImageResourceId("filters", R.drawable.filters_default);
                filterIcon.setImageResource(filterImageResourceId);
                filterIcon.setImageTintList(ColorStateList.valueOf(gray3));
                filterItemRoot.setElevation(0);
            }
        }

        @OnClick(R.id.filter_item_root)
        public void OnClickFilter() {
            int position = this.getAdapterPosition();
            // NO_POSITION means the holder was removed or not yet laid out after a data change.
            // Such taps are dropped instead of indexing the list with -1.
            if (position != RecyclerView.NO_POSITION) {
                listener.onFilterClicked(filters.get(position));
            }
        }
    }

    /**
     * Implemented by the host, which decides active state and what a tap does; the adapter only
     * displays and forwards.
     */
    interface FilterActionListener {
        boolean isFilterActive(FilterImpl filter);

        void onFilterClicked(FilterImpl filter);
    }
}
