package app.storage;

import kotlinx.serialization.Serializable;

@Serializable
public final class Done implements FileResponse {
    public static final DoneCompanion Companion = new DoneCompanion();

    public final int id;

    public Done(int id) {
        this.id = id;
    }

    @Override
    public final int getId() {
        return this.id;
    }

    /**
     * Decoding constructor: bit 0 of seen must be set, meaning the id field was read.
     */
    public Done(int seen, int id) {
        // The id field must be present in the decoded field mask.
        if (1 != (seen & 1)) {
            kotlinx.serialization.internal.PluginExceptionsKt.throwMissingFieldException(seen, 1, DoneSerializer.INSTANCE.getDescriptor());
            // Reached only if throwMissing returns; NullPointerException then stops construction.
            throw null;
        }
        this.id = id;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Done)) {
            return false;
        }
        Done done = (Done) obj;
        return this.id == done.id;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.id);
    }

    @Override
    public final String toString() {
        return "Done(id=" + this.id + ")";
    }
}
