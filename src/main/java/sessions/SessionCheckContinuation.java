/*
 * Small predicates and side effects run as suspend lambdas, with mode choosing the body; none of
 * them suspend. Modes 0, 1, 3, 5 and the default return a Boolean about the value: a terminal
 * session result, a non-Final state, a mac peer kind, a non-START sharing command, or a shut-down
 * recomposer. Mode 2 returns its Choice unchanged, mode 4 logs an error, and mode 6 hashes a user
 * id for the telemetry sink. invoke casts the argument per mode, create stores it in value, and
 * invokeSuspend reads it back.
 */
package sessions;

import android.util.Log;
import app.androidlink.app.LogAndCleanup;
import app.transfer.Done;
import app.androidlink.link.UsbPeer;
import app.transport.Choice;
import java.security.MessageDigest;
import java.util.Arrays;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import androidx.datastore.core.Final;
import androidx.datastore.core.State;
import telemetry.Telemetry;
import kotlinx.coroutines.flow.SharingCommand;
import androidx.compose.runtime.Recomposer;
import naming.NamingKt;

public final class SessionCheckContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final int mode;
    /**
     * Argument captured by create; its type depends on mode.
     */
    public Object value;

    public SessionCheckContinuation(int i, Continuation continuation, int mode) {
        super(i, continuation);
        this.mode = mode;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.mode) {
            case 0:
                return ((SessionCheckContinuation) create((ResultCallback) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
            case 1:
                return ((SessionCheckContinuation) create((State) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
            case 2:
                return ((SessionCheckContinuation) create((Choice) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
            case 3:
                return ((SessionCheckContinuation) create((UsbPeer) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
            case 4:
                {
                    // Modes 4 and 6 run the body for its effect and hand back Unit themselves
                    // instead of the body's return value.
                    SessionCheckContinuation task = (SessionCheckContinuation) create((String) obj, (Continuation) obj2);
                    Unit unit = Unit.INSTANCE;
                    task.invokeSuspend(unit);
                    return unit;
                }
            case 5:
                return ((SessionCheckContinuation) create((SharingCommand) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
            case 6:
                {
                    SessionCheckContinuation task = (SessionCheckContinuation) create((String) obj, (Continuation) obj2);
                    Unit unit = Unit.INSTANCE;
                    task.invokeSuspend(unit);
                    return unit;
                }
            default:
                return ((SessionCheckContinuation) create((Recomposer.State) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
        }
    }

    @Override
    public final Continuation create(Object obj, Continuation<?> continuation) {
        int mode = this.mode;
        // The copy always uses arity 2 and keeps this mode, whatever arity this instance was built
        // with.
        SessionCheckContinuation continuationCreate = new SessionCheckContinuation(2, continuation, mode);
        continuationCreate.value = obj;
        return continuationCreate;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        try {
            int mode = this.mode;
            // z stays false and supplies the false branch of the conditional returns.
            boolean z = false;
            switch (mode) {
                case 0:
                    {
                        ResultCallback state = (ResultCallback) this.value;
                        ResultKt.throwOnFailure(obj);
                        // Terminal test used while waiting on a session. True for Done
                        // or any FailedResult, false for every other state.
                        return Intrinsics.areEqual(state, Done.INSTANCE) || state instanceof FailedResult ? true : z;
                    }
                case 1:
                    ResultKt.throwOnFailure(obj);
                    // True unless value is a Final instance.
                    return !((State) this.value instanceof Final);
                case 2:
                    {
                        Choice choice = (Choice) this.value;
                        ResultKt.throwOnFailure(obj);
                        // Identity step: the Choice is passed through untouched.
                        return choice;
                    }
                case 3:
                    {
                        UsbPeer usbPeer = (UsbPeer) this.value;
                        ResultKt.throwOnFailure(obj);
                        // Exact, case-sensitive match on the peer kind string; a null kind gives
                        // false.
                        return Intrinsics.areEqual(usbPeer.getKind(), "mac");
                    }
                case 4:
                    ResultKt.throwOnFailure(obj);
                    // Logs at error level under a fixed tag, appending the value to the message; a
                    // null value prints as null.
                    Log.e("FirebaseSessions", "Error failed to fetch the remote configs: " + (String) this.value);
                    return Unit.INSTANCE;
                case 5:
                    ResultKt.throwOnFailure(obj);
                    // Reference comparison against the enum constant, so every command except
                    // START gives true.
                    return (SharingCommand) this.value != SharingCommand.START ? true : z;
                case 6:
                    {
                        String str3 = (String) this.value;
                        ResultKt.throwOnFailure(obj);
                        Telemetry telemetry = Telemetry.INSTANCE;
                        String str = null;
                        String hashed;
                        if (str3 != null) {
                            // first 16 bytes of a SHA-256 over the prefixed user id
                            MessageDigest messageDigest = MessageDigest.getInstance("SHA-256");
                            // The id is prefixed and encoded as UTF-8 before hashing, so the same
                            // id always yields the same digest.
                            byte[] bytes = "android-link-user:".concat(str3).getBytes(kotlin.text.Charsets.UTF_8);
                            byte[] bytesDigest = messageDigest.digest(bytes);
                            byte[] bytesCopyOf = Arrays.copyOf(bytesDigest, 16);
                            // Empty separator, prefix and postfix with limit -1 join all 16 bytes
                            // with no truncation. Each byte's text comes from the LogAndCleanup(5)
                            // transform.
                            hashed = kotlin.collections.ArraysKt.joinToString(bytesCopyOf, "", "", "", -1, "...", (kotlin.jvm.functions.Function1) new LogAndCleanup(5));
                        } else {
                            hashed = null;
                        }
                        // A null user id sends null to the sink; otherwise the joined digest
                        // passes through sanitizeName first.
                        telemetry.getSink().update(hashed != null ? NamingKt.sanitizeName(hashed) : str);
                        return Unit.INSTANCE;
                    }
                default:
                    ResultKt.throwOnFailure(obj);
                    // True only once the recomposer state is ShutDown.
                    return (Recomposer.State) this.value == Recomposer.State.ShutDown ? true : z;
            }
        } catch (Throwable th) {
            // Any Throwable, checked or not, is rethrown unchanged through sneakyThrow.
            throw sneakyThrow(th);
        }
    }

    /**
     * The cast to the type variable T lets a checked exception be thrown without being declared.
     * The method never returns normally, and its RuntimeException return type only lets callers
     * write throw.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
