/*
 * getEncodeStrategy chooses the strategy for the given options; encode writes the value to the
 * file and returns whether it succeeded.
 */
package app.imageload

import com.bumptech.glide.load.EncodeStrategy
import com.bumptech.glide.load.Options
import java.io.File

/** Writes a decoded image to the disk cache. */
interface ImageTransformer {
    fun getEncodeStrategy(options: Options): EncodeStrategy

    fun encode(value: Any, destination: File, options: Options?): Boolean
}
