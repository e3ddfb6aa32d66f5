/*
 * Builds its list once in the constructor, keeping only the visible presets of category 1, and
 * shows each kept preset's localized name in a stock one-line row. A tap on a row passes that
 * preset to the handler. items is a separate list, so later changes to the list passed in are not
 * shown.
 */
package com.melsazo.hereone.livemix;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melsazo.here.model.impl.FilterImpl;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the visible presets (the filters of the live mix category, 1), one name a row; a tap
 * hands the preset to the handler.
 */
public class PresetsAdapter extends RecyclerView.Adapter<PresetsAdapter.PresetItemViewHolder> {

    public interface PresetItemHandler {
        void onPresetClick(FilterImpl filter);
    }

    List<FilterImpl> items = new ArrayList<>();
    PresetItemHandler handler;

    public PresetsAdapter(List<FilterImpl> presets, PresetItemHandler handler) {
        for (FilterImpl preset : presets) {
            // Both tests must pass: a visible preset of category 2 is left out, as is a hidden one
            // of category 1, and the kept presets stay in their incoming order.
            if (preset.isVisible() && preset.getCategoryId() == 1) {
                items.add(preset);
            }
        }
        this.handler = handler;
    }

    @Override
    public PresetItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(android.R.layout.simple_list_item_1, parent, false);
        return new PresetItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(PresetItemViewHolder holder, int position) {
        // final so the click listener captures the preset of this bind; a recycled holder gets a
        // new listener when it is bound again.
        final FilterImpl item = items.get(position);
        holder.name.setText(item.getLocalizedName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handler.onPresetClick(item);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    class PresetItemViewHolder extends RecyclerView.ViewHolder {
        final TextView name;

        PresetItemViewHolder(View itemView) {
            super(itemView);
            // text1 is the TextView inside android.R.layout.simple_list_item_1.
            name = (TextView) itemView.findViewById(android.R.id.text1);
        }
    }
}
