package app.androidlink.mac;

import kotlinx.serialization.KSerializer;

public final class LazyCompanion {
    public final KSerializer serializer() {
        // Reads DisplaySource.cachedSerializer's value each call and casts it to KSerializer.
        return (KSerializer) ((kotlin.Lazy) DisplaySource.cachedSerializer).getValue();
    }
}
