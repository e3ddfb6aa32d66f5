/*
 * Builds two lookup tables, one per version of the Config field enum, that map each constant's
 * ordinal to a fixed number from 1 to 9. This gives each named field a number that does not depend
 * on its position in the enum. Each table is sized to its enum's full constant count and filled in
 * a static initializer, and slots not assigned stay 0. Every assignment sits in its own try block,
 * so if a named constant is absent at run time, the NoSuchFieldError is swallowed, only that slot
 * stays 0, and the rest still load.
 */
package unnamed;

import com.dalnelin.engine.configuration.android.v2_14_0.Config$_Fields;

public class ConfigFieldsSwitchMap
{

  /**
   * Indexed by Config$_Fields ordinal. It holds 1 through 9 for the nine fields named below and 0
   * for any other constant.
   */
  public static final int[] $SwitchMap$com$factual$engine$configuration$android$v2_14_0$Config$_Fields;
  static 
  {
    // Sized from values().length so every ordinal, including constants not named below, is a valid
    // index. An enum of ten constants, for example, gives ten slots with one left 0.
    $SwitchMap$com$factual$engine$configuration$android$v2_14_0$Config$_Fields = new int[Config$_Fields.values().length];
    try
    {
      // CONFIG_CHECK_PERIOD_MINUTES maps to 1 wherever its ordinal falls. If its ordinal were 4,
      // slot 4 would hold 1.
      $SwitchMap$com$factual$engine$configuration$android$v2_14_0$Config$_Fields[Config$_Fields.CONFIG_CHECK_PERIOD_MINUTES.ordinal()] = 1;
    }
    catch (NoSuchFieldError e) { }
    try
    {
      $SwitchMap$com$factual$engine$configuration$android$v2_14_0$Config$_Fields[Config$_Fields.CONFIG_SERVER_BASE_URL.ordinal()] = 2;
    }
    catch (NoSuchFieldError e) { }
    try
    {
      $SwitchMap$com$factual$engine$configuration$android$v2_14_0$Config$_Fields[Config$_Fields.TELEMETRY.ordinal()] = 3;
    }
    catch (NoSuchFieldError e) { }
    try
    {
      $SwitchMap$com$factual$engine$configuration$android$v2_14_0$Config$_Fields[Config$_Fields.DATAFLOW.ordinal()] = 4;
    }
    catch (NoSuchFieldError e) { }
    try
    {
      $SwitchMap$com$factual$engine$configuration$android$v2_14_0$Config$_Fields[Config$_Fields.PLACE_ATTACHMENT.ordinal()] = 5;
    }
    catch (NoSuchFieldError e) { }
    try
    {
      $SwitchMap$com$factual$engine$configuration$android$v2_14_0$Config$_Fields[Config$_Fields.LOCATION_VISITS.ordinal()] = 6;
    }
    catch (NoSuchFieldError e) { }
    try
    {
      $SwitchMap$com$factual$engine$configuration$android$v2_14_0$Config$_Fields[Config$_Fields.LOCATION_POLLING.ordinal()] = 7;
    }
    catch (NoSuchFieldError e) { }
    try
    {
      $SwitchMap$com$factual$engine$configuration$android$v2_14_0$Config$_Fields[Config$_Fields.GARAGE_RELEASE.ordinal()] = 8;
    }
    catch (NoSuchFieldError e) { }
    try
    {
      // USER_INFO gets 9, the highest number. Because each entry has its own try, a missing
      // constant here leaves only this slot at 0.
      $SwitchMap$com$factual$engine$configuration$android$v2_14_0$Config$_Fields[Config$_Fields.USER_INFO.ordinal()] = 9;
    }
    catch (NoSuchFieldError e) { }
  }

  // The same map for the v2_16_0 fields.
    public static final int[] $SwitchMap$com$factual$engine$configuration$android$v2_16_0$Config$_Fields = new int[com.dalnelin.engine.configuration.android.v2_16_0.Config$_Fields.values().length];

    static {
        // The v2_16_0 table uses the same numbers 1 to 9 for the same names. A field therefore
        // gets one number under either version, even if its ordinal differs between them.
        try {
            $SwitchMap$com$factual$engine$configuration$android$v2_16_0$Config$_Fields[com.dalnelin.engine.configuration.android.v2_16_0.Config$_Fields.CONFIG_CHECK_PERIOD_MINUTES.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$factual$engine$configuration$android$v2_16_0$Config$_Fields[com.dalnelin.engine.configuration.android.v2_16_0.Config$_Fields.CONFIG_SERVER_BASE_URL.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$factual$engine$configuration$android$v2_16_0$Config$_Fields[com.dalnelin.engine.configuration.android.v2_16_0.Config$_Fields.TELEMETRY.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$factual$engine$configuration$android$v2_16_0$Config$_Fields[com.dalnelin.engine.configuration.android.v2_16_0.Config$_Fields.DATAFLOW.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$factual$engine$configuration$android$v2_16_0$Config$_Fields[com.dalnelin.engine.configuration.android.v2_16_0.Config$_Fields.PLACE_ATTACHMENT.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$factual$engine$configuration$android$v2_16_0$Config$_Fields[com.dalnelin.engine.configuration.android.v2_16_0.Config$_Fields.LOCATION_VISITS.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$factual$engine$configuration$android$v2_16_0$Config$_Fields[com.dalnelin.engine.configuration.android.v2_16_0.Config$_Fields.LOCATION_POLLING.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$factual$engine$configuration$android$v2_16_0$Config$_Fields[com.dalnelin.engine.configuration.android.v2_16_0.Config$_Fields.GARAGE_RELEASE.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$factual$engine$configuration$android$v2_16_0$Config$_Fields[com.dalnelin.engine.configuration.android.v2_16_0.Config$_Fields.USER_INFO.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
    }
}
