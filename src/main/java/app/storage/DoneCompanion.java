package app.storage;

import serial.TypeSerializer;

/**
 * Companion of Done; supplies the shared DoneSerializer instance.
 */
public final class DoneCompanion {
    public final TypeSerializer serializer() {
        return DoneSerializer.INSTANCE;
    }
}
