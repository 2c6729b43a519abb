package app.androidlink.messages2;

import ch.a_2;

public final class TextMessagePageCompanion {
    public final a_2 serializer() {
        return TextMessagePageSerializer.INSTANCE;
    }
}
