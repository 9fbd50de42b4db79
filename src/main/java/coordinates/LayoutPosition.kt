package coordinates

typealias LayoutPosition = androidx.compose.ui.layout.LayoutCoordinates
