package app.policy

/** Decides how a failed media load is retried. */
interface LoadPolicy
