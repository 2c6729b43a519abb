/*
 * A coroutine body that runs one presenter step. Its create copies the presenter and kind into a
 * fresh instance for each start, and invokeSuspend does the work.
 */
package lambdas;

import app.androidlink.messages.presenters.MessagesPresenter;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/** A presenter's step run on its scope; kind 4 reloads the messages list. */
public final class PresenterTask extends SuspendLambda implements Function2<Object, Object, Object> {
    private final MessagesPresenter presenter;
    private final int kind;

    public PresenterTask(MessagesPresenter presenter, Continuation continuation, int kind) {
        super(2, continuation);
        this.presenter = presenter;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // Each invoke builds a new task bound to the given continuation, then runs it at once with
        // Unit as the result.
        return ((PresenterTask) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new PresenterTask(presenter, continuation, kind);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows if the coroutine was resumed with a failure.
        ResultKt.throwOnFailure(result);
        // Only kind 4 is handled; any other kind fails, with the kind in the message.
        if (kind != 4) {
            throw new IllegalStateException("presenter task " + kind);
        }
        presenter.reload.invoke();
        return Unit.INSTANCE;
    }
}
