package sparse

typealias LongSparseMap = androidx.collection.LongSparseArray<androidx.compose.ui.input.pointer.PointerInputChange>
