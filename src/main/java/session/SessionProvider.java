/*
 * A single-method contract through which callers obtain an AuthToken, with a boolean choosing
 * whether to refresh it.
 */
package session;

import auth.AuthToken;

/** Gives a session's authorization token; refresh asks for a new one. */
public interface SessionProvider {
    AuthToken provide(boolean refresh);
}
