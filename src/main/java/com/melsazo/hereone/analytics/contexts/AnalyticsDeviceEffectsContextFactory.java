/*
 * Builds context maps for effect analytics: a set-effect map describing one effect and its preset,
 * and a reset map holding only the method. Null String arguments leave their key out, while
 * boolean flags always appear as "true" or "false".
 */
package com.melsazo.hereone.analytics.contexts;

import com.melsazo.here.model.impl.EffectImpl;

import java.util.HashMap;
import java.util.Map;

public class AnalyticsDeviceEffectsContextFactory extends AnalyticsBaseContextFactory {

    public static Map<String,String> getSetEffectContext(EffectImpl effect, boolean enabled, String method,
                                          boolean isRecommended, boolean presetModified, String presetUuid, String presetType){
        Map<String,String> effectContext = new HashMap<>();
        // effect itself must be non-null because its uuid and internal name are read; if either
        // getter returns null, that key is omitted.
        putIfNotNull(effectContext,"effect_uuid", effect.getUuid());
        putIfNotNull(effectContext,"enabled", String.valueOf(enabled));
        putIfNotNull(effectContext,"effect_name", effect.getInternalName());
        putIfNotNull(effectContext,"method", method);
        putIfNotNull(effectContext,"preset_modified", String.valueOf(presetModified));
        putIfNotNull(effectContext,"preset_uuid", presetUuid);
        putIfNotNull(effectContext,"preset_type", presetType);
        putIfNotNull(effectContext,"recommended", String.valueOf(isRecommended));
        return effectContext;
    }

    public static Map<String,String> getResetEffectsContext(String method){
        Map<String, String> resetEffectsContext = new HashMap<>();
        putIfNotNull(resetEffectsContext,"method", method);
        return resetEffectsContext;
    }
}
