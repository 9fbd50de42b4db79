/*
 * Relays the outcome of the task it listens to into its own result task. Success and failure are
 * copied with setResult and setException. Cancellation goes through a private
 * CancellationTokenSource whose token result was created with, so cancelling the token cancels
 * result.
 */
package tasks;

import com.google.android.gms.tasks.CancellationTokenSource;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCanceledListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.TaskCompletionSource;

/** Continues a task with the task that the continuation makes; result ends as that task ends. */
public final class ContinuationListener implements OnSuccessListener<Object>, OnFailureListener, OnCanceledListener {
    public final Continuation<Object, Object> continuation;
    private final CancellationTokenSource cancellation = new CancellationTokenSource();
    public final TaskCompletionSource<Object> result = new TaskCompletionSource<>(cancellation.getToken());

    public ContinuationListener(Continuation<Object, Object> continuation) {
        this.continuation = continuation;
    }

    @Override
    public void onSuccess(Object value) {
        // setResult and setException throw if result has already completed.
        result.setResult(value);
    }

    @Override
    public void onFailure(Exception e) {
        result.setException(e);
    }

    @Override
    public void onCanceled() {
        cancellation.cancel();
    }
}
