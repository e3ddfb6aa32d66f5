package unnamed;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

public class ConfigTupleSchemeFactory2 implements SchemeFactory {
    private ConfigTupleSchemeFactory2() {}

    // The parameter is unused; it only gives outside code access to the private constructor.
    public ConfigTupleSchemeFactory2(ConfigCreator2 creator) {
        this();
    }

    public ConfigTupleScheme2 createScheme() {
        return new ConfigTupleScheme2();
    }

    @Override
    public IScheme getScheme() {
        return createScheme();
    }
}
