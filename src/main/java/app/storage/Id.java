package app.storage;

import serial.Serialized;

import serialsupport.FieldChecks;

import util.PathBuilder;

@Serialized
public final class Id {
    public static final FileLinkSerializers Companion = new FileLinkSerializers();
    public final int identifier;

    /**
     * Decoding constructor: seen is the field-presence mask, and bit 0 marks the id field.
     */
    public Id(int seen, int identifier) {
        // The id field must be present in the decoded field mask.
        if (1 != (seen & 1)) {
            FieldChecks.throwMissing(seen, 1, IdSerializer.INSTANCE.getDescriptor());
            // If throwMissing returns, this throws NullPointerException, so construction never
            // completes without the field.
            throw null;
        }
        this.identifier = identifier;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Id)) {
            return false;
        }
        Id id = (Id) obj;
        return this.identifier == id.identifier;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.identifier);
    }

    @Override
    public final String toString() {
        return PathBuilder.surround(this.identifier, "Id(id=", ")");
    }
}
