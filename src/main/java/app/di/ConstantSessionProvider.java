/*
 * Returns the single token given at construction on every call, whatever the refresh flag says.
 */
package app.di;

import auth.AuthToken;

import session.SessionProvider;

public final class ConstantSessionProvider implements SessionProvider {

    public final AuthToken authToken;

    public ConstantSessionProvider(AuthToken authToken) {
        this.authToken = authToken;
    }

    @Override
    public final AuthToken provide(boolean refresh) {
        return this.authToken;
    }
}
