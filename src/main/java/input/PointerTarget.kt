package input

typealias PointerTarget = androidx.compose.ui.node.PointerInputModifierNode
