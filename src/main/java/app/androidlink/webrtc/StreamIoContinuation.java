/*
 * Wraps a blocking read or write on a UsbStream as a two-argument suspend lambda: invoke calls
 * create for a fresh instance bound to the same streams and buffer, then runs invokeSuspend on it.
 * The buffer is held by reference, so a read fills the caller's own array and a write sends its
 * current contents.
 */
package app.androidlink.webrtc;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import app.androidlink.link.UsbStream;

import java.io.FileInputStream;
import java.io.FileOutputStream;

/**
 * Runs one blocking file operation on a shared buffer. Type 0 reads from the stream's input, and any
 * other type writes the whole buffer to its output.
 */
public final class StreamIoContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final byte[] buffer;
    public final UsbStream streams;
    public final int mType;

    public StreamIoContinuation(UsbStream streams, byte[] buffer, Continuation completion, int mType) {
        super(2, completion);
        this.mType = mType;
        this.buffer = buffer;
        this.streams = streams;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // The value argument is ignored; any nonzero type collapses to 1, which still selects the
        // write path.
        switch (this.mType) {
            case 0: {
                byte[] bArr = this.buffer;
                return new StreamIoContinuation(this.streams, bArr, completion, 0);
            }

            default: {
                byte[] bArr = this.buffer;
                return new StreamIoContinuation(this.streams, bArr, completion, 1);
            }
        }
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        int mType = this.mType;
        Unit unit = Unit.INSTANCE;
        switch (mType) {
            case 0:
                // Returns the Integer byte count from the read, which by the read(byte[])
                // convention is -1 at end of stream.
                return ((StreamIoContinuation) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(unit);

            default:
                StreamIoContinuation continuation = (StreamIoContinuation) create((CoroutineScope) p1, (Continuation) p2);
                continuation.invokeSuspend(unit);

                return unit;
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        try {
            switch (this.mType) {
                case 0:
                    // Rethrows if this resumption carries a failure, so no I/O is attempted after
                    // one.
                    ResultKt.throwOnFailure(result);
                    int read = this.streams.getInput().read(this.buffer);
                    return new Integer(read);

                default:
                    ResultKt.throwOnFailure(result);
                    // Writes all buffer.length bytes in one call, with no offset or length.
                    this.streams.getOutput().write(this.buffer);
                    return Unit.INSTANCE;
            }
        } catch (Throwable thrown) {
            // Any exception, checked IOException included, leaves unwrapped; the throw keyword
            // only marks a terminating path, since sneakyThrow never returns normally.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked I/O exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so it never fails at run time, and callers need no throws
        // clause for the checked exception it carries.
        throw (T) thrown;
    }
}
