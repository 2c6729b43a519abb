/*
 * Checks TV rules by calling tvClient and tvRemote directly on a StandInLink container, without
 * any UI.
 */
package app.androidlink.tvremote

import app.androidlink.flows.StandInLink
import app.androidlink.tvremote.ui.TvRemoteEvent
import app.messaging.model.Icon
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TvRemoteRulesTest {
    private val container = StandInLink().container

    @Test
    fun anIconIdThatCouldLeaveTheIconCacheIsNotWritten() {
        val client = container.tvClient
        // An icon id that climbs out through ../ must not write escaped.png into filesDir; a plain
        // id such as a_3 is written, and iconFile finds it.
        client.onMessage("tv1", Icon("a", "../../escaped", "AAAA"))
        assertFalse(File(container.application.filesDir, "escaped.png").exists())
        client.onMessage("tv1", Icon("a", "a_3", "AAAA"))
        assertTrue(client.iconFile("tv1", "a_3").isFile)
    }

    @Test
    fun favouritesToggleAndMoveWithinTheirEnds() {
        val remote = container.tvRemote
        // Favourite toggles: a, b and c are added, then the second b removes b, leaving [a, c].
        listOf("a", "b", "c", "b").forEach { remote.handleEvent("tv2", TvRemoteEvent.Favourite(it)) }
        assertEquals(listOf("a", "c"), container.tvClient.favourites.readOnlyState("tv2"))
        // Moving c, the last item, by +1 keeps the order, and -5 puts it first, so moves stop at
        // the list's ends.
        remote.handleEvent("tv2", TvRemoteEvent.Move("c", 1))
        assertEquals(listOf("a", "c"), container.tvClient.favourites.readOnlyState("tv2"))
        remote.handleEvent("tv2", TvRemoteEvent.Move("c", -5))
        assertEquals(listOf("c", "a"), container.tvClient.favourites.readOnlyState("tv2"))
    }
}
