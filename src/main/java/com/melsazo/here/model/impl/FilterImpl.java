/*
 * Holds one sound filter as read from a JSON asset by Gson: each @Expose field is filled from the
 * JSON key named in its @SerializedName, and two filters are equal exactly when their filter ids
 * match. Right after loading, the effects, directionality, noise-reduction and
 * component-suppression fields hold only partial references. inflate() replaces them with full
 * definitions from the shared catalogues, keeping the values this filter overrides. The display
 * name and the image are looked up in the app's resources through ContextProvider on each call,
 * and fall back to the raw JSON value or the caller's default.
 */
package com.melsazo.here.model.impl;

import android.content.Context;
import android.location.Location;

import com.melsazo.here.ContextProvider;
import com.melsazo.here.model.impl.AppModel.AdaptiveConfig;
import com.google.common.base.Strings;
import com.google.common.collect.ImmutableSet;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import javax.inject.Inject;

public class FilterImpl {

    public enum FilterConfig
    {
        Active,
        DisableOthers,
        ReloadPreviousSettingsOnDisable
    }

    public enum FilterApplicationMode
    {
        INVALID_MODE,
        OFFSET_MODE
    }

    /**
     * In JSON the first two constants are read from the lowercase strings "branded" and
     * "targeted", while the others must match the constant name exactly.
     */
    public enum FilterType
    {
        @SerializedName("branded") Branded(0),
        @SerializedName("targeted") Targeted(1),
        Component(2),
        Custom(4),
        Contextual(8);

        private int mIntVal;
        FilterType(int intVal) { mIntVal = intVal; }
        public int getIntVal() { return mIntVal; }
    }

    /**
     * This is the only key used by equals and hashCode, so a filter needs an id before it is
     * compared or put in a hashed collection.
     */
    @Expose
    @SerializedName("filterId")
    String mFilterId;
    @Expose
    @SerializedName("filterApplicationMode")
    FilterApplicationMode mFilterApplicationMode;

    /**
     * Lowercased, this becomes the key for the string resource lookup in getLocalizedName, and it
     * is returned unchanged when no such resource exists.
     */
    @Expose
    @SerializedName("name")
    String mName; // non-localized name

    @Expose
    @SerializedName("summary")
    String mSummary;

    @Expose
    @SerializedName("categoryId")
    Integer mCategoryId;

    @Expose
    @SerializedName("DRN")
    String mDRN;

    @Expose
    @SerializedName("filterPriority")
    int filterPriority;

    @Expose
    @SerializedName("anc")
    Integer mAncIndex;

    @Expose
    @SerializedName("eqConfig")
    MutableEqualizerConfig mEqualizerConfig;

    @Expose
    @SerializedName("type")
    FilterType mFilterType;

    /**
     * This is boxed so that an absent key stays null; ModelDataLoaderImpl keeps only filters whose
     * value is true.
     */
    @Expose
    @SerializedName("visible")
    Boolean mVisible;

    @Expose
    @SerializedName("adaptiveConfig")
    AdaptiveConfig mAdaptiveConfig;

    /**
     * The JSON value may be absent; getHighSplEnv reports null as false.
     */
    @Expose
    @SerializedName("highSPLEnv")
    Boolean mHighSplEnv;

    @Expose
    @SerializedName("beta")
    boolean mIsBetaFilter;

    /**
     * This is a drawable name template in which "{TYPE}" is replaced by the caller's target in
     * resolveImageResourceId.
     */
    @Expose
    @SerializedName("imageURLString")
    String mImageUrlString;

    @Expose
    @SerializedName("contextualFilters")
    Set<FilterImpl> mContextualFilters;

    @Expose
    @SerializedName("location")
    Location mLocation;

    /**
     * These collections start empty so that a JSON file without the key leaves them empty rather
     * than null, because Gson builds the object through the no-argument constructor and the
     * initialisers therefore run.
     */
    @Expose
    @SerializedName("effects")
    Set<EffectImpl> mEffects = new HashSet<>();

    @Expose
    @SerializedName("filters")
    Set<FilterImpl> mFilters = new HashSet<>();

    @Expose
    @SerializedName("applicationMode")
    BiquadFilterGroup.ApplicationMode mApplicationMode;

    /**
     * inflate replaces entries in this list, and getComponentSuppressions hands out this same
     * list, so callers see and share those changes.
     */
    @Expose
    @SerializedName("componentSuppressions")
    List<BiquadFilterGroup> mComponentSuppressions = new ArrayList<>();

