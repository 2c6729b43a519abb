/*
 * Holds a label, a click callback and an optional ButtonStyle.
 */
package app.compose.lambdas

import app.ui.widgets.ButtonStyle

class TextAction(
    val text: String,
    val onClick: () -> Unit,
    val icon: ButtonStyle? = null,
)
