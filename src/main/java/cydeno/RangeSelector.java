/*
 * Holds an integer range's bounds, step and change callback exactly as passed; the constructor
 * checks neither their order nor the step's sign.
 */
package cydeno;

public final class RangeSelector {
    public final int maxValue;
    public final int minValue;
    public final kotlin.jvm.functions.Function1 onChange;
    public final int step;

    public RangeSelector(int minValue, int maxValue, int step, kotlin.jvm.functions.Function1 onChange) {
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.step = step;
        this.onChange = onChange;
    }
}
