package app.cloudmessaging;

import android.content.Context;

import androidx.credentials.playservices.HiddenActivity;

import api.ApiBuilder;
import api.ApiClient;
import api.ClientCallbacks;
import api.ClientOptions;

import torvoto.ApiAdapter;

import state.SaverWrapper;

public final class CloudMessagingApiClient extends ApiClient {
    public static final SaverWrapper API;

    static {
        ApiBuilder apiBuilder = new ApiBuilder();
        // Static descriptor created once at class load and shared by every client instance.
        API = new SaverWrapper("CloudMessaging.API", new ApiAdapter(12), apiBuilder);
    }

    public CloudMessagingApiClient(Context context, HiddenActivity hiddenActivity, SaverWrapper saverWrapper, ClientCallbacks clientCallbacks, ClientOptions clientOptions) {
        super(context, hiddenActivity, saverWrapper, clientCallbacks, clientOptions);
    }
}
