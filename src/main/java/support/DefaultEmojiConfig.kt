/*
 * Wraps the font-request config that DefaultEmojiCompatConfig finds on the device and builds a
 * FontRequestMetadataLoader from it once, at construction. Because the constructor is private,
 * create is the only way to get an instance.
 */
package support

import android.content.Context
import androidx.emoji2.text.DefaultEmojiCompatConfig
import androidx.emoji2.text.FontRequestEmojiCompatConfig
import emojifont.FontRequestMetadataLoader

/** The emoji config of the device's default emoji font provider. */
class DefaultEmojiConfig private constructor(config: FontRequestEmojiCompatConfig) {
    val metadataLoader: Any = FontRequestMetadataLoader(config)

    companion object {
        /** Null when the device has no emoji font provider. */
        @JvmStatic
        fun create(context: Context): DefaultEmojiConfig? = DefaultEmojiCompatConfig.create(context)?.let(::DefaultEmojiConfig)
    }
}
