/*
 * Checks ComponentRegistry in two roles. It collects one view-model initializer per class and
 * builds a ViewModelProvider factory from them. It also stores Room migrations in nested maps
 * keyed by start version and then by end version. MutableCreationExtras is also checked to copy
 * its map.
 */
package app.registry

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import app.compat.CalendarItemStyle
import functions.ActionHandler2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.TreeMap
import kotlin.jvm.internal.ClassReference

@RunWith(RobolectricTestRunner::class)
class ComponentRegistryTest {
    class NoteViewModel : ViewModel()

    /**
     * Does nothing on migrate, because only the start and end versions matter to the registry.
     */
    private fun migration(start: Int, end: Int) = object : Migration(start, end) {
        override fun migrate(db: SupportSQLiteDatabase) = Unit
    }

    @Test
    fun builtFactoryMakesEachViewModelThroughItsInitializer() {
        val registry = ComponentRegistry(0)
        val made = NoteViewModel()
        val key = ClassReference(NoteViewModel::class.java)
        registry.addInitializer(key, object : ActionHandler2 { override fun invoke(extras: Any?) = made })
        // A second initializer for the same class is refused rather than replacing the first.
        assertThrows(IllegalArgumentException::class.java) {
            registry.addInitializer(key, object : ActionHandler2 { override fun invoke(extras: Any?) = NoteViewModel() })
        }
        val provider = ViewModelProvider(ViewModelStore(), registry.build())
        assertSame(made, provider[NoteViewModel::class.java])
        // The factory has no initializer for the base ViewModel class and throws
        // IllegalArgumentException.
        assertThrows(IllegalArgumentException::class.java) { provider[ViewModel::class.java] }
    }

    @Test
    fun migrationsAreKeptByStartThenEndVersionAndALaterOneReplaces() {
        val registry = ComponentRegistry(0)
        val oneToTwo = migration(1, 2)
        val replacement = migration(1, 2)
        registry.addMigrations(oneToTwo, migration(1, 3), migration(2, 3))
        registry.addMigrations(replacement)
        // The cache maps a start version to a TreeMap from end version to migration, so end
        // versions come out ascending, and adding the replacement for 1 to 2 overwrote the first
        // one.
        val fromOne = registry.cache[1] as TreeMap<*, *>
        assertEquals(listOf(2, 3), fromOne.keys.toList())
        assertSame(replacement, fromOne[2])
        assertEquals(listOf(3), (registry.cache[2] as TreeMap<*, *>).keys.toList())
    }

    @Test
    fun creationExtrasCopyTheirValuesByKey() {
        val key = CalendarItemStyle(1)
        val extras = MutableCreationExtras(0)
        assertNull(extras[key])
        extras.map[key] = "value"
        // The copy takes its own entries, so clearing the source map afterwards still leaves
        // "value" in the copy.
        val copy = MutableCreationExtras(extras)
        extras.map.clear()
        assertEquals("value", copy[key])
    }
}
