package app.activity

typealias IntentCallback = androidx.activity.result.ActivityResultLauncher<Any?>
