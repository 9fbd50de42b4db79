/*
 * Robolectric tests for the component factory, the cache, the registrar, the task callable and the
 * transport provider. Before each test, the registry is set up with a shared container. That
 * container's value supplier returns a fixed id and releases a semaphore permit, so a test can
 * wait for a read that happens on another thread. ComponentFactory's integer code selects which
 * kind of object create builds from the given options.
 */
package ml.vision

import android.content.Context
import app.core3.CoreClient
import app.core3.CoreOptions
import app.ui.errors.ErrorsClient
import app.ui.errors.ErrorsOptions
import app.ui.errors.ErrorsTransformer
import com.google.android.datatransport.Encoding
import com.google.firebase.components.Component
import destinations.Destination
import mlkit.ComponentContainer
import mlkit.ComponentRegistry
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import transport.TransportRuntime
import java.util.concurrent.Semaphore
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class VisionComponentsTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    @Before
    fun initializeRegistry() {
        // This runs before every test, so each one starts with the shared container registered.
        ComponentRegistry.initialize(context, Component.of(container, ComponentContainer::class.java))
    }

    @Test
    fun createGivesTheClientItsOptionsName() {
        val core = ComponentFactory(1).create(CoreOptions("core")) as CoreClient
        val errors = ComponentFactory(3).create(ErrorsOptions("errors")) as ErrorsClient
        assertEquals("core", core.name)
        assertEquals("errors", errors.name)
        // The errors client holds the same container that was registered.
        assertSame(container, errors.container)
    }

    @Test
    fun componentCacheKeepsOneClientPerKey() {
        val factory = ComponentFactory(1)
        val options = CoreOptions("cached")
        assertSame(factory.get(options), factory.get(options))
        // A new options object with the same name gets a different client, so the cache is keyed
        // by the options object that is passed in.
        assertNotSame(factory.get(options), factory.get(CoreOptions("cached")))
        // get keeps its client in the static ComponentCache map under that options object.
        assertSame(factory.get(options), ComponentCache.cache[options])
    }

    @Test
    fun moduleRegistrarRegistersItsComponents() {
        // Permits left from earlier reads are drained, so the wait below counts only reads made
        // after this point.
        valueReads.drainPermits()
        val registrar = ComponentFactory(0).create(ModuleOptions()) as ModuleRegistrar
        assertEquals("common", registrar.group)
        assertNotNull(Dispatcher.instance)
        // The registrar's TaskCallable reads the container's value on the task thread.
        assertTrue(valueReads.tryAcquire(5, TimeUnit.SECONDS))
    }

    @Test
    fun taskCallableRunsItsTask() {
        // When called directly on the test thread, the callable returns the container's value.
        assertEquals("instance-id", TaskCallable(container, 2).call())
    }

    @Test
    fun transportProviderGivesTheLogTransport() {
        TransportRuntime.initialize(context)
        val factory = TransportRuntime.getInstance().newFactory(Destination.defaultDestination)
        val transport = TransportProvider(factory, 7).get()
        // The transport's fields are private, so they are read through reflection.
        fun field(name: String) = transport.javaClass.getDeclaredField(name).apply { isAccessible = true }.get(transport)
        assertEquals("FIREBASE_ML_SDK", field("name"))
        assertEquals(Encoding.of("proto"), field("payloadEncoding"))
        assertEquals(2, (field("transformer") as ErrorsTransformer).kind)
    }

    companion object {
        /**
         * The semaphore starts with no permits, and each read of the container's value releases
         * one.
         */
        val valueReads = Semaphore(0)
        val container = ComponentContainer { "instance-id".also { valueReads.release() } }
    }
}
