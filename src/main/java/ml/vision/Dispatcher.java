package ml.vision;

/**
 * The members of ml.vision.Dispatcher that ModuleRegistrar and ComponentFactory use; the full
 * class is another issue's file, still in pending/.
 */
public final class Dispatcher {
    public static Dispatcher instance;
    public final int kind;

    public Dispatcher(int kind) {
        this.kind = kind;
    }
}
