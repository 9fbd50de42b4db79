package tasks;

import com.google.android.gms.tasks.OnSuccessListener;

/** Hears a task's result. */
public interface SuccessListener extends OnSuccessListener<Object> {
}
