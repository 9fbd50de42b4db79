/*
 * size is a mutable Compose Size, with zero width and height until set.
 */
package app.graphics

import androidx.compose.ui.geometry.Size

/** Where a draw pass draws: its size, none at first. */
class DrawParams {
    var size: Size = Size.Zero
}
