package app.work

typealias Logger = androidx.work.Logger
