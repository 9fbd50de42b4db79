package app.info

/** What a DRM session tells about itself; a session with no DRM has none. */
class SessionInfo
