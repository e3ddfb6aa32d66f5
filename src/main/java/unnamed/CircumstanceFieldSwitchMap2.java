/*
 * Builds a table from the ordinal of each Circumstance field constant to a case number from 1 to
 * 4, so a switch over that enum can work through an int.
 */
package unnamed;

import com.dalnelin.engine.configuration.android.v2_16_0.Circumstance$_Fields;

public class CircumstanceFieldSwitchMap2 {
    public static final int[] ordinalMap = new int[Circumstance$_Fields.values().length];

    static {
        // A constant missing at run time throws NoSuchFieldError, and this try leaves only that
        // slot at 0 while the others still load.
        try {
            ordinalMap[Circumstance$_Fields.ID.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinalMap[Circumstance$_Fields.EXPRESSION.ordinal()] = 2;
        } catch (NoSuchFieldError e2) {
        }
        try {
            ordinalMap[Circumstance$_Fields.INITIATOR.ordinal()] = 3;
        } catch (NoSuchFieldError e3) {
        }
        try {
            ordinalMap[Circumstance$_Fields.ACTION_ID.ordinal()] = 4;
        } catch (NoSuchFieldError e4) {
        }
    }
}
