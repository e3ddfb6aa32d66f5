package unnamed;

/**
 * The argument type of the UserInfo scheme factories' constructors; nothing is passed in it.
 */
public final class UserInfoSchemeMarker {
    private UserInfoSchemeMarker() {
    }
}
