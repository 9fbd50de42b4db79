package gesture

import androidx.collection.LongSparseArray
import androidx.compose.ui.input.pointer.PointerInputChange

/** Where pointer gestures come from. */
interface GestureSource

/** One pointer event's changes, by pointer id. */
class PointerEventBatch(@JvmField val changes: LongSparseArray<PointerInputChange>)
