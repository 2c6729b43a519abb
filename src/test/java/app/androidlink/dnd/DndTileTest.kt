/*
 * Checks the do-not-disturb quick settings tile and its choices window under Robolectric. The
 * tile's state follows the NotificationManager interruption filter each time it starts listening,
 * and this package's tile services carry an icon. A tap on the tile starts TileChoicesActivity,
 * and picking a choice there finishes it. A local tap helper searches the Compose semantics tree
 * by text, and StandInTileService makes the API 34 startActivityAndCollapse send its
 * PendingIntent.
 */
package app.androidlink.dnd

import android.app.Activity
import android.app.NotificationManager
import android.content.Context
import android.service.quicksettings.Tile
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import android.view.View
import android.view.ViewGroup
import app.androidlink.dnd.adapters.DndTile
import app.androidlink.dnd.adapters.TileChoicesActivity
import app.androidlink.screenTexts
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.jetbrains.compose.resources.AndroidContextProvider
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class DndTileTest {
    /**
     * JUnit creates a new test instance per test, so this is looked up from the application of the
     * test that is running.
     */
    private val notifications =
        RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    /** Taps the clickable node that holds [text] in [activity]'s Compose content. */
    private fun tap(activity: Activity, text: String) {
        // True when the node or any descendant carries the text among its Text values, so a
        // clickable row matches through its label child.
        fun has(node: SemanticsNode): Boolean =
            node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true || node.children.any(::has)
        // Children are searched before the node itself, so the deepest clickable node whose
        // subtree holds the text wins over clickable ancestors that also contain it.
        fun find(node: SemanticsNode): SemanticsNode? =
            node.children.firstNotNullOfOrNull(::find) ?: node.takeIf { SemanticsActions.OnClick in it.config && has(it) }
        // A depth-first search of the view tree for the first ViewRootForTest, the Compose host.
        // The !! below fails the test if the window holds no Compose content.
        fun root(view: View): ViewRootForTest? =
            view as? ViewRootForTest ?: (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { root(g.getChildAt(it)) } }
        // The unmerged tree keeps text nodes apart from their clickable parents, which is the
        // shape has and find expect.
        val node = find(root(activity.window.decorView)!!.semanticsOwner.unmergedRootSemanticsNode)!!
        // The click lambda is called directly instead of sending touch events. The main looper is
        // then idled so that work posted by the click runs before the assertions.
        node.config[SemanticsActions.OnClick].action!!.invoke()
        ShadowLooper.idleMainLooper()
    }

    @Test
    fun theTileShowsThePhonesDoNotDisturb() {
        val tile = Robolectric.setupService(DndTile::class.java)
        // PRIORITY counts as do-not-disturb on and ALL as off. onStartListening is called again
        // after each change, so the tile reads the new filter at that point.
        notifications.setInterruptionFilter(NotificationManager.INTERRUPTION_FILTER_PRIORITY)
        tile.onStartListening()
        assertEquals(Tile.STATE_ACTIVE, tile.qsTile.state)
        notifications.setInterruptionFilter(NotificationManager.INTERRUPTION_FILTER_ALL)
        tile.onStartListening()
        assertEquals(Tile.STATE_INACTIVE, tile.qsTile.state)
    }

    @Test
    fun theSystemOffersBothTilesWithAnIcon() {
        // Quick Settings' tile list leaves out a tile whose service and app have no icon.
        val app = RuntimeEnvironment.getApplication()
        // Queries this package's services that answer ACTION_QS_TILE, as the system does when it
        // lists tiles. The set comparison requires exactly these two.
        val tiles = app.packageManager.queryIntentServices(android.content.Intent(android.service.quicksettings.TileService.ACTION_QS_TILE).setPackage(app.packageName), 0)
        assertEquals(setOf("app.androidlink.dnd.adapters.DndTile", "app.androidlink.sound.adapters.MacSoundTile"), tiles.map { it.serviceInfo.name }.toSet())
        // An icon on either the service or the application is enough, and 0 means no icon is set.
        assertTrue(tiles.all { it.serviceInfo.icon != 0 || it.serviceInfo.applicationInfo.icon != 0 })
    }

    @Test
    @org.robolectric.annotation.Config(shadows = [StandInTileService::class])
    fun aTapOnTheTileOpensTheChoices() {
        // Under StandInTileService the PendingIntent the tile hands over is sent, so the started
        // activity shows up in the application shadow's queue.
        Robolectric.setupService(DndTile::class.java).onClick()
        assertEquals(TileChoicesActivity::class.java.name, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity?.component?.className)
    }

    @Test
    fun theChoicesShowAndAChoiceClosesTheWindow() {
        Robolectric.setupContentProvider(AndroidContextProvider::class.java, "app.androidlink.resources.AndroidContextProvider")
        val activity = Robolectric.buildActivity(TileChoicesActivity::class.java).setup().get()
        ShadowLooper.idleMainLooper()
        val texts = screenTexts(activity)
        // texts.toString() is the failure message, so a missing choice prints everything that was
        // on screen.
        for (choice in listOf("Dnd on both", "Dnd on phone", "Dnd on mac", "Off all")) assertTrue(texts.toString(), choice in texts)

        // The phone's own do-not-disturb goes through the link (flows/DndFlowTest); with no Mac linked the window just closes.
        tap(activity, "Dnd on phone")
        assertTrue(activity.isFinishing)
    }
}

/** The system's tile host: Android 14's startActivityAndCollapse(PendingIntent), which Robolectric leaves out, sends the intent. */
@org.robolectric.annotation.Implements(android.service.quicksettings.TileService::class)
class StandInTileService : org.robolectric.shadows.ShadowTileService() {
    /**
     * minSdk = 34 applies this override only on API 34 and above, where the PendingIntent overload
     * exists.
     */
    @org.robolectric.annotation.Implementation(minSdk = 34)
    protected fun startActivityAndCollapse(pendingIntent: android.app.PendingIntent) = pendingIntent.send()
}
