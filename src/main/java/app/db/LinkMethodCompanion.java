/*
 * Returns PeerKind's serializer from its lazy holder, which builds it on first use.
 */
package app.db;

public final class LinkMethodCompanion {
    public final kotlinx.serialization.KSerializer serializer() {
        return (kotlinx.serialization.KSerializer) ((kotlin.Lazy) PeerKind.lazySerializer).getValue();
    }
}
