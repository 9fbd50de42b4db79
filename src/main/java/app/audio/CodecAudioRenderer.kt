package app.audio

import dispatch.EventDispatcher

/** An audio renderer that reports its sink's errors through its event dispatcher. */
class CodecAudioRenderer(@JvmField val eventDispatcher: EventDispatcher)
