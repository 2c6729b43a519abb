package app.ui.theme;

import java.util.List;

import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.unit.TextUnitKt;

import kotlin.collections.CollectionsKt;

public abstract class TextStyleDefaults {
    public static final List<FontWeight> fontWeights;

    static {
        FontWeight.Companion weights = FontWeight.Companion;
        fontWeights = CollectionsKt.listOf(new FontWeight[]{weights.getW300(), weights.getW400(), weights.getW500(), weights.getW600(), weights.getW700(), weights.getW800(), weights.getW900()});
    }

    /**
     * fontSize and letterSpacing are taken in sp from floats, lineHeight in sp from an int; the
     * other attributes keep TextStyle's defaults (mask 16645977).
     */
    public static final TextStyle createTextStyle(FontFamily fontFamily, float f, int i, FontWeight fontWeight, float f2) {
        long jW0 = TextUnitKt.getSp(f);
        long jP0 = TextUnitKt.getSp(i);
        long jW02 = TextUnitKt.getSp(f2);
        return new TextStyle(0L, jW0, fontWeight, null, null, fontFamily, null, jW02, null, null, null, 0L, null, null, null, 0, 0, jP0, null, null, null, 0, 0, null, 16645977, null);
    }
}
