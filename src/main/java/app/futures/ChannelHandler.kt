package app.futures

typealias ChannelHandler = com.google.common.util.concurrent.FutureCallback<Any?>
