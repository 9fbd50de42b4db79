/*
 * Carries the API's answer as the exception message, with no cause attached.
 */
package errors;

/** An error the API answered, which a pane shows where it arose rather than as a generic error. */
public class ApiException extends Exception {
    public ApiException(String message) {
        super(message);
    }
}
