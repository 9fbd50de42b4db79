package W3

/** An effect with nothing to undo. */
typealias r_2 = D1.m

typealias i_2 = androidx.navigation.compose.ComposeNavigator
