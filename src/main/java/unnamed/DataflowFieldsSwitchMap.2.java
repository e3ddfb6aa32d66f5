package unnamed;

import com.dalnelin.engine.configuration.android.v2_16_0.Dataflow$_Fields;

// Maps each Dataflow field's ordinal to its switch case number.
public class DataflowFieldsSwitchMap {
    /**
     * Indexed by Dataflow$_Fields ordinal, holding case numbers 1 and 2. Any constant matching no
     * case stays at 0.
     */
    public static final int[] $SwitchMap$com$factual$engine$configuration$android$v2_16_0$Dataflow$_Fields = new int[Dataflow$_Fields.values().length];

    static {
        // Each entry has a separate try, so one missing constant doesn't abort the other.
        try {
            $SwitchMap$com$factual$engine$configuration$android$v2_16_0$Dataflow$_Fields[Dataflow$_Fields.MIN_BATTERY_CHARGE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$factual$engine$configuration$android$v2_16_0$Dataflow$_Fields[Dataflow$_Fields.MOTION_PERIOD_SECONDS.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
    }
}
