package share;

import java.security.KeyStore;
import javax.crypto.SecretKey;

/** The AES key in the Android key store that seals the cameras' saved PIN ("sealed"). */
public final class KeyProvider {
    private static final String ALIAS = "sealed";

    private KeyProvider() {
    }

    public static SecretKey getKey() throws Exception {
        KeyStore store = KeyStore.getInstance("AndroidKeyStore");
        store.load(null);
        return (SecretKey) store.getKey(ALIAS, null);
    }
}
