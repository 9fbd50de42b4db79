/*
 * A hand-wired component part whose get() builds the payment API repository for ids 3, 5 and 6,
 * and falls back to Part's inputs() for any other id.
 */
package data;

import android.content.Context;

import client.ApiClient;

import config.ConfigArgs;

import inject.Part;

/**
 * A repository built from three inputs: ids 3, 5 and 6 are the payment API repository, made by the API
 * client (first) with the configuration's key (second) for the app (third).
 */
public final class RepositoryFactory extends Part {
    public RepositoryFactory(Object a, Object b, Object c, int id) {
        super(id, a, b, c);
    }

    /**
     * With no id given the id is 0, so get() always takes the fallback path.
     */
    public RepositoryFactory(Object a, Object b, Object c) {
        super(0, a, b, c);
    }

    @Override
    public Object get() {
        if (id == 3 || id == 5 || id == 6) {
            return ((ApiClient) in(0)).repository((Context) in(2), ((ConfigArgs) in(1)).publishableKey);
        }
        return inputs();
    }
}
