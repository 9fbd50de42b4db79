/*
 * Builds a media3 Format that sets only the builder's sample MIME type, then copies that type back
 * out into its own field.
 */
package mediaformat;

/** A media format (media3's Format). */
public final class Format {
    public final androidx.media3.common.Format format;
    public final String sampleMimeType;

    public Format(FormatBuilder builder) {
        this.format = new androidx.media3.common.Format.Builder().setSampleMimeType(builder.sampleMimeType).build();
        this.sampleMimeType = format.sampleMimeType;
    }
}
