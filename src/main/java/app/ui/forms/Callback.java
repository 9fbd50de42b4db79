/*
 * Names a form's two inputs so code can tell them apart.
 */
package app.ui.forms;

/** Tells a form's primary input from its secondary one. */
public enum Callback {
    primary,
    secondary
}
