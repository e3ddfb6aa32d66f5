/*
 * Maps FeaturesField ordinals to switch case numbers. FEATURES maps to 1, and any other slot stays
 * 0.
 */
package unnamed;

class FeatureKindSwitchMap
{
    static final int[] $SwitchMap$unnamed$FeaturesField = new int[FeaturesField.values().length];

    static
    {
        try
        {
            $SwitchMap$unnamed$FeaturesField[FeaturesField.FEATURES.ordinal()] = 1;
        }
        catch( NoSuchFieldError e ) { }
    }
}
