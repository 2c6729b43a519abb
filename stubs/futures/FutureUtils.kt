package futures

import androidx.concurrent.futures.ResolvableFuture
import com.google.common.util.concurrent.ListenableFuture
import java.util.concurrent.ExecutionException
import java.util.concurrent.Executor
import java.util.concurrent.Future

/**
 * Stands in for Firebase measurement's copy of Guava's AsyncCallable (Guava is not in the build):
 * work that hands back a future.
 */
interface FutureCallable {
    fun call(): ListenableFuture<*>
}

/**
 * Stands in for Firebase measurement's copy of Guava's Futures (Guava is not in the build), on
 * androidx.concurrent's ResolvableFuture.
 */
object FutureUtils {
    /** A future already done with [value]. */
    @JvmStatic
    fun immediate(value: Any?): ListenableFuture<*> = ResolvableFuture.create<Any?>().also { it.set(value) }

    /** The value of [future], which must be done. */
    @JvmStatic
    fun getDone(future: Future<*>): Any? {
        check(future.isDone) { "Future was expected to be done: $future" }
        return future.get()
    }

    /** A future of [step] applied (on [executor]) to [input]'s value once it is done; [input]'s failure fails it. */
    @JvmStatic
    fun chain(input: ListenableFuture<*>, step: (Any?) -> ListenableFuture<*>, executor: Executor): ListenableFuture<*> {
        val output = ResolvableFuture.create<Any?>()
        input.addListener({
            try {
                @Suppress("UNCHECKED_CAST")
                output.setFuture(step(input.get()) as ListenableFuture<Any?>)
            } catch (e: ExecutionException) {
                output.setException(e.cause ?: e)
            } catch (e: Throwable) {
                output.setException(e)
            }
        }, executor)
        return output
    }
}
