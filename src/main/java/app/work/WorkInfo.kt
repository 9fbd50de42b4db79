package app.work

/** WorkManager's status of one piece of work. */
typealias WorkInfo = androidx.work.WorkInfo

typealias State = androidx.work.WorkInfo.State
