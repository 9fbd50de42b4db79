package app.bitmap

typealias BitmapCache = com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
