/*
 * Keeps the failed task's error as its cause, beside a message.
 */
package errors;

/** An ML Kit task failed. */
public class ProcessingException extends Exception {
    public ProcessingException(String message, Throwable cause) {
        super(message, cause);
    }
}
