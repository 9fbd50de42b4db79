/*
 * Walks a view tree and removes the fragment held by each FragmentContainerView it finds. q_2.h
 * does the walk, and d_2 fits the action it takes.
 */
package C1

import android.view.ViewGroup
import androidx.core.view.children
import androidx.fragment.app.FragmentContainerView
import androidx.fragment.app.FragmentManager

object q_2 {
    /** Calls action for each FragmentContainerView in group's tree, group included. */
    fun h(group: ViewGroup, action: (FragmentContainerView) -> Unit) {
        // The walk does not descend into a FragmentContainerView, so a container nested inside
        // another container is not visited.
        if (group is FragmentContainerView) action(group)
        else group.children.filterIsInstance<ViewGroup>().forEach { h(it, action) }
    }
}

/** Removes the fragment that a container holds from fragmentManager, unless its state is already saved. */
class d_2(private val fragmentManager: FragmentManager?, private val kind: Int) : (FragmentContainerView) -> Unit {
    override fun invoke(container: FragmentContainerView) {
        // Nothing happens when there is no manager or when no fragment is registered under the
        // container's id.
        val manager = fragmentManager ?: return
        val fragment = manager.findFragmentById(container.id) ?: return
        // commitNow applies the removal before returning. The isStateSaved check is needed because
        // a transaction committed after state is saved throws IllegalStateException.
        if (!manager.isStateSaved) manager.beginTransaction().remove(fragment).commitNow()
    }
}
