package streams

typealias ExceptionCapturingStream = com.bumptech.glide.util.ExceptionPassthroughInputStream
