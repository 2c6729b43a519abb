package app.db;

public final class AnswerCompanion2 {
    /**
     * Companion of AnswerMessage; hands out the shared UsbAnswerSerializer instance.
     */
    public final ch.a_2 serializer() {
        return UsbAnswerSerializer.INSTANCE;
    }
}
