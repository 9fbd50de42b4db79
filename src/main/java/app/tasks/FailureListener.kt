package app.tasks

typealias FailureListener = com.google.android.gms.tasks.OnFailureListener
