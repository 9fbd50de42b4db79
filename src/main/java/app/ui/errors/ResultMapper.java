/*
 * Declares one untyped conversion from a recognizer's raw result to the app's result.
 */
package app.ui.errors;

/** Turns a recognizer's raw result into the one handed to the app. */
public interface ResultMapper {
    Object transform(Object raw);
}
