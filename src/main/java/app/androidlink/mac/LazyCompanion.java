package app.androidlink.mac;

import ch.KSerializer;

public final class LazyCompanion {
    public final KSerializer serializer() {
        // Reads DisplaySource.lazySerializer's value each call and casts it to KSerializer.
        return (KSerializer) ((qf.g_2) DisplaySource.lazySerializer).getValue();
    }
}
