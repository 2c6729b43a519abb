/*
 * Returns the shared TextThreadSerializer.INSTANCE on every call, building nothing per request.
 */
package app.androidlink.messages2;

import kotlinx.serialization.KSerializer;

public final class TextThreadCompanion {
    public final KSerializer serializer() {
        return TextThreadSerializer.INSTANCE;
    }
}
