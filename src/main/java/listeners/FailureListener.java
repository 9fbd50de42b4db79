/*
 * Receives the Exception that a failed operation ended with.
 */
package listeners;

public interface FailureListener {
    void onFailure(Exception exception);
}
