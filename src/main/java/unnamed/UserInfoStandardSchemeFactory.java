/*
 * Gives Thrift a new standard-encoding UserInfo scheme every time getScheme is called.
 */
package unnamed;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

public class UserInfoStandardSchemeFactory implements SchemeFactory {
    private UserInfoStandardSchemeFactory() {
    }

    /**
     * The marker argument is ignored; it only chooses this constructor, which calls the private
     * one.
     */
    public UserInfoStandardSchemeFactory(UserInfoSchemeMarker schemeMarker) {
        this();
    }

    public UserInfoStandardScheme2 createScheme() {
        return new UserInfoStandardScheme2();
    }

    @Override
    public IScheme getScheme() {
        return createScheme();
    }
}
