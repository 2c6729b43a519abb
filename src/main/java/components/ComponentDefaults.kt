package components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

object ComponentDefaults {
    /** The gap, in dp, around and between a component's parts. */
    @JvmField
    val spacing: Float = 16f

    /** [content] laid out as a component's body: padded, its parts [spacing] apart (support/ContentLambda kind 5 restarts it). */
    @JvmStatic
    @Composable
    fun DefaultContent(content: @Composable () -> Unit) {
        Column(Modifier.padding(spacing.dp), verticalArrangement = Arrangement.spacedBy(spacing.dp)) { content() }
    }
}
