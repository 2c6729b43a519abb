/*
 * One suspend-lambda class serves three jobs chosen by mode. Modes 0 and 1 test whether a list of
 * LinkPeer holds one whose fingerprint equals the captured $url string. Mode 2 downloads $url and
 * decodes it into an image bitmap. invoke casts the first argument by mode, create makes a fresh
 * instance with the same mode and $url and parks that argument in result, and invokeSuspend then
 * runs the body once without suspending.
 */
package sessions;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import app.db.LinkPeer;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.Iterator;
import java.util.List;
import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class ImageFetchContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Argument handed to create: the peer list in modes 0 and 1, the coroutine scope in mode 2. It
     * is read back at the top of invokeSuspend.
     */
    public Object result;
    public final int mode;
    /**
     * In modes 0 and 1 this string is compared with peer fingerprints rather than fetched.
     */
    public final String $url;

    public ImageFetchContinuation(String str, Continuation continuation, int i) {
        super(2, continuation);
        this.mode = i;
        this.$url = str;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Any mode other than 0 or 1 is handled as the download mode, so its argument is cast to a
        // CoroutineScope.
        switch (this.mode) {
            case 0:
                return ((ImageFetchContinuation) create((List) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
            case 1:
                return ((ImageFetchContinuation) create((List) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
            default:
                return ((ImageFetchContinuation) create((kotlinx.coroutines.CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
        }
    }

    @Override
    public final Continuation create(Object obj, Continuation<?> continuation) {
        // Each branch copies mode and $url, so the new instance runs the same body on the stored
        // argument.
        switch (this.mode) {
            case 0:
                {
                    ImageFetchContinuation imageFetchContinuation = new ImageFetchContinuation(this.$url, continuation, 0);
                    imageFetchContinuation.result = obj;
                    return imageFetchContinuation;
                }
            case 1:
                {
                    ImageFetchContinuation imageFetchContinuation1 = new ImageFetchContinuation(this.$url, continuation, 1);
                    imageFetchContinuation1.result = obj;
                    return imageFetchContinuation1;
                }
            default:
                {
                    ImageFetchContinuation imageFetchContinuation2 = new ImageFetchContinuation(this.$url, continuation, 2);
                    imageFetchContinuation2.result = obj;
                    return imageFetchContinuation2;
                }
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        switch (this.mode) {
            case 0:
                {
                    List list = (List) this.result;
                    // Rethrows only if the resume value is a failure; with the Unit passed by
                    // invoke it does nothing.
                    ResultKt.throwOnFailure(obj);
                    // A null or empty list answers false without iterating.
                    if (list != null && !list.isEmpty()) {
                        Iterator iterator = list.iterator();
                        // The loop stops at the first peer whose fingerprint matches and returns
                        // true, and running out of peers returns false. For example, fingerprints
                        // [a, b] with $url b give true on the second step.
                        do {
                            if (!iterator.hasNext()) {
                                return false;
                            }
                        } while (!Intrinsics.areEqual(((LinkPeer) iterator.next()).getFingerprint(), this.$url));
                        return true;
                    }
                    return false;
                }
            case 1:
                {
                    // Same scan as mode 0.
                    List list = (List) this.result;
                    ResultKt.throwOnFailure(obj);
                    if (list != null && !list.isEmpty()) {
                        Iterator iterator = list.iterator();
                        do {
                            if (!iterator.hasNext()) {
                                return false;
                            }
                        } while (!Intrinsics.areEqual(((LinkPeer) iterator.next()).getFingerprint(), this.$url));
                        return true;
                    }
                    return false;
                }
            default:
                {
                    kotlinx.coroutines.CoroutineScope scope = (kotlinx.coroutines.CoroutineScope) this.result;
                    ResultKt.throwOnFailure(obj);
                    Object imageResult;
                    // The fetched block collects the success value. The failed block captures any
                    // Throwable from connecting, decoding or closing, which becomes a Result
                    // failure and then null.
                    fetched: {
                        Throwable failure;
                        failed: {
                            InputStream inputStream;
                            try {
                                URLConnection connection = new URL(this.$url).openConnection();
                                // Connect and read are each capped at 10000 ms, so a stalled host
                                // ends in a caught timeout instead of hanging.
                                connection.setConnectTimeout(10000);
                                connection.setReadTimeout(10000);
                                inputStream = connection.getInputStream();
                            } catch (Throwable th) {
                                failure = th;
                                break failed;
                            }
                            Bitmap bitmapDecodeStream;
                            try {
                                // BitmapFactory returns null for data it cannot decode, which
                                // reaches the null branch below rather than the catch.
                                bitmapDecodeStream = BitmapFactory.decodeStream(inputStream);
                            } catch (Throwable th) {
                                // close the stream, keeping the decode error as the cause
                                try {
                                    // The decode error is rethrown and caught at once, so it flows
                                    // to the failed block with any close error attached to it.
                                    kotlin.io.CloseableKt.closeFinally(inputStream, th);
                                    throw th;
                                } catch (Throwable th2) {
                                    failure = th2;
                                    break failed;
                                }
                            }
                            try {
                                // The stream is closed before wrapping, and an error while closing
                                // also goes to the failed block.
                                kotlin.io.CloseableKt.closeFinally(inputStream, null);
                                if (bitmapDecodeStream != null) {
                                    // A decoded Bitmap is wrapped as a Compose ImageBitmap, and a
                                    // null decode yields null.
                                    imageResult = new androidx.compose.ui.graphics.AndroidImageBitmap(bitmapDecodeStream);
                                    break fetched;
                                }
                                imageResult = null;
                                break fetched;
                            } catch (Throwable th) {
                                failure = th;
                            }
                        }
                        imageResult = ResultKt.createFailure(failure);
                    }
                    // A captured failure is reported as null, so callers see null both for
                    // undecodable data and for network or I/O errors.
                    return !(imageResult instanceof Result.Failure) ? imageResult : null;
                }
        }
    }
}
