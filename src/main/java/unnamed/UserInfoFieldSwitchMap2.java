/*
 * Maps the ordinals of the two UserInfo field constants to case numbers 1 and 2, so a switch over
 * that enum can work through an int.
 */
package unnamed;

import com.dalnelin.engine.configuration.android.v2_16_0.UserInfo$_Fields;

public class UserInfoFieldSwitchMap2 {
    public static final int[] ordinalMap = new int[UserInfo$_Fields.values().length];

    static {
        // Each try lets a constant missing at run time leave its slot at 0.
        try {
            ordinalMap[UserInfo$_Fields.ORG_ID.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinalMap[UserInfo$_Fields.FACTUAL_USER_ID.ordinal()] = 2;
        } catch (NoSuchFieldError e2) {
        }
    }
}
