package imageload

typealias DecodeOptions = com.bumptech.glide.load.Options
