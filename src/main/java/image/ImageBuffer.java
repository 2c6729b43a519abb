package image;

/**
 * A byte buffer whose capacity is the descriptor's {@code size}.
 */
public final class ImageBuffer {

    public int position;

    public int limit;

    public final Begin descriptor;

    public final byte[] buffer;

    public ImageBuffer(Begin descriptor) {
        this.descriptor = descriptor;
        // The length is fixed here, and position and limit start at zero. A negative size throws
        // NegativeArraySizeException.
        this.buffer = new byte[descriptor.getSize()];
    }
}
