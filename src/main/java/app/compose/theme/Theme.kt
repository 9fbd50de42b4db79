/*
 * Derives theme values from MaterialTheme.colors each time they are read. As read-only
 * composables, they follow whichever Material theme is current where they are called.
 */
package app.compose.theme

import androidx.compose.material.Colors
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** The theme's colours of dividers and hints. */
class ThemeColors(val divider: Color, val hintText: Color)

/** The theme's widths of borders. */
class ThemeShapes(val borderWidth: Dp)

/** The app's colours: Material's, and those of component borders and text. */
class AppColors(val materialColors: Colors, val componentBorder: Color, val textColor: Color)

@Composable
@ReadOnlyComposable
fun themeColors() = MaterialTheme.colors.let { ThemeColors(it.onSurface.copy(alpha = 0.12f), it.onSurface.copy(alpha = 0.6f)) }

@Composable
@ReadOnlyComposable
fun themeShapes() = ThemeShapes(1.dp)

@Composable
@ReadOnlyComposable
fun appColors() = MaterialTheme.colors.let { AppColors(it, it.onSurface.copy(alpha = 0.38f), it.onSurface) }
