/*
 * Each serializer() call returns the one shared CandidateSerializer.INSTANCE.
 */
package app.db;

public final class CandidateCompanion {
    public final kotlinx.serialization.KSerializer serializer() {
        return CandidateSerializer.INSTANCE;
    }
}
