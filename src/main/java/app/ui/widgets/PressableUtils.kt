package app.ui.widgets

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role

object PressableUtils {

    /** The tracker that taps on the app's controls report to. */
    @JvmField
    val LocalActionHandler = staticCompositionLocalOf<AnalyticsTracker?> { AnalyticsTracker(0) }

    @JvmField
    val local = LocalActionHandler

    /**
     * [action] wrapped so that each call first reports [screen] (or "clickable") to the tracker in
     * scope. The wrapper is rebuilt only when the tracker, [screen] or [action] changes.
     */
    @JvmStatic
    @Composable
    fun rememberClickAction(screen: String?, action: () -> Unit): () -> Unit {
        val analyticsTracker = LocalActionHandler.current
        return remember(analyticsTracker, screen, action) {
            {
                analyticsTracker?.trackPress(screen ?: "clickable")
                action()
            }
        }
    }

    /**
     * Same caching rules as rememberClickAction, for a callback that takes one argument.
     */
    @JvmStatic
    @Composable
    fun <T> rememberClickActionWithArg(screen: String?, action: (T) -> Unit): (T) -> Unit {
        val analyticsTracker = LocalActionHandler.current
        return remember(analyticsTracker, screen, action) {
            { value: T ->
                analyticsTracker?.trackPress(screen ?: "clickable")
                action(value)
            }
        }
    }

    // mask bits 8 and 0x10 fall back to null label and role
    @JvmStatic
    fun Modifier.pressableWithSource(
        interactionSource: MutableInteractionSource?,
        a11yLabel: String?,
        a11yRole: Role?,
        onClick: () -> Unit,
        mask: Int
    ): Modifier {
        val label = if ((mask and 8) != 0) null else a11yLabel
        val role = if ((mask and 0x10) != 0) null else a11yRole
        return this.clickable(interactionSource, ripple(), onClickLabel = label, role = role, onClick = onClick)
    }

    @JvmStatic
    fun Modifier.pressable(
        enabled: Boolean,
        onClickLabel: String?,
        role: Role?,
        onClick: () -> Unit
    ): Modifier {
        return this.clickable(enabled, onClickLabel, role, onClick)
    }

    @JvmStatic
    fun Modifier.pressableDefault(
        enabled: Boolean,
        onClickLabel: String?,
        role: Role?,
        onClick: () -> Unit,
        i: Int
    ): Modifier {
        // Bit 1 forces enabled to true, bit 2 drops the label and bit 4 drops the role; onClick is
        // always kept. For example, i=5 gives enabled true and no role.
        return pressable(if ((i and 1) != 0) true else enabled, if ((i and 2) != 0) null else onClickLabel, if ((i and 4) != 0) null else role, onClick)
    }
}

/** [onClick] reporting [name] to the tracker in scope before it runs. */
@Composable
fun rememberClickHandler(name: String, onClick: () -> Unit): () -> Unit =
    PressableUtils.rememberClickAction(name, onClick)

/** [onClick] reporting [name] to the tracker in scope before it runs. */
@Composable
fun <T> rememberClickHandler(name: String, onClick: (T) -> Unit): (T) -> Unit =
    PressableUtils.rememberClickActionWithArg(name, onClick)