    /**
     * This holds only a partial effect until inflate fills in its parameters, id, visibility and
     * name from the default directionality effect.
     */
    @Expose
    @SerializedName("directionalityConfig")
    EffectImpl mDirectionalityConfig;

    @Expose
    @SerializedName("ambientNoiseReductionConfig")
    EffectImpl mAmbientNoiseReductionConfig;

    @Expose
    @SerializedName("userInfo")
    HashMap<String, String> mUserInfo;

    /**
     * This is the no-argument constructor that both FilterImpl_Factory and Gson's deserialisation
     * use.
     */
    @Inject
    protected FilterImpl() {
    }

    /**
     * Any other FilterImpl with the same id counts as equal, whatever its other fields hold.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (!(obj instanceof FilterImpl)) {
            return false;
        } else {
            FilterImpl other = (FilterImpl) obj;
            return mFilterId.equals(other.getFilterId());
        }
    }

    @Override
    public int hashCode() {
        return mFilterId.hashCode();
    }

    /**
     * A filter whose JSON has no "visible" is not visible.
     */
    public boolean isVisible() { return mVisible != null && mVisible; }

    public Integer getCategoryId() {
        return mCategoryId;
    }

    public FilterType getFilterType() {
        return mFilterType;
    }

    public String getInternalName() {
        return mName;
    }

    /**
     * Example: the name "Jet-Engine Noise" becomes "Filter_Name_jet-engine noise" and then
     * "Filter_Name_jet_engine_noise", which is looked up as a string resource. Locale.US keeps the
     * lowercasing the same on every device locale, and a result of 0 means the resource was not
     * found, so the raw name is returned.
     */
    public String getLocalizedName() {
        String resourceName = "Filter_Name_" + mName.toLowerCase(Locale.US);
        resourceName = resourceName.replace(' ', '_').replace('-', '_');

        Context context = ContextProvider.get();
        int resId = context.getResources()
                .getIdentifier(resourceName, "string", context.getPackageName());
        return (resId != 0) ? context.getString(resId) : mName;
    }

    public String getSummary() { return mSummary; }

    /**
     * Each partial reference is matched against the catalogue entries passed in: effects by UUID,
     * and suppression groups by name, both ignoring case. The catalogue's full definition then
     * replaces the reference, while any parameter values this filter sets are kept. The
     * directionality argument is not read here.
     */
    public void inflate(
            List<EffectImpl> allEffects,
            List<BiquadFilterGroup> allComponentSuppressions,
            EqualizerConfig directionality,
            EffectImpl dirConfig,
            EffectImpl ncConfig)
    {
        // inflate effects in filter with full effect object
        if (mEffects != null) {
            // For each filter effect only the first catalogue effect with a matching UUID is used,
            // and an effect with no match is left as it was.
            for (EffectImpl filterEffect : mEffects) {
                for (EffectImpl persistedEffect : allEffects) {
                    if (filterEffect.getUuid().equalsIgnoreCase(persistedEffect.getUuid())) {
                        inflateEffect(filterEffect, persistedEffect);
                        break;
                    }
                }
            }
        }

        // inflate effects in directionality if present
        if (mDirectionalityConfig != null)
            inflateEffect(mDirectionalityConfig, dirConfig);

        // inflate effects in ANR config if present
        if (mAmbientNoiseReductionConfig != null)
            inflateEffect(mAmbientNoiseReductionConfig, ncConfig);

        // if component suppressions present
        if (mComponentSuppressions != null) {
            // Changes are gathered in side lists because changing mComponentSuppressions while
            // looping over it would throw ConcurrentModificationException.
            List<BiquadFilterGroup> toRemove = new ArrayList<>();
            List<BiquadFilterGroup> toAdd = new ArrayList<>();
            for (BiquadFilterGroup filterGroup : mComponentSuppressions) {
                for (BiquadFilterGroup inflatedGroup : allComponentSuppressions) {
                    // if same component filter group is present in filter
                    if (filterGroup.getName().equalsIgnoreCase(inflatedGroup.getName())) {
                        // The new group starts from this filter's own group, and only its biquads
                        // are swapped for new BiquadFilter objects built from the catalogue
                        // group's ones, so the group does not hold the catalogue's instances.
                        MutableBiquadFilterGroup newGroup = new MutableBiquadFilterGroup(filterGroup);
                        // for each biquad in the filter use the inflated biquad coefficients
                        // and replace with the one in component suppressions
                        ArrayList<BiquadFilter> newFilters = new ArrayList<>();
                        for (BiquadFilter inflatedFilter : inflatedGroup.getBiquadFilters()) {
                            newFilters.add(new BiquadFilter(inflatedFilter));
                        }
                        newGroup.setBiquadFilters(newFilters);

                        toAdd.add(newGroup);
                        toRemove.add(filterGroup);
                    }
                }
            }
            // Because the replacements are appended after the removal, inflated groups end up at
            // the end of the list rather than in their original positions.
            mComponentSuppressions.removeAll(toRemove);
            mComponentSuppressions.addAll(toAdd);
        }
    }

