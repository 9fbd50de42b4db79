package app.compat;

/** Reads one flag's value. */
public interface FlagSource {
    Object read();
}
