/*
 * Each serializer() call returns UsbAnswerSerializer.INSTANCE, which AnswerMessage exposes as its
 * Companion.
 */
package app.db;

public final class AnswerCompanion2 {
    public final kotlinx.serialization.KSerializer serializer() {
        return UsbAnswerSerializer.INSTANCE;
    }
}
