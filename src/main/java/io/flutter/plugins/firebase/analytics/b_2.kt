package io.flutter.plugins.firebase.analytics

import io.flutter.plugin.common.BasicMessageChannel

/** A pending reply of a pigeon channel. */
class b_2(@JvmField val b: BasicMessageChannel.Reply<Any?>)
