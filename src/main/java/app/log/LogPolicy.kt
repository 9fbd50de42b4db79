package app.log

/** How much an SDK component logs. */
interface LogPolicy
