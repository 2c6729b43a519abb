package helpers;

/**
 * The small helpers that the display events' toString and hashCode share (an R8 outline):
 * "prefix + value + suffix" texts and the 31-multiplier hash steps.
 */
public final class ResourceReader {
    private ResourceReader() {
    }

    public static String describe(String prefix, String suffix, boolean value) {
        return prefix + value + suffix;
    }

    /** One hash step: the running [acc] plus [value]'s hash, times [multiplier]. */
    public static int combineInt(int value, int acc, int multiplier) {
        return (acc + Integer.hashCode(value)) * multiplier;
    }

    public static int combineLong(long value, int acc, int multiplier) {
        return (acc + Long.hashCode(value)) * multiplier;
    }
}
