/*
 * Mutable variant of FilterImpl that adds setters and add/remove operations on the effect and
 * child-filter sets, which are created lazily on the first add. The copy constructor goes through
 * copyFrom, which gives the copy its own effect set of new EffectImpl objects and its own
 * MutableEqualizerConfig built from the template's. The child-filter set is new but holds the same
 * FilterImpl references.
 */
package com.melsazo.here.model.impl;

import java.util.HashSet;

public class MutableFilterImpl extends FilterImpl {

    public MutableFilterImpl() {
        super();
    }

    public MutableFilterImpl(MutableFilterImpl template) {
        copyFrom(template);
    }

    /**
     * Name, type and category are assigned directly. A null equalizer config or filter set stays
     * null in the copy.
     */
    private void copyFrom(MutableFilterImpl other) {
        // Most fields are immutable already
        mName = other.mName;
        mFilterType = other.mFilterType;
        mCategoryId = other.mCategoryId;
        // The nested objects should also be mutable copies
        mEffects = new HashSet<>(other.getEffects().size());
        for (EffectImpl effect : other.getEffects()) {
            mEffects.add(new EffectImpl(effect));
        }
        mEqualizerConfig = other.getEqualizerConfig() == null ? null : new MutableEqualizerConfig(other.getEqualizerConfig());
        mFilters = other.mFilters == null ? null : new HashSet<>(other.mFilters);
    }

    public void setName(String name) {
        mName = name;
    }

    public FilterImpl.FilterType getType() {
        return mFilterType;
    }

    public void setType(FilterType type) {
        mFilterType = type;
    }

    public void setCategory(int categoryId) {
        mCategoryId = categoryId;
    }

    public void addEffect(EffectImpl effect) {
        if (mEffects == null) {
            mEffects = new HashSet<>();
        }

        mEffects.add(effect);
    }

    public void removeEffect(EffectImpl effect) {
        if (mEffects != null) {
            for (EffectImpl tEffect : mEffects) {
                if (tEffect.equals(effect)) {
                    mEffects.remove(tEffect);
                    // The loop must end right after the removal, because advancing the HashSet
                    // iterator after remove would throw ConcurrentModificationException.
                    break;
                }
            }
        }
    }

    public void addFilter(FilterImpl filter) {
        if (mFilters == null) {
            mFilters = new HashSet<>();
        }
        mFilters.add(filter);
    }

    public void removeFilter(FilterImpl filter) {
        if(mFilters != null)
        {
            for (FilterImpl aFilter : mFilters)
            {
                if(aFilter.equals(filter))
                {
                    mFilters.remove(aFilter);
                    // Same early exit as in removeEffect, for the same reason.
                    break;
                }
            }
        }
    }

    /**
     * Stores the given object itself, so later changes to it show in this filter.
     */
    public void setEqualizerConfig(MutableEqualizerConfig eqConfig) {
        mEqualizerConfig = eqConfig;
    }
}
