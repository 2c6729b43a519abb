/*
 * Each serializer() call returns LinkHelloSerializer.INSTANCE, typed as ch.a_2.
 */
package app.db;

public final class LinkHelloCompanion {
    public final ch.a_2 serializer() {
        return LinkHelloSerializer.INSTANCE;
    }
}
