package ml.vision;

/** The options of a ModuleRegistrar, the key ComponentFactory(0) builds it for. */
public final class ModuleOptions {
}
