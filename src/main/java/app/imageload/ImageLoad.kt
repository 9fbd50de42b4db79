package app.imageload

import java.io.File

typealias ImageResult = com.bumptech.glide.load.EncodeStrategy

typealias ImageSource = com.bumptech.glide.load.Options

/** Writes a decoded image to the disk cache. */
interface ImageTransformer {
    fun getEncodeStrategy(image: ImageSource): ImageResult

    fun encode(value: Any, destination: File, transformation: ImageSource?): Boolean
}
