package camera

/** Where a camera is in its open/close cycle. */
enum class OpenState { INITIALIZED, CLOSING, PENDING_OPEN, OPENING, REOPENING_QUIRK, RELEASING, REOPENING, OPENED, CONFIGURED, RELEASED }
