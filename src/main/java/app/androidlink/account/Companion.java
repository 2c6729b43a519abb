/*
 * Returns the one shared DeletedSerializer instance, exposed through Deleted's static Companion
 * field.
 */
package app.androidlink.account;

public final class Companion {
    public final ch.a_2 serializer() {
        return DeletedSerializer.INSTANCE;
    }
}
