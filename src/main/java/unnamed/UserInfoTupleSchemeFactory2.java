/*
 * Hands Thrift a new tuple-encoding UserInfo scheme on each getScheme call.
 */
package unnamed;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

public class UserInfoTupleSchemeFactory2 implements SchemeFactory {
    private UserInfoTupleSchemeFactory2() {
    }

    /**
     * The marker argument is unused; this constructor simply forwards to the private one.
     */
    public UserInfoTupleSchemeFactory2(UserInfoSchemeMarker schemeMarker) {
        this();
    }

    public UserInfoTupleScheme2 createScheme() {
        return new UserInfoTupleScheme2();
    }

    @Override
    public IScheme getScheme() {
        return createScheme();
    }
}
