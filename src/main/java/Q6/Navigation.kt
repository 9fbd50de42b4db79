package Q6

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.navigation.NavDestination
import androidx.navigation.NavDestination.Companion.hierarchy
import androidx.navigation.NavGraph
import androidx.navigation.NavGraph.Companion.findStartDestination
import kotlinx.coroutines.flow.StateFlow

object O3_2 {
    /** The destination and the graphs that hold it, innermost first. */
    fun b(destination: NavDestination): Sequence<NavDestination> = destination.hierarchy
}

object P3_2 {
    /** The graph's start destination, through nested graphs: f is its id. */
    fun a(graph: NavGraph) = Start(graph.findStartDestination())

    class Start(destination: NavDestination) {
        @JvmField val f = destination.id
    }
}

object k4_2 {
    /** The flow's value as Compose state (collectAsState). */
    @Composable
    fun <T> a(flow: StateFlow<T>): State<T> = flow.collectAsState()
}
