package payload

/** A payload still waiting for its answer. */
class PendingPayload
