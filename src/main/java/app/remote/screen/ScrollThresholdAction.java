package app.remote.screen;

/**
 * Chooses between two callbacks by comparing a threshold with 24 dp in pixels.
 */
public final class ScrollThresholdAction implements kotlin.jvm.functions.Function0 {
    public final androidx.compose.runtime.MutableState $onScrolledBefore$delegate;
    public final androidx.compose.runtime.MutableState $onScrolledPast$delegate;
    public final androidx.compose.runtime.MutableState $scrollOffset$delegate;
    public final androidx.compose.ui.input.pointer.PointerInputScope $scrollState;
    public final androidx.compose.runtime.MutableState $threshold$delegate;

    public ScrollThresholdAction(androidx.compose.ui.input.pointer.PointerInputScope scrollState, androidx.compose.runtime.MutableState threshold, androidx.compose.runtime.MutableState onScrolledPast, androidx.compose.runtime.MutableState onScrolledBefore, androidx.compose.runtime.MutableState scrollOffset) {
        this.$scrollState = scrollState;
        this.$threshold$delegate = threshold;
        this.$onScrolledPast$delegate = onScrolledPast;
        this.$onScrolledBefore$delegate = onScrolledBefore;
        this.$scrollOffset$delegate = scrollOffset;
    }

    @Override
    public final Object invoke() {
        // Delegates are read at call time, so the latest values are used. Example: density 2 gives
        // 48, and a threshold of 50 takes the first branch. A threshold equal to 48 takes the else
        // branch.
        if (((Number) this.$threshold$delegate.getValue()).floatValue() > this.$scrollState.getDensity() * 24.0f) {
            ((kotlin.jvm.functions.Function0) this.$onScrolledPast$delegate.getValue()).invoke();
        } else {
            ((kotlin.jvm.functions.Function1) this.$onScrolledBefore$delegate.getValue()).invoke(Float.valueOf(((Number) this.$scrollOffset$delegate.getValue()).floatValue()));
        }
        return kotlin.Unit.INSTANCE;
    }
}
