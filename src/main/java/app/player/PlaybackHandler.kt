package app.player

/** Handles a player's events for its analytics. */
class PlaybackHandler(@JvmField val analytics: app.analytics.PlaybackAnalytics)
