/*
 * Holds the component that makes the request and the package whose install referrer is asked for.
 */
package app.compat;

/** Asks the install referrer service for this package's referrer. */
public final class ReferrerFetcher {
    public final ServiceComponent owner;
    public final String packageName;

    public ReferrerFetcher(ServiceComponent owner, String packageName) {
        this.owner = owner;
        this.packageName = packageName;
    }
}
