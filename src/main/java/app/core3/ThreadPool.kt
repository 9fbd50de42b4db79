package app.core3

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.saveable.LocalSaveableStateRegistry
import androidx.compose.runtime.saveable.rememberSaveable
import java.util.concurrent.Executor
import java.util.concurrent.Executors
import kotlin.math.max
import kotlin.math.min
import threads.PoolThreadFactory

// Remembers a saveable state holder built on the current registry and provides it
// in place of that registry to the content.
@Composable
fun SaveableStateHolderProvider(content: ComposableLambda) {
    val registry = LocalSaveableStateRegistry.current
    val holder: m0.O_2 =
        rememberSaveable(
            registry,
            saver = X6.P0_2(m0.N_2.a, false, m0.M_2(registry, 1), 2),
            init = h0.J_2(registry, 8),
        ) as m0.O_2
    // Content sees holder under LocalSaveableStateRegistry, while holder itself was built from the outer registry read
    // above.
    CompositionLocalProvider(LocalSaveableStateRegistry provides holder) {
        content.invoke(holder, currentComposer, 0)
    }
}

object ThreadPool {
    /**
     * Creates a fixed-size thread pool.
     *
     * @param isDaemon passed on to the thread factory.
     */
    fun createExecutor(isDaemon: Boolean): Executor {
        // Get the number of available processors. We set the lower bound to always
        // use at least two threads.
        val threadCount =
            max(
                COMMON_THREAD_COUNT_LOWER_BOUND,
                min(
                    Runtime.getRuntime().availableProcessors() - 1,
                    COMMON_THREAD_COUNT_UPPER_BOUND,
                ),
            )
        // The count is one less than the processor count, clamped to 2..4. With 8 processors,
        // min(7, 4) gives 4; with 2 processors, max(2, 1) gives 2.
        return Executors.newFixedThreadPool(threadCount, PoolThreadFactory(isDaemon))
    }

    private const val COMMON_THREAD_COUNT_LOWER_BOUND = 2
    private const val COMMON_THREAD_COUNT_UPPER_BOUND = 4
}
