/*
 * Creates the shared platform-0 KeyMapper once, at class initialization, and exposes it through
 * defaultKeyMapper.
 */
package app.callbacks;

import app.support.ServiceHolder;

public abstract class KeyMappers {
    public static final ServiceHolder defaultKeyMapper;

    static {
        int token = KeyDefaults.token;
        KeyMapper keyMapper = new KeyMapper(0);
        defaultKeyMapper = new ServiceHolder(9, keyMapper);
    }
}
