package app.imageresource

typealias ImageHolder = com.bumptech.glide.load.engine.Resource<*>
