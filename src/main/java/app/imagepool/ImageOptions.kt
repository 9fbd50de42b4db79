package app.imagepool

typealias ImageOptions = com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
