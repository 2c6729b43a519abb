@file:JvmName("TextFormat")

package app.textstyle

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight

/** [style] in [fontWeight] (TextStyle.copy in the form Java can call). */
fun copy(style: TextStyle, fontWeight: FontWeight): TextStyle = style.copy(fontWeight = fontWeight)
