package app.compose.utils

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import kotlinx.coroutines.flow.StateFlow
import androidx.compose.runtime.collectAsState as collectFlow

/** The flow's value as Compose state, from its current value on. */
@Composable
fun <T> StateFlow<T>.collectAsState(): State<T> = collectFlow()
