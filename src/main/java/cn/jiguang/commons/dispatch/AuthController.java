/*
 * A single shared instance whose two flags start false; because they are volatile, a write on any
 * thread is visible to the getters.
 */
package cn.jiguang.commons.dispatch;

/** Whether the user has authorised collection and whether the app is in the foreground, as the host last said. */
final class AuthController {
    private static final AuthController INSTANCE = new AuthController();
    volatile boolean authorized;
    volatile boolean foreground;

    static AuthController getInstance() {
        return INSTANCE;
    }

    boolean isAuthorized() {
        return authorized;
    }

    boolean isForeground() {
        return foreground;
    }
}
