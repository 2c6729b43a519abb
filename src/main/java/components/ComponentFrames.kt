package components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

object ComponentFrames {
    /** [content] on a raised rounded card, [ComponentDefaults.spacing] inside its edge (support/ContentLambda kind 6 restarts it). */
    @JvmStatic
    @Composable
    fun Frame(content: @Composable () -> Unit) {
        Surface(shape = RoundedCornerShape(12.dp), tonalElevation = 2.dp) {
            Box(Modifier.padding(ComponentDefaults.spacing.dp)) { content() }
        }
    }
}
