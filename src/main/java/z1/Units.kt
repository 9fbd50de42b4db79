package z1

/** A length in density-independent pixels. */
typealias e_2 = androidx.compose.ui.unit.Dp

typealias l_2 = androidx.compose.ui.unit.LayoutDirection

/** A width and height packed into one value (width in the high 32 bits), as Compose keeps an IntSize. */
class k_2(@JvmField val a: Long)
