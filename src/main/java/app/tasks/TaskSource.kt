package app.tasks

typealias TaskSource<T> = com.google.android.gms.tasks.TaskCompletionSource<T>
