/*
 * Each constant carries its display text, which Strings.get reads through the package-private
 * field.
 */
package messages;

/** The errors a pane can show, with the text shown for each. */
public enum ErrorKeys {
    GENERIC("Something went wrong. Please try again.");

    final String text;

    ErrorKeys(String text) {
        this.text = text;
    }
}
