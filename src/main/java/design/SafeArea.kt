package design

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** [content] across the width it is given, kept clear of the system bars and cut-outs. */
@Composable
fun SafeArea(content: @Composable () -> Unit) = Box(Modifier.fillMaxWidth().safeDrawingPadding()) { content() }
