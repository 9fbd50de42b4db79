package app.session

/** The configuration a session was opened with. */
class SessionConfig

/** Hears a session's events. */
interface SessionListener
