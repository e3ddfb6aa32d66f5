/*
 * Builds two tables, one per version of the Dataflow field enum, that map MIN_BATTERY_CHARGE to 1
 * and MOTION_PERIOD_SECONDS to 2 by ordinal, leaving 0 in every other slot. Each assignment
 * catches NoSuchFieldError on its own, so a constant missing at run time only leaves its own slot
 * at 0.
 */
package unnamed;

import com.dalnelin.engine.configuration.android.v2_14_0.Dataflow$_Fields;

public class DataflowFieldsSwitchMap
{

  public static final int[] $SwitchMap$com$factual$engine$configuration$android$v2_14_0$Dataflow$_Fields;
  static 
  {
    // Sized to the full constant count. An enum of three constants, for example, yields three
    // slots, one of which stays 0.
    $SwitchMap$com$factual$engine$configuration$android$v2_14_0$Dataflow$_Fields = new int[Dataflow$_Fields.values().length];
    try
    {
      $SwitchMap$com$factual$engine$configuration$android$v2_14_0$Dataflow$_Fields[Dataflow$_Fields.MIN_BATTERY_CHARGE.ordinal()] = 1;
    }
    catch (NoSuchFieldError e) { }
    try
    {
      $SwitchMap$com$factual$engine$configuration$android$v2_14_0$Dataflow$_Fields[Dataflow$_Fields.MOTION_PERIOD_SECONDS.ordinal()] = 2;
    }
    catch (NoSuchFieldError e) { }
  }

  // The same map for the v2_16_0 fields.
    public static final int[] $SwitchMap$com$factual$engine$configuration$android$v2_16_0$Dataflow$_Fields = new int[com.dalnelin.engine.configuration.android.v2_16_0.Dataflow$_Fields.values().length];

    static {
        // The v2_16_0 table assigns the same numbers to the same names, so each field keeps its
        // number across both versions whatever its ordinal.
        try {
            $SwitchMap$com$factual$engine$configuration$android$v2_16_0$Dataflow$_Fields[com.dalnelin.engine.configuration.android.v2_16_0.Dataflow$_Fields.MIN_BATTERY_CHARGE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$factual$engine$configuration$android$v2_16_0$Dataflow$_Fields[com.dalnelin.engine.configuration.android.v2_16_0.Dataflow$_Fields.MOTION_PERIOD_SECONDS.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
    }
}
