/*
 * Robolectric tests of SharedState built with four argument shapes. Over an asset pack registry
 * and requested names, a() keeps the highest version per name. Over an instance source and a
 * module, a() sets two components' enabled states and returns the instance. Over cues and times,
 * it acts as a subtitle timeline, and over an uploader and a target, execute() returns that
 * target's events.
 */
package invalidation.ipc

import android.content.ComponentName
import android.content.Context
import android.content.pm.PackageManager
import com.google.android.play.core.assetpacks.n0_2
import com.google.android.play.core.assetpacks.q0_2
import com.google.android.play.core.assetpacks.u1_2
import com.google.android.play.core.assetpacks.z1_2
import inject.InstanceSource
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import subtitle.TextCue
import transport.TransportTarget
import upload.Uploader

@RunWith(RobolectricTestRunner::class)
class SharedStateTest {

    @Test
    fun assetPacksKeepTheHighestVersionOfEachRequestedName() {
        val registry = q0_2()
        // Keys matter only to the registry, and grouping is by pack name. For a, versions 1, 3 and
        // 2 give 3. c is not requested and d has no pack, so the result holds only a to 3 and b to
        // 2.
        for ((key, pack) in listOf("a1" to n0_2("a", 1), "a3" to n0_2("a", 3), "a2" to n0_2("a", 2), "b2" to n0_2("b", 2), "c5" to n0_2("c", 5))) {
            registry.e[key] = pack
        }
        @Suppress("UNCHECKED_CAST")
        val best = SharedState(registry, listOf("a", "b", "d"), 4).a() as Map<String, n0_2>
        assertEquals(mapOf("a" to 3, "b" to 2), best.mapValues { it.value.a })
    }

    @Test
    fun providerSetsBothComponentsAndReturnsTheInstance() {
        val context: Context = RuntimeEnvironment.getApplication()
        val instance = u1_2()
        val module = z1_2 { context }
        // Besides returning the instance, a() is expected to leave the extraction service disabled
        // until used and the dialog activity enabled, as the next lines check.
        assertSame(instance, SharedState(InstanceSource { instance }, module, 0).a())
        val pm = context.packageManager
        val extraction = ComponentName(context.packageName, "com.google.android.play.core.assetpacks.AssetPackExtractionService")
        val dialog = ComponentName(context.packageName, "com.google.android.play.core.common.PlayCoreDialogWrapperActivity")
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED_UNTIL_USED, pm.getComponentEnabledSetting(extraction))
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, pm.getComponentEnabledSetting(dialog))

        // A source that yields null must make a() throw with this message and not return null.
        val error = assertThrows(NullPointerException::class.java) { SharedState(InstanceSource { null }, module, 0).a() }
        assertEquals("Cannot return null from a non-@Nullable @Provides method", error.message)
    }

    @Test
    fun subtitleTimelineFindsEventsAndCues() {
        val first = TextCue()
        val third = TextCue()
        val timeline = SharedState(arrayOf(first, null, third), longArrayOf(10, 20, 30), 0)
        assertEquals(3, timeline.eventCount())
        // With event times 10, 20 and 30, the result is the first index whose time is strictly
        // after t: 5 gives 0, 10 and 15 give 1, and 30 gives -1 since no event follows.
        assertEquals(listOf(0, 1, 1, -1), listOf(5L, 10L, 15L, 30L).map { timeline.nextEventIndex(it) })
        assertEquals(20L, timeline.eventTime(1))
        assertThrows(IllegalArgumentException::class.java) { timeline.eventTime(3) }
        assertThrows(IllegalArgumentException::class.java) { timeline.eventTime(-1) }
        // cuesAt(t) uses the last event at or before t: 5 precedes all events, 10 and 19 fall in
        // the first, 20 reaches the null second cue and gives an empty list, and 45 stays on the
        // third.
        assertEquals(emptyList<TextCue>(), timeline.cuesAt(5))
        assertEquals(listOf(first), timeline.cuesAt(10))
        assertEquals(listOf(first), timeline.cuesAt(19))
        assertEquals(emptyList<TextCue>(), timeline.cuesAt(20))
        assertEquals(listOf(third), timeline.cuesAt(45))
    }

    @Test
    fun executeLoadsTheStoresEventsForTheTarget() {
        val target = TransportTarget()
        val events = listOf("started", "played")
        val uploader = Uploader { if (it === target) events else emptyList<String>() }
        // assertSame requires the very list the uploader returned, not a copy.
        assertSame(events, SharedState(uploader, target, 0).execute())
    }
}
