package app.db;

public final class AnswerCompanion {
    /**
     * Returns the shared AnswerSerializer instance, the same object on every call.
     */
    public final ch.a_2 serializer() {
        return AnswerSerializer.INSTANCE;
    }
}
