package app.common

/** Told when the focused field changes. */
interface FocusHandler
