/*
 * Defines two lists of RingFrame color pairs, one light and one dark, each holding two frames.
 * Both are built once at class load from packed color longs.
 */
package app.ui.theme;

import java.util.List;

import androidx.compose.ui.graphics.ColorKt;

import kotlin.collections.CollectionsKt;

public abstract class RingColors {
    public static final List darkGradient;
    public static final List lightGradient;

    static {
        long color = ColorKt.Color(4291880191L);
        long color2 = ColorKt.Color(4278197557L);
        RingFrame ringFrame = new RingFrame(color, color2);
        long color3 = ColorKt.Color(4294967295L);
        // Both light frames use color2 as their content and differ only in background.
        lightGradient = CollectionsKt.listOf(new RingFrame[]{ringFrame, new RingFrame(color3, color2)});
        RingFrame ringFrame2 = new RingFrame(ColorKt.Color(4279243802L), ColorKt.Color(4292993768L));
        long color4 = ColorKt.Color(4291880191L);
        // This second dark frame repeats the light list's first pair using fresh Color calls with
        // the same values, so RingFrame.equals treats the two as equal.
        darkGradient = CollectionsKt.listOf(new RingFrame[]{ringFrame2, new RingFrame(color4, ColorKt.Color(4278197557L))});
    }
}
