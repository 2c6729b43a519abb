package app.ui.theme;

import java.util.List;

import q1.c0_2;

import rf.l_2;

public abstract class RingColors {
    public static final List darkGradient;
    public static final List lightGradient;

    static {
        // darkGradient's second frame reuses these two values from lightGradient's first frame,
        // and both light frames share color2 as content.
        long color = c0_2.d(4291880191L);
        long color2 = c0_2.d(4278197557L);
        RingFrame ringFrame = new RingFrame(color, color2);
        long color3 = c0_2.d(4294967295L);
        lightGradient = l_2.W(new RingFrame[]{ringFrame, new RingFrame(color3, color2)});
        RingFrame ringFrame2 = new RingFrame(c0_2.d(4279243802L), c0_2.d(4292993768L));
        long color4 = c0_2.d(4291880191L);
        darkGradient = l_2.W(new RingFrame[]{ringFrame2, new RingFrame(color4, c0_2.d(4278197557L))});
    }
}
