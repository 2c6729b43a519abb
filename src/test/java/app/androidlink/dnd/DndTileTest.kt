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
    private val notifications =
        RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    /** Taps the clickable node that holds [text] in [activity]'s Compose content. */
    private fun tap(activity: Activity, text: String) {
        fun has(node: SemanticsNode): Boolean =
            node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true || node.children.any(::has)
        fun find(node: SemanticsNode): SemanticsNode? =
            node.children.firstNotNullOfOrNull(::find) ?: node.takeIf { SemanticsActions.OnClick in it.config && has(it) }
        fun root(view: View): ViewRootForTest? =
            view as? ViewRootForTest ?: (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { root(g.getChildAt(it)) } }
        val node = find(root(activity.window.decorView)!!.semanticsOwner.unmergedRootSemanticsNode)!!
        node.config[SemanticsActions.OnClick].action!!.invoke()
        ShadowLooper.idleMainLooper()
    }

    @Test
    fun theTileShowsThePhonesDoNotDisturb() {
        val tile = Robolectric.setupService(DndTile::class.java)
        notifications.setInterruptionFilter(NotificationManager.INTERRUPTION_FILTER_PRIORITY)
        tile.onStartListening()
        assertEquals(Tile.STATE_ACTIVE, tile.qsTile.state)
        notifications.setInterruptionFilter(NotificationManager.INTERRUPTION_FILTER_ALL)
        tile.onStartListening()
        assertEquals(Tile.STATE_INACTIVE, tile.qsTile.state)
    }

    @Test
    fun theChoicesTurnThePhonesDoNotDisturbOnAndOff() {
        Robolectric.setupContentProvider(AndroidContextProvider::class.java, "app.androidlink.resources.AndroidContextProvider")
        shadowOf(notifications).setNotificationPolicyAccessGranted(true)
        val activity = Robolectric.buildActivity(TileChoicesActivity::class.java).setup().get()
        ShadowLooper.idleMainLooper()
        val texts = screenTexts(activity)
        for (choice in listOf("Dnd on both", "Dnd on phone", "Dnd on mac", "Off all")) assertTrue(texts.toString(), choice in texts)

        tap(activity, "Dnd on phone")
        assertEquals(NotificationManager.INTERRUPTION_FILTER_PRIORITY, notifications.currentInterruptionFilter)
        assertTrue(activity.isFinishing)

        val again = Robolectric.buildActivity(TileChoicesActivity::class.java).setup().get()
        ShadowLooper.idleMainLooper()
        tap(again, "Off all")
        assertEquals(NotificationManager.INTERRUPTION_FILTER_ALL, notifications.currentInterruptionFilter)
    }
}
