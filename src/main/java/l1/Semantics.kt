package l1

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.SemanticsPropertyKey
import androidx.compose.ui.semantics.SemanticsPropertyReceiver

typealias h_2 = androidx.compose.ui.semantics.ScrollAxisRange

typealias a_2<T> = androidx.compose.ui.semantics.AccessibilityAction<T>

/** What a node tells accessibility services (Compose's SemanticsPropertyReceiver): f sets a property. */
class j_2(@JvmField val a: SemanticsPropertyReceiver) {
    fun <T> f(key: SemanticsPropertyKey<T>, value: T) = a.set(key, value)
}

/** Semantics properties: l whether the node groups its children for traversal, p its vertical scroll range. */
object q_2 {
    val l = Property(SemanticsProperties.IsTraversalGroup)

    val p = Property(SemanticsProperties.VerticalScrollAxisRange)

    class Property<T>(private val key: SemanticsPropertyKey<T>) {
        fun a(receiver: j_2, value: T) = receiver.f(key, value)
    }
}

/** Semantics actions: d scrolls by an amount. */
object i_2 {
    val d = SemanticsActions.ScrollBy
}
