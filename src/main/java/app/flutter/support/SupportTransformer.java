package app.flutter.support;

import app.ui.errors.ErrorsTransformer;

/** The log event transformer under its support name, one instance for each encoding. */
public final class SupportTransformer extends ErrorsTransformer {
    public static final SupportTransformer jsonInstance = new SupportTransformer(3);
    public static final SupportTransformer protoInstance = new SupportTransformer(2);

    private SupportTransformer(int kind) {
        super(kind);
    }
}
