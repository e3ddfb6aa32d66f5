/*
 * Describes one audio effect as a Gson-mapped object with JSON names on its fields, together with
 * a copy constructor, equality by uuid, and display text read from Android string resources. The
 * name field drives both resource lookups: it is appended to a prefix to form a resource name.
 * When no such resource exists, the raw name or a placeholder is returned instead.
 */
package com.melsazo.here.model.impl;

import android.content.Context;

import com.melsazo.here.ContextProvider;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class EffectImpl{
    @SerializedName("uuid")
    @Expose
    private String mUuid;

    /**
     * Starts as both; copies take the source's value.
     */
    @SerializedName("targetIdentifier")
    @Expose
    TargetIdentifier mTargetIdentifier = TargetIdentifier.both;
    @SerializedName("name")
    @Expose
    private String mName;
    @SerializedName("effectId")
    @Expose
    private int mEffectId;
    @SerializedName("intensity")
    @Expose
    Number mIntensity;
    @SerializedName("visible")
    @Expose
    private Boolean mVisible;
    @SerializedName("enabled")
    @Expose
    private Boolean mEnabled;

    @SerializedName("params")
    @Expose
    private List<EffectParam> mEffectParams;

    @Inject
    EffectImpl() {
        super();
    }

    /**
     * other.mEffectParams must be non-null; each parameter goes through EffectParam's copy
     * constructor, so setting a value on a copied parameter leaves the original's unchanged.
     */
    public EffectImpl(EffectImpl other) {
        mUuid = other.mUuid;
        mTargetIdentifier = other.mTargetIdentifier;
        mIntensity = other.mIntensity;
        mName = other.mName;
        mEffectId = other.mEffectId;
        mVisible = other.mVisible;
        mEnabled = other.mEnabled;

        mEffectParams = new ArrayList<>(other.mEffectParams.size());
        for (EffectParam param : other.mEffectParams) {
            mEffectParams.add(new EffectParam(param));
        }
    }

    @Override public boolean equals(Object object)
    {
        boolean sameSame = false;

        if (object == this)
        {
            sameSame = true;
        }
        else if ( ! (object instanceof EffectImpl))
        {
            sameSame = false;
        }
        else
        {
            // With a null uuid the result is false even against another effect whose uuid is null,
            // so such effects equal only themselves.
            EffectImpl that = (EffectImpl) object;

            // effects are compared by uuid only
            sameSame = this.mUuid != null && this.mUuid.equals(that.getUuid());
        }

        return sameSame;
    }

    @Override public int hashCode()
    {
        // Falls back to the identity hash when uuid is null, which agrees with equals matching
        // only the same instance in that case.
        return mUuid != null ? mUuid.hashCode() : super.hashCode();
    }

    /**
     * @return the identifier of this effect
     */
    public String getUuid() {
        return mUuid;
    }

    public String getInternalName() {
        return mName;
    }

    public String getLocalizedName() {
        // For name "Reverb" the key is "Effect_Name_Reverb"; getIdentifier returns 0 when no such
        // string exists, and the raw name is returned.
        final String effectName = "Effect_Name_" + mName;
        final Context context = ContextProvider.get();
        final int resourceId = context.getResources().getIdentifier(effectName, "string", context.getPackageName());
        if (0 != resourceId) {
            return context.getString(resourceId);
        }
        return mName;
    }

    public String getIcon() {
        // Same lookup under the "Effect_Icon_" prefix, returning "#" when no resource matches.
        final String iconName = "Effect_Icon_" + mName;
        final Context context = ContextProvider.get();
        final int resourceId = context.getResources().getIdentifier(iconName, "string", context.getPackageName());
        if (0 != resourceId) {
            return context.getString(resourceId);
        }
        return "#";
    }

    public boolean isEnabled() {
        // A null flag counts as false.
        return Boolean.TRUE.equals(mEnabled);
    }

    public boolean isVisible() {
        return Boolean.TRUE.equals(mVisible);
    }

    public int getEffectId() {
        return mEffectId;
    }

    public List<EffectParam> getEffectParams() {
        return mEffectParams;
    }

    public void setEffectParams(List<EffectParam> effectParams) {
        this.mEffectParams = effectParams;
    }


    public enum EffectConfig {
        Active
    }

    public void setVisible(Boolean visible) {
        mVisible = visible;
    }

    public void setEffectId(int effectId){ mEffectId = effectId;}

    public void setName(String name) {
        this.mName = name;
    }

    public TargetIdentifier getTargetIdentifier() {
        return mTargetIdentifier;
    }



    public Number getIntensity() {
        return mIntensity;
    }
}
