package p0

/** A shape that a container is clipped to (Compose's Shape). */
typealias e_2 = androidx.compose.ui.graphics.Shape
