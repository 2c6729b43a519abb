package app.ui.theme

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

object TextStyleDefaults {
    @JvmField
    val fontWeights: List<FontWeight> = listOf(
        FontWeight.W300, FontWeight.W400, FontWeight.W500, FontWeight.W600,
        FontWeight.W700, FontWeight.W800, FontWeight.W900,
    )

    /**
     * fontSize and letterSpacing are taken in sp from floats, lineHeight in sp from an int; the
     * other attributes keep TextStyle's defaults.
     */
    @JvmStatic
    fun createTextStyle(fontFamily: FontFamily, f: Float, i: Int, fontWeight: FontWeight, f2: Float): TextStyle =
        TextStyle(fontSize = f.sp, fontWeight = fontWeight, fontFamily = fontFamily, letterSpacing = f2.sp, lineHeight = i.sp)
}
