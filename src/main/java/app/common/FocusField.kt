package app.common

/** A field that can take the input focus. */
interface FocusField
