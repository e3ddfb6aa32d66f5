/*
 * Pairs an id with a name and is the list element type for both the effects and the filters of
 * SSDeviceState. Instances come from Gson or from the Builder. The two package-private factories
 * turn sets of device filters or effects into lists of these.
 */
package com.melsazo.hereone.smartsuggest.model;

import android.support.annotation.NonNull;

import com.melsazo.here.model.impl.EffectImpl;
import com.melsazo.here.model.impl.FilterImpl;
import com.google.api.client.util.Lists;
import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Set;

/**
 * POJO for id and name.
 * It is used for both effects and filters.
 */
@SuppressWarnings({"WeakerAccess", "unused"})
public class IdAndName {
    @SerializedName("id")
    private String mId;

    @SerializedName("name")
    private String mName;

    public String getId() {
        return mId;
    }

    public String getName() {
        return mName;
    }

    // build copies whatever was set, so an unset id or name stays null, and each call yields a new
    // instance.
    public static class Builder {
        private String id;

        private String name;

        public Builder withId(String id) {
            this.id = id;
            return this;
        }

        public Builder withName(String name) {
            this.name = name;
            return this;
        }

        public IdAndName build() {
            IdAndName o = new IdAndName();
            o.mId = this.id;
            o.mName = this.name;
            return o;
        }
    }

    // Never returns null: a null or empty set gives an empty list. Ids come from getFilterId and
    // names from getInternalName, and the list order follows the set's iteration order.
    @NonNull
    static List<IdAndName> fromFilters(Set<FilterImpl> filters) {
        List<IdAndName> idAndNames = Lists.newArrayList();
        if (filters == null || filters.isEmpty()) {
            return idAndNames;
        }

        for (FilterImpl filter : filters) {
            idAndNames.add(new Builder()
                    .withId(filter.getFilterId())
                    .withName(filter.getInternalName())
                    .build());
        }
        return idAndNames;
    }

    @NonNull
    static List<IdAndName> fromEffects(Set<EffectImpl> effects) {
        List<IdAndName> idAndNames = Lists.newArrayList();
        if (effects == null || effects.isEmpty()) {
            return idAndNames;
        }

        // For effects the id is the effect's UUID rather than a filter id.
        for (EffectImpl effect : effects) {
            idAndNames.add(new Builder()
                    .withId(effect.getUuid())
                    .withName(effect.getInternalName())
                    .build());
        }
        return idAndNames;
    }
}
