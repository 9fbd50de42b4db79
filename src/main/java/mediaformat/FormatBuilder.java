/*
 * A mutable holder; Format reads only its MIME type, which stays null unless it is set.
 */
package mediaformat;

/** The values a Format is built from. */
public final class FormatBuilder {
    public String sampleMimeType;
}
