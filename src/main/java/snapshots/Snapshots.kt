package snapshots

import androidx.compose.runtime.snapshotFlow

typealias ObservableState<T> = androidx.compose.runtime.State<T>

fun <T> snapshotFlowOf(block: () -> T) = snapshotFlow(block)
