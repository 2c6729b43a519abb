package app.androidlink.dnd.adapters

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.androidlink.app.AndroidLinkApp
import app.androidlink.sound.ui.DndChoice
import app.androidlink.strings.StringEntryFactory
import org.jetbrains.compose.resources.StringResource
import org.jetbrains.compose.resources.stringResource

/**
 * The do-not-disturb tile's choices as a small dialog over the current app: one hour on both the
 * phone and the Mac, this phone only, the Mac only, or off on both. Tapping outside closes it.
 */
class TileChoicesActivity : ComponentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            MaterialTheme {
                Box(Modifier.fillMaxSize().clickable(onClick = ::finish), contentAlignment = Alignment.Center) {
                    Surface(shape = MaterialTheme.shapes.large, tonalElevation = 6.dp) {
                        Column(Modifier.padding(24.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
                            Text(stringResource(text(15)), style = MaterialTheme.typography.bodyMedium)
                            // The string cases of StringEntryFactory: 27 on both, 29 (default) on
                            // this phone, 28 on the Mac, 25 off on both.
                            for ((choice, case) in listOf(DndChoice.Both to 27, DndChoice.PhoneOnly to 29, DndChoice.MacOnly to 28, DndChoice.Off to 25)) {
                                TextButton(onClick = { pick(choice) }) { Text(stringResource(text(case))) }
                            }
                        }
                    }
                }
            }
        }
    }

    /** The tile's model: the Mac the window acts on and the do-not-disturb link (DispatchingReference kind 21). */
    internal fun viewModel(): TileModel = TileModel((application as AndroidLinkApp).container)

    internal class TileModel(private val container: app.androidlink.app.AppContainer) {
        fun currentFingerprint(): String? = container.currentMacId()
        val dnd get() = container.dndLink
    }

    private fun text(case: Int): StringResource = StringEntryFactory(case).invoke() as StringResource

    /**
     * Applies [choice] as the first commit's tile does (callbacks/DispatchingReference kind 21): to the
     * Mac the window acts on, `dnd.set` (on both for an hour, only the Mac, or off) and the phone's own
     * do-not-disturb through the link's change task; the tile listens again and the window closes.
     */
    fun pick(choice: DndChoice) {
        app.callbacks.DispatchingReference(1, this, TileChoicesActivity::class.java, "pick", "pick(Lqa/TileChoice;)V", 0, 21)
            .invoke(qa.TileChoice.values()[choice.ordinal])
    }
}