    /**
     * The result takes the catalogue effect's parameter list, in catalogue order, with each entry
     * cloned; parameters that appear only in the filter are dropped. Example: the catalogue has
     * gain=0 and freq=1000, and the filter lists gain=6, so the result is gain=6 and freq=1000.
     * The id, visibility and localized name always come from the catalogue effect, so
     * inflatedEffect must not be null.
     */
    private void inflateEffect(EffectImpl componentEffect, EffectImpl inflatedEffect) {
        ArrayList<EffectParam> newEffectParam = new ArrayList<>();
        for (EffectParam param : inflatedEffect.getEffectParams()) {
            EffectParam clonedParam = new EffectParam(param);

            // now apply values from the filter's own params for this effect
            if (componentEffect.getEffectParams() != null &&
                    componentEffect.getEffectParams().size() > 0) {

                // Names are compared ignoring case. A filter entry with a null value keeps the
                // catalogue value, and when several entries match, the last non-null one wins.
                for (EffectParam filterSupEntry : componentEffect.getEffectParams()) {
                    if (filterSupEntry.getName().equalsIgnoreCase(clonedParam.getName())) {
                        if (filterSupEntry.getValue() != null) {
                            clonedParam.setValue(filterSupEntry.getValue());
                        }
                    }
                }
            }

            newEffectParam.add(clonedParam);
        }
        componentEffect.setEffectParams(newEffectParam);
        componentEffect.setEffectId(inflatedEffect.getEffectId());
        componentEffect.setVisible(inflatedEffect.isVisible());
        componentEffect.setName(inflatedEffect.getLocalizedName());
    }

    public Boolean getHighSplEnv() {
        // A JSON file without "highSPLEnv" reads as false here.
        return mHighSplEnv == null ? false : mHighSplEnv;
    }

    /**
     * Callers receive an immutable snapshot, so they cannot change the filter's set through it;
     * Guava's copyOf throws if the set is null or holds a null element.
     */
    public Set<EffectImpl> getEffects() {
        return ImmutableSet.copyOf(mEffects);
    }

    public Set<FilterImpl> getFilters() {
        return ImmutableSet.copyOf(mFilters);
    }

    public List<BiquadFilterGroup> getComponentSuppressions() {
        return mComponentSuppressions;
    }

    public MutableEqualizerConfig getEqualizerConfig() {
        return mEqualizerConfig;
    }

    public boolean isBeta() {
        return mIsBetaFilter;
    }

    public BiquadFilterGroup.ApplicationMode getApplicationMode() {
        return mApplicationMode;
    }

    public AdaptiveConfig getAdaptiveConfig() {
        return mAdaptiveConfig;
    }

    public EffectImpl getDirectionalityConfig() {
        return mDirectionalityConfig;
    }

    public EffectImpl getAmbientNoiseReductionConfig() {
        return mAmbientNoiseReductionConfig;
    }

    public FilterApplicationMode getFilterApplicationMode() {
        return mFilterApplicationMode;
    }

    public void setFilterApplicationMode(FilterApplicationMode mode) {
        mFilterApplicationMode = mode;
    }

    public String getFilterId() {
        return mFilterId;
    }

    public void setFilterId(String id) {
        mFilterId = id;
    }

    /**
     * Example: the template "filter_{TYPE}" with the target "icon" is looked up as the drawable
     * "filter_icon". The default is returned when the template is null or empty, or when no
     * drawable of that name exists, in which case getIdentifier returns 0.
     */
    public int resolveImageResourceId(String target, int defaultResId) {
        if (!Strings.isNullOrEmpty(mImageUrlString)) {
            int rv = ContextProvider.get().getResources()
                    .getIdentifier(mImageUrlString.replace("{TYPE}", target),
                            "drawable", ContextProvider.get().getPackageName());
            if (rv != 0)
                return rv;
        }
        return defaultResId;
    }
}
