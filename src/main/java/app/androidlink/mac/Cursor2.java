/*
 * Serializable cursor position message made of two floats, which are checked against the seen
 * bitmask before assignment. Equality uses Float.compare, so NaN equals NaN and 0.0 differs from
 * -0.0, which stays consistent with Float.hashCode.
 */
package app.androidlink.mac;

@kotlinx.serialization.Serializable
public final class Cursor2 implements RemoteMessage {

    public final float posX;
    public final float posY;

    public Cursor2(float posX, float posY, int seen) {
        // seen is the deserializer's bitmask of fields that were present
        if (3 != (seen & 3)) {
            // For example, with seen = 2 only bit 1 is set: 2 & 3 is 2, not 3, so this throws.
            kotlinx.serialization.internal.PluginExceptionsKt.throwMissingFieldException(seen, 3, CursorMessageSerializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.posX = posX;
        this.posY = posY;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof Cursor2)) return false;

        Cursor2 that = (Cursor2) other;
        if (Float.compare(posX, that.posX) != 0) return false;
        return Float.compare(posY, that.posY) == 0;
    }

    @Override
    public int hashCode() {
        int result = Float.hashCode(posX);
        result = 31 * result + Float.hashCode(posY);
        return result;
    }

    @Override
    public String toString() {
        return "Cursor(x=" + posX + ", y=" + posY + ")";
    }

    /**
     * The companion returns CursorMessageSerializer through CursorSerializerHolder.serializer().
     */
    public static final CursorSerializerHolder Companion = new CursorSerializerHolder();


}
