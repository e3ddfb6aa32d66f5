/*
 * Shows visible effects in a RecyclerView, one row per effect with an icon text and a localized
 * name. The constructor copies only visible effects into items, so every position refers to that
 * filtered list rather than the list passed in. On each bind the handler is asked for the effect's
 * activation state and the active-effect limits, and these set the row's enabled and selected
 * flags. Taps and long taps resolve the holder's current position to an effect and pass it to the
 * handler.
 */
package com.melsazo.hereone.livemix;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.melsazo.here.model.impl.EffectImpl;
import com.melsazo.hereone.R;

import java.util.ArrayList;
import java.util.List;

public class EffectsAdapter extends RecyclerView.Adapter<EffectsAdapter.EffectsItemViewHolder> {
    /* members */
    List<EffectImpl> items = new ArrayList<>();
    /**
     * Called on every bind and every click for device state and actions, with no null check
     * anywhere in the adapter.
     */
    EffectItemHandler handler;

    /* constructor */
    public EffectsAdapter(List<EffectImpl> effects, EffectItemHandler handler) {
        // filter out hidden effects
        for (EffectImpl effect : effects) {
            // Hidden effects are dropped here, so getItemCount and positions count only visible
            // ones. For example, 5 effects with 2 hidden give 3 rows, at positions 0 to 2.
            if(effect.isVisible()) {
                items.add(effect);
            }
        }

        this.handler = handler;
    }

    @Override
    public EffectsItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.layout_effects_item, parent, false);
        return new EffectsItemViewHolder(view);
    }


    @Override
    public void onBindViewHolder(EffectsItemViewHolder holder, int position) {
        EffectImpl item = items.get(position);
        int maxActiveEffects = handler.getMaxConcurrentActivatedEffects();
        int numActiveEffects = handler.getNumActiveEffects();
        boolean isActive = handler.isEffectActivated(item);
        // A row stays tappable if its effect is active, so it can be switched off, or if the limit
        // is not yet reached. With a max of 2: when 2 effects are active, inactive rows get false
        // and the two active rows get true; when 1 is active, every row is enabled.
        boolean isEnabled = isActive || !(numActiveEffects >= maxActiveEffects);

        holder.effectsItemRoot.setEnabled(isEnabled);
        // Selected marks an active effect; it is independent of enabled, which only reflects the
        // limit.
        holder.effectsItemRoot.setSelected(isActive);
        holder.effectIcon.setText(item.getIcon());
        holder.effectName.setText(item.getLocalizedName());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        // Uses the effect's own ID rather than its position, so the ID follows the effect and not
        // the filtered index.
        return items.get(position).getEffectId();
    }

    class EffectsItemViewHolder extends RecyclerView.ViewHolder {
        /* view binding */
        @BindView(R.id.effect_icon) TextView effectIcon;
        @BindView(R.id.effect_name) TextView effectName;
        @BindView(R.id.effects_item_root) ViewGroup effectsItemRoot;

        EffectsItemViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        @OnClick(R.id.effects_item_root)
        public void OnClickEffect() {
            // getAdapterPosition returns NO_POSITION while the holder is being removed or while
            // pending data changes are not yet laid out. The click is dropped then, so items is
            // never indexed with -1.
            if (getAdapterPosition() != RecyclerView.NO_POSITION) {
                handler.onEffectClick(items.get(getAdapterPosition()));
            }
        }

        @OnLongClick(R.id.effects_item_root)
        public boolean OnLongClickEffect() {
            // Same guard as for clicks; returning false leaves the long click unconsumed so the
            // view can handle it.
            if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                return false;
            }
            return handler.onEffectLongClick(items.get(getAdapterPosition()));
        }
    }

    /* effect handler interface */
    public interface EffectItemHandler {
        void onEffectClick(EffectImpl effect);
        boolean onEffectLongClick(EffectImpl effect);
        boolean isEffectActivated(EffectImpl effect);
        int getMaxConcurrentActivatedEffects();
        int getNumActiveEffects();
    }
}
