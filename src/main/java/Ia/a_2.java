package Ia;

/** Marks a key encoder. */
public interface a_2 {
}
