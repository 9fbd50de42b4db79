/*
 * KEY is created once when the class loads, so every caller shares the same ClientKey object.
 */
package location;

import com.google.android.gms.common.api.Api;

/** The key of the location API's client. */
public final class ClientKeys {
    public static final Api.ClientKey<Api.Client> KEY = new Api.ClientKey<>();

    private ClientKeys() {
    }
}
