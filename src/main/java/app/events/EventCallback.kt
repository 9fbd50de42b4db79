package app.events

/** Receives events from the component it is registered with. */
interface EventCallback
