package app.db;

public final class CandidateCompanion {
    public final ch.a_2 serializer() {
        // Returns the shared CandidateSerializer instance, the same object on every call.
        return CandidateSerializer.INSTANCE;
    }
}
