package app.androidlink.input.adapters

import android.inputmethodservice.InputMethodService
import android.view.KeyEvent
import android.view.View
import app.androidlink.coroutines.ReferenceInvoker
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.setViewTreeLifecycleOwner
import androidx.savedstate.SavedStateRegistry
import androidx.savedstate.SavedStateRegistryController
import androidx.savedstate.SavedStateRegistryOwner
import androidx.savedstate.setViewTreeSavedStateRegistryOwner
import app.androidlink.R
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * The app's own input method: while it is the selected keyboard, what the linked Mac types is
 * put into the focused field ([type], [key]). Its small panel shows the connected Mac's name
 * ([connectedMac], set by the link's sync) and a button back to the previous keyboard. The
 * running instance is published in [running] while it exists.
 */
class AndroidLinkKeyboard : InputMethodService(), LifecycleOwner, SavedStateRegistryOwner {
    private val lifecycleRegistry = LifecycleRegistry(this)
    private val savedState = SavedStateRegistryController.create(this)
    private val macName = MutableStateFlow<String?>(null)

    override val lifecycle: Lifecycle get() = lifecycleRegistry
    override val savedStateRegistry: SavedStateRegistry get() = savedState.savedStateRegistry

    /** The connected Mac's name, or null when none is connected. */
    val connectedMac: MutableStateFlow<String?>? get() = macName

    /** What the panel shows: the connected Mac's name. */
    val uiState: StateFlow<String?> = macName

    override fun onCreate() {
        super.onCreate()
        savedState.performRestore(null)
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE)
        running.value = this
    }

    override fun onCreateInputView(): View {
        // Compose looks up its owners on the window's root view.
        window.window?.decorView?.let {
            it.setViewTreeLifecycleOwner(this)
            it.setViewTreeSavedStateRegistryOwner(this)
        }
        return ComposeView(this).apply {
            setContent {
                val mac by uiState.collectAsState()
                MaterialTheme {
                    Surface {
                        Row(
                            Modifier.fillMaxWidth().padding(12.dp),
                            horizontalArrangement = Arrangement.SpaceBetween,
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            Text(mac ?: stringResource(R.string.keyboard_no_mac))
                            TextButton(onClick = { ReferenceInvoker(0, this@AndroidLinkKeyboard, AndroidLinkKeyboard::class.java, "switchKeyboard", "switchKeyboard()V", 0, 3).invoke() }) { Text(stringResource(R.string.keyboard_switch)) }
                        }
                    }
                }
            }
        }
    }

    override fun onStartInputView(info: android.view.inputmethod.EditorInfo?, restarting: Boolean) {
        super.onStartInputView(info, restarting)
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME)
    }

    override fun onFinishInputView(finishingInput: Boolean) {
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE)
        super.onFinishInputView(finishingInput)
    }

    override fun onDestroy() {
        if (running.value === this) running.value = null
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        super.onDestroy()
    }

    /** Puts [text] from the Mac into the focused field; false without one. */
    fun type(text: String): Boolean = currentInputConnection?.commitText(text, 1) ?: false

    /** Presses and releases the Android key [code] (with [meta]) in the focused field. */
    fun key(code: Int, meta: Int = 0): Boolean {
        val connection = currentInputConnection ?: return false
        val now = android.os.SystemClock.uptimeMillis()
        connection.sendKeyEvent(KeyEvent(now, now, KeyEvent.ACTION_DOWN, code, 0, meta))
        return connection.sendKeyEvent(KeyEvent(now, now, KeyEvent.ACTION_UP, code, 0, meta))
    }

    companion object {
        /** The keyboard while the system runs it, else null. */
        val running = MutableStateFlow<AndroidLinkKeyboard?>(null)
    }
}
