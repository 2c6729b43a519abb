/*
 * Each serializer() call returns LinkPeerSerializer.INSTANCE, typed as ch.a_2.
 */
package app.db;

public final class LinkPeerCompanion {
    public final ch.a_2 serializer() {
        return LinkPeerSerializer.INSTANCE;
    }
}
