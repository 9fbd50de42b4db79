/*
 * Platform accessibility providers that pass node lookups and actions on to an ObjectWrapper. A
 * lookup returns field a of whatever the wrapper gives back, and null when the wrapper gives null.
 * performAction returns the wrapper's answer unchanged, and f_2 additionally forwards focus
 * search.
 */
package c2

import android.os.Bundle
import android.view.accessibility.AccessibilityNodeInfo
import android.view.accessibility.AccessibilityNodeProvider
import app.compat.ObjectWrapper

/** AccessibilityNodeInfoCompat: the platform node. */
class d_2(@JvmField val a: AccessibilityNodeInfo)

/** The platform provider that hands its calls to an AccessibilityNodeProviderCompat. */
open class e_2(@JvmField val a: ObjectWrapper) : AccessibilityNodeProvider() {
    override fun createAccessibilityNodeInfo(virtualViewId: Int) = a.getTrackInfo(virtualViewId)?.a

    override fun performAction(virtualViewId: Int, action: Int, arguments: Bundle?) = a.onCommand(virtualViewId, action, arguments)
}

/** The API 26 provider, which also finds the focused node. */
class f_2(a: ObjectWrapper) : e_2(a) {
    /**
     * The focus type is passed in the argument position where the other lookups pass a virtual
     * view id.
     */
    override fun findFocus(focus: Int) = a.getTrackInfoOrNull(focus)?.a
}
