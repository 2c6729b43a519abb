@file:JvmName("TextLabel")

package app.material

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle

/** [text] in [style] (Material's Text in the form Java can call). */
@Composable
fun render(text: String, style: TextStyle) {
    Text(text, style = style)
}
