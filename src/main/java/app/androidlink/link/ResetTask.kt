/*
 * Runs one StreamConnection job chosen by kind: 0 waits for its read job, 1 closes it, and any
 * other value runs its read loop.
 */
package app.androidlink.link

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withTimeoutOrNull

class ResetTask(private val owner: StreamConnection, private val kind: Int)
    : suspend (CoroutineScope) -> Unit
{
    override suspend fun invoke(scope: CoroutineScope) = run()

    private suspend fun run() {
        when(kind){
            0 -> {owner.readJob.join()}
            //reset task
            1 -> {
                val timeout = owner.closeTimeout
                // Gives the read job up to closeTimeout to end on its own before it is cancelled
                // and the outgoing channel closed.
                withTimeoutOrNull(timeout, ResetTask(owner, 0))
                owner.readJob.cancel()
                owner.outgoing.close(null)
                val closed = owner.closed
                while(true){
                    // Only the caller that flips closed from false to true invokes onClosed, so it
                    // runs once even when close paths race.
                    if(closed.compareAndSet(false, true)){
                        owner.onClosed.invoke(owner)
                    }else if(closed.get() == false){
                        continue
                    }
                    break
                }
            }
            //read loop
            else -> {owner.readLoop()}
        }
    }
}
