/*
 * Each serializer() call returns the same shared AnswerSerializer.INSTANCE.
 */
package app.db;

public final class AnswerCompanion {
    public final kotlinx.serialization.KSerializer serializer() {
        return AnswerSerializer.INSTANCE;
    }
}
