package app.androidlink.messages.presenters;

import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.CoroutineScope;

/** The messages list: [reload] reads it again, on [scope] (SuspendTask kind 15, lambdas.PresenterTask kind 4). */
public final class MessagesPresenter {
    public final CoroutineScope scope;
    public final Function0<?> reload;

    public MessagesPresenter(CoroutineScope scope, Function0<?> reload) {
        this.scope = scope;
        this.reload = reload;
    }
}
