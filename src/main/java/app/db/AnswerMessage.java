/*
 * A serializable message carrying one flag, go; equality, hash and text form depend only on that
 * flag.
 */
package app.db;

@kotlinx.serialization.Serializable
public final class AnswerMessage implements Message {
    public static final AnswerCompanion2 Companion = new AnswerCompanion2();
    public final boolean go;

    /**
     * The mask records which fields were decoded; if bit 0 is clear, a missing-field error is
     * thrown using UsbAnswerSerializer's descriptor. So go has no default and must always be
     * present.
     */
    public AnswerMessage(int mask, boolean go) {
        if (1 != (mask & 1)) {
            kotlinx.serialization.internal.PluginExceptionsKt.throwMissingFieldException(mask, 1, UsbAnswerSerializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.go = go;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AnswerMessage)) {
            return false;
        }
        return this.go == ((AnswerMessage) obj).go;
    }

    public final int hashCode() {
        return Boolean.hashCode(this.go);
    }

    public final String toString() {
        return "Answer(go=" + this.go + ")";
    }
}
