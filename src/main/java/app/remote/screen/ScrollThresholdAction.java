package app.remote.screen;

/**
 * Chooses between two callbacks by comparing a threshold with the scroll value scaled by 24.
 */
public final class ScrollThresholdAction implements gg.a_2 {
    public final x0.w0_2 $onScrolledBefore$delegate;
    public final x0.w0_2 $onScrolledPast$delegate;
    public final x0.w0_2 $scrollOffset$delegate;
    public final b2.z_2 $scrollState;
    public final x0.w0_2 $threshold$delegate;

    public ScrollThresholdAction(b2.z_2 scrollState, x0.w0_2 threshold, x0.w0_2 onScrolledPast, x0.w0_2 onScrolledBefore, x0.w0_2 scrollOffset) {
        this.$scrollState = scrollState;
        this.$threshold$delegate = threshold;
        this.$onScrolledPast$delegate = onScrolledPast;
        this.$onScrolledBefore$delegate = onScrolledBefore;
        this.$scrollOffset$delegate = scrollOffset;
    }

    @Override
    public final Object invoke() {
        // Delegates are read at call time, so the latest values are used. Example: b() = 2 gives
        // 48, and a threshold of 50 takes the first branch. A threshold equal to 48 takes the else
        // branch.
        if (((Number) this.$threshold$delegate.getValue()).floatValue() > ((b2.o0_2) this.$scrollState).b() * 24.0f) {
            ((gg.a_2) this.$onScrolledPast$delegate.getValue()).invoke();
        } else {
            ((gg.c_2) this.$onScrolledBefore$delegate.getValue()).invoke(Float.valueOf(((Number) this.$scrollOffset$delegate.getValue()).floatValue()));
        }
        return qf.z_2.a;
    }
}
