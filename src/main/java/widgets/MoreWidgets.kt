package widgets

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.ui.widgets.ButtonStyle
import app.ui.widgets.Refresh
import app.ui.widgets.ResultStatus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

typealias ButtonVariant = ButtonStyle

/** Fades the element to the Material disabled alpha while [enabled] is false. */
fun Modifier.enabledAlpha(enabled: Boolean): Modifier = if (enabled) this else alpha(0.38f)

@Composable
fun ActionButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    style: ButtonStyle = ButtonStyle.Primary,
    enabled: Boolean = true,
    busy: Boolean = false,
) = app.ui.widgets.showButton(onClick, text, modifier, style, enabled, busy)

@Composable
fun Button(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    variant: ButtonVariant = ButtonStyle.Primary,
    enabled: Boolean = true,
    busy: Boolean = false,
) = app.ui.widgets.showButton(onClick, text, modifier, variant, enabled, busy)

@Composable
fun ActionIconButton(
    onClick: () -> Unit,
    icon: Painter,
    contentDescription: String?,
    modifier: Modifier = Modifier,
    style: ButtonStyle = ButtonStyle.Ghost,
    enabled: Boolean = true,
) = app.ui.widgets.IconButton(onClick, icon, contentDescription, modifier, style, enabled)

/** A settings row with a switch. */
@Composable
fun SwitchRow(
    title: String,
    summary: String?,
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
) = app.ui.widgets.showSwitchItem(title, summary, checked, onCheckedChange, modifier, enabled)

/** A row to pick one text option; [highlighted] marks the chosen one. */
@Composable
fun TextOptionRow(highlighted: Boolean, text: String, onClick: () -> Unit, modifier: Modifier = Modifier) {
    Row(
        modifier.fillMaxWidth().clickable(onClick = onClick).padding(horizontal = 16.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        RadioButton(selected = highlighted, onClick = null)
        Text(text, style = MaterialTheme.typography.bodyLarge)
    }
}

/** A list row: [leading] content, the row's own [content] below it, and an optional [trailing] slot. */
@Composable
fun ListRow(
    leading: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    trailing: (@Composable () -> Unit)? = null,
    onClick: (() -> Unit)? = null,
    content: @Composable ColumnScope.() -> Unit = {},
) {
    val clickable = if (onClick != null) Modifier.clickable(onClick = onClick) else Modifier
    Row(
        modifier.fillMaxWidth().then(clickable).padding(horizontal = 16.dp, vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        Column(Modifier.weight(1f)) {
            leading()
            content()
        }
        trailing?.invoke()
    }
}

@Composable
fun SectionTitle(text: String, modifier: Modifier = Modifier, contentPadding: PaddingValues = PaddingValues(horizontal = 16.dp, vertical = 8.dp)) =
    app.ui.widgets.SectionHeader(text, modifier, contentPadding)

@Composable
fun SectionCard(modifier: Modifier = Modifier, content: @Composable ColumnScope.() -> Unit) =
    app.ui.widgets.SectionCard(modifier, content = content)

@Composable
fun Section(title: String, modifier: Modifier = Modifier, content: @Composable ColumnScope.() -> Unit) =
    app.ui.widgets.Section(title, modifier, content)

/** A screen-filling surface in the background colour. */
@Composable
fun Surface(modifier: Modifier = Modifier, content: @Composable () -> Unit) {
    androidx.compose.material3.Surface(modifier, color = MaterialTheme.colorScheme.background, content = content)
}

/** An indeterminate progress circle. */
@Composable
fun LoadingIndicator(modifier: Modifier?) {
    CircularProgressIndicator(modifier ?: Modifier)
}

/** A progress bar; a null [progress] runs indeterminate. */
@Composable
fun LinearProgress(progress: Float?, modifier: Modifier = Modifier) {
    if (progress == null) {
        LinearProgressIndicator(modifier)
    } else {
        LinearProgressIndicator(progress = { progress }, modifier = modifier)
    }
}

/** A hint with a leading icon. */
@Composable
fun InfoHint(text: String, icon: Painter, modifier: Modifier = Modifier) =
    app.ui.widgets.InfoRow(text, icon, MaterialTheme.colorScheme.onSurfaceVariant, modifier)

/** An icon of [size] in [tint]. */
@Composable
fun IconBadge(painter: Painter, tint: Color, size: Dp, modifier: Modifier = Modifier) {
    Icon(painter, contentDescription = null, modifier = modifier.size(size), tint = tint)
}

/** A menu entry with a leading icon. */
@Composable
fun MenuItem(text: String, icon: Painter?, onClick: () -> Unit, modifier: Modifier = Modifier) {
    DropdownMenuItem(
        text = { Text(text) },
        onClick = onClick,
        modifier = modifier,
        leadingIcon = icon?.let { { Icon(it, contentDescription = null) } },
    )
}

/**
 * A round avatar with the first letter of [name]; a [status] of Success adds a small dot. The
 * picture at [url] is not loaded (the app has no image loader), the initial stands in for it.
 */
@Composable
fun Avatar(name: String?, url: String?, modifier: Modifier?, size: Dp, status: ResultStatus) {
    val colors = MaterialTheme.colorScheme
    Box((modifier ?: Modifier).size(size)) {
        Box(
            Modifier.size(size).background(colors.primaryContainer, CircleShape),
            contentAlignment = Alignment.Center,
        ) {
            Text(
                name?.trim()?.firstOrNull()?.uppercase() ?: "",
                color = colors.onPrimaryContainer,
                style = MaterialTheme.typography.titleMedium,
                textAlign = TextAlign.Center,
            )
        }
        if (status == ResultStatus.Success) {
            Box(
                Modifier
                    .align(Alignment.BottomEnd)
                    .size(size / 4)
                    .background(colors.primary, CircleShape),
            )
        }
    }
}

/** Pull-to-refresh around [content], driven by [refresh]. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PullRefreshBox(refresh: Refresh, modifier: Modifier = Modifier, content: @Composable BoxScope.() -> Unit) {
    PullToRefreshBox(isRefreshing = refresh.refreshing, onRefresh = refresh.onRefresh, modifier = modifier, content = content)
}

/** A layout with an optional [sidePane] beside the [content] (two panes on wide screens). */
@Composable
fun AppScaffold(sidePane: (@Composable () -> Unit)?, content: @Composable () -> Unit, modifier: Modifier = Modifier) {
    Row(modifier) {
        if (sidePane != null) {
            Box(Modifier.width(360.dp).fillMaxHeight()) { sidePane() }
        }
        Box(Modifier.weight(1f).fillMaxHeight()) { content() }
    }
}

/** A frame that lays [content] out over the whole of its bounds. */
@Composable
fun showIconFrame(modifier: Modifier = Modifier, content: @Composable () -> Unit) {
    Box(modifier) { content() }
}

/** Runs suspending UI actions and tells whether one is still running. */
class ActionScope(private val scope: CoroutineScope) {
    var isRunning by mutableStateOf(false)
        private set

    private var runningCount = 0

    /** Starts [block]; [isRunning] stays true until it ends. */
    fun launch(block: suspend () -> Unit): Job {
        runningCount++
        isRunning = true
        val job = scope.launch { block() }
        job.invokeOnCompletion {
            runningCount--
            isRunning = runningCount > 0
        }
        return job
    }
}

/** An [ActionScope] that starts afresh when [key] changes. */
@Composable
fun rememberActionScope(key: Any?): ActionScope {
    val scope = rememberCoroutineScope()
    return remember(key) { ActionScope(scope) }
}
