/*
 * Checks what the providers of ComponentA and ComponentB hand out. It tests which constructor
 * argument ends up inside each provided object, which fixed settings those objects carry, and
 * whether a provider returns the same instance when called again. ComponentB's report is checked
 * to be assembled from the same transport, labels and app. OptionProvider is checked to alternate
 * between a pair's two values by index.
 */
package di.factory

import androidx.lifecycle.SavedStateHandle
import app.compat.CalendarItemStyle
import common.SceneLabels
import configs.ConfigHolder
import dispatch.DispatcherA
import dispatch.DispatcherB
import execution.ExecutionContext
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import pairs.Pair
import transport.Transport

@RunWith(RobolectricTestRunner::class)
class ComponentGraphTest {
    private val app = RuntimeEnvironment.getApplication()
    private val labels = SceneLabels()
    private val owner = SavedStateHandle()

    @Test
    fun componentAGivesItsTransportContextDispatcherAndOwner() {
        val config = ConfigHolder()
        // The app is passed twice and an empty set last; only the config, labels and owner are
        // traced through the providers below.
        val component = ComponentA(CalendarItemStyle(0), labels, config, app, app, owner, emptySet<Any>())
        val transport = component.configProvider.get() as Transport
        assertSame(config, transport.config)
        assertEquals(4, transport.setting)
        // A second get returns the identical Transport, so this provider keeps a single instance.
        assertSame(transport, component.configProvider.get())
        assertSame(labels, (component.labelsProvider.get() as ExecutionContext).executor)
        val dispatcher = component.delegateProvider.get() as DispatcherA
        assertSame(component, dispatcher.component)
        assertEquals(2, dispatcher.kind)
        assertSame(owner, component.stateProvider.get())
    }

    @Test
    fun componentBReportsItsTransportAndTheApp() {
        val first = ConfigHolder()
        val second = ConfigHolder()
        // Two distinct ConfigHolders are passed so the test can tell that the transport is built
        // from the third argument, not the first.
        val component = ComponentB(first, labels, second, app, owner)
        val report = ComponentB.createReport(component)
        assertSame(second, report.bundle.transport.config)
        assertSame(labels, report.bundle.context.executor)
        assertEquals(app.packageName, report.data.packageName)
        // ComponentB's dispatcher carries kind 3, where ComponentA's carries 2.
        assertEquals((component.delegateProvider.get() as DispatcherA).kind, 3)
        val other = (component.combinedProvider.get() as List<*>)[0] as DispatcherB
        assertSame(component, other.component)

        val pair = Pair("first", "second")
        // Indices 0 to 3 give first, second, first, second: the even indices here pick the pair's
        // first value and the odd ones its second.
        assertEquals(listOf("first", "second", "first", "second"), (0..3).map { OptionProvider({ pair }, it).invoke() })
    }
}
