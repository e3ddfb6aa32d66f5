package unnamed;

import com.dalnelin.engine.configuration.android.v2_16_0.Config$_Fields;

// Maps each Config field's ordinal to its switch case number.
public class ConfigFieldsSwitchMap {
    /**
     * Indexed by Config$_Fields ordinal. The values 1 to 9 are switch case labels, not field ids,
     * and an entry left at 0 matches no case.
     */
    public static final int[] $SwitchMap$com$factual$engine$configuration$android$v2_16_0$Config$_Fields = new int[Config$_Fields.values().length];

    static {
        // Each assignment has its own try. A constant missing from the enum at run time then
        // leaves only its own entry at 0 instead of failing the whole static initializer.
        try {
            $SwitchMap$com$factual$engine$configuration$android$v2_16_0$Config$_Fields[Config$_Fields.CONFIG_CHECK_PERIOD_MINUTES.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$factual$engine$configuration$android$v2_16_0$Config$_Fields[Config$_Fields.CONFIG_SERVER_BASE_URL.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$factual$engine$configuration$android$v2_16_0$Config$_Fields[Config$_Fields.TELEMETRY.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$factual$engine$configuration$android$v2_16_0$Config$_Fields[Config$_Fields.DATAFLOW.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$factual$engine$configuration$android$v2_16_0$Config$_Fields[Config$_Fields.PLACE_ATTACHMENT.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$factual$engine$configuration$android$v2_16_0$Config$_Fields[Config$_Fields.LOCATION_VISITS.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$factual$engine$configuration$android$v2_16_0$Config$_Fields[Config$_Fields.LOCATION_POLLING.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$factual$engine$configuration$android$v2_16_0$Config$_Fields[Config$_Fields.GARAGE_RELEASE.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$factual$engine$configuration$android$v2_16_0$Config$_Fields[Config$_Fields.USER_INFO.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
    }
}
