package alignment

/** How a dialog aligns its lines: a Compose horizontal alignment. */
class Alignment(val horizontal: androidx.compose.ui.Alignment.Horizontal)
