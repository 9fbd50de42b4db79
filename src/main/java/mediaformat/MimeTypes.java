package mediaformat;

/** MIME type helpers (media3's MimeTypes). */
public final class MimeTypes {
    private MimeTypes() {
    }

    /** The standard name of mimeType, e.g. "audio/x-mpeg" gives "audio/mpeg". */
    public static String normalize(String mimeType) {
        return androidx.media3.common.MimeTypes.normalizeMimeType(mimeType);
    }
}
