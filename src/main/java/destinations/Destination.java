/*
 * Wraps a datatransport destination, and when the class loads it fills a set with the CCT
 * destination's encodings, rewrapped by name.
 */
package destinations;

import com.google.android.datatransport.cct.CCTDestination;

import encoding.Encoding;

import java.util.HashSet;
import java.util.Set;

/** Where the log transports upload: the datatransport CCT destination. */
public final class Destination {
    public static final Destination defaultDestination = new Destination(CCTDestination.INSTANCE);
    /** The encodings the default destination accepts. */
    public static final Set<Encoding> supportedEncodings = new HashSet<>();

    static {
        // Runs after both fields above are set; because Encoding compares by name, any repeated
        // name ends up as one set entry.
        for (com.google.android.datatransport.Encoding encoding : CCTDestination.INSTANCE.getSupportedEncodings()) {
            supportedEncodings.add(new Encoding(encoding.getName()));
        }
    }

    public final com.google.android.datatransport.runtime.Destination destination;

    public Destination(com.google.android.datatransport.runtime.Destination destination) {
        this.destination = destination;
    }
}
