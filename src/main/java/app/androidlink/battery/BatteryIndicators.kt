@file:JvmName("BatteryIndicators")

package app.androidlink.battery

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import app.battery.message.BatteryMessage

/**
 * A linked Mac's battery as the status strip shows it: the outline with its level filled in
 * ([drawBatteryBar]), the tip ([drawBatteryTip]), a bolt while it charges, and the level in
 * [style]; an unknown level (-1) leaves the outline empty and the text out.
 */
@Composable
@JvmName("Battery")
fun Battery(message: BatteryMessage, modifier: Modifier, color: Color, style: TextStyle) {
    val level = message.level
    val told = if (level < 0) "unknown" else "$level%"
    Row(
        modifier.semantics(mergeDescendants = true) {
            contentDescription = "Mac battery $told" + if (message.charging) ", charging" else ""
        },
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Box(contentAlignment = Alignment.Center) {
                drawBatteryBar(level, color, color.copy(alpha = 0.2f))
                if (message.charging) {
                    // The bolt over the outline, in the outline's colour.
                    Canvas(Modifier.size(8.dp, 10.dp)) {
                        val bolt = Path().apply {
                            moveTo(size.width * 0.6f, 0f)
                            lineTo(0f, size.height * 0.55f)
                            lineTo(size.width * 0.45f, size.height * 0.55f)
                            lineTo(size.width * 0.35f, size.height)
                            lineTo(size.width, size.height * 0.4f)
                            lineTo(size.width * 0.55f, size.height * 0.4f)
                            close()
                        }
                        drawPath(bolt, color)
                    }
                }
            }
            drawBatteryTip(color)
        }
        if (level >= 0) Text(told, color = color, style = style)
    }
}

/**
 * The battery's body: a rounded outline in [color] over [background], filled from the left to
 * [level] percent (clamped to 0..100; nothing below 0).
 */
@Composable
@JvmName("drawBatteryBar")
fun drawBatteryBar(level: Int, color: Color, background: Color) {
    Canvas(Modifier.size(22.dp, 11.dp)) {
        val stroke = 1.dp.toPx()
        val corner = CornerRadius(2.dp.toPx())
        drawRoundRect(background, cornerRadius = corner)
        drawRoundRect(color, cornerRadius = corner, style = Stroke(stroke))
        val inset = stroke * 2
        val full = size.width - inset * 2
        val filled = full * level.coerceIn(0, 100) / 100f
        if (filled > 0f) {
            drawRoundRect(color, Offset(inset, inset), Size(filled, size.height - inset * 2), CornerRadius(1.dp.toPx()))
        }
    }
}

/** The battery's tip: the small knob at the right end of the outline, in [color]. */
@Composable
@JvmName("drawBatteryTip")
fun drawBatteryTip(color: Color) {
    Canvas(Modifier.size(2.dp, 5.dp)) {
        drawRoundRect(color, cornerRadius = CornerRadius(size.width / 2))
    }
}
