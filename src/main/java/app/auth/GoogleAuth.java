/*
 * Holds one shared SaverWrapper named "Auth.GOOGLE_SIGN_IN_API", built once in the static
 * initializer from a new ClientKey and a CallbackFactory.
 */
package app.auth;

import client.api.ClientKey;
import client.saver.SaverWrapper;
import torvoto.CallbackFactory;

public abstract class GoogleAuth {
    public static final SaverWrapper signInApi;

    static {
        ClientKey clientKey = new ClientKey();
        CallbackFactory callbackFactory = new CallbackFactory(9);
        signInApi = new SaverWrapper("Auth.GOOGLE_SIGN_IN_API", callbackFactory, clientKey);
    }
}
