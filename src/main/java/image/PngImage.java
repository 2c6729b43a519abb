/*
 * Clip content wrapping a byte array, with equality and hashing by the array's contents rather
 * than its identity.
 */
package image;

import java.util.Arrays;

// PNG clip content held as raw bytes.
public final class PngImage implements ClipContent {
    public final byte[] bytes;

    /**
     * Stores the given array without copying, so later writes to it change this value's hash and
     * equality.
     */
    public PngImage(byte[] bytes) { this.bytes = bytes; }

    @Override
    public final boolean equals(Object other) {
        return other instanceof PngImage && Arrays.equals(bytes, ((PngImage) other).bytes);
    }

    @Override
    public final int hashCode() { return Arrays.hashCode(bytes); }

    /**
     * Prints only the byte count, never the bytes themselves.
     */
    @Override
    public final String toString() { return "Png(" + bytes.length + " bytes)"; }
}
