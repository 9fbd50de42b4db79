/*
 * hasRunningWork suspends, so it is called from a coroutine or a suspend function.
 */
package registries

import androidx.glance.appwidget.GlanceRemoteViewsService

/** Knows whether work under a tag is running for a widget's remote views. */
interface Registry {
    suspend fun hasRunningWork(context: GlanceRemoteViewsService, workTag: String): Boolean
}
