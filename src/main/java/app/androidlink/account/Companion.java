package app.androidlink.account;

public final class Companion {
    /**
     * Returns one shared DeletedSerializer instead of creating one per call.
     */
    public final kotlinx.serialization.KSerializer serializer() {
        return DeletedSerializer.INSTANCE;
    }
}
