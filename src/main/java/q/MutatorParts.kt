package q

import kotlinx.coroutines.Job
import kotlinx.coroutines.sync.Mutex
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicReference

/** A mutex whose newest mutation interrupts the running one (foundation's MutatorMutex: [a] its current mutator, [b] its lock). */
class n0_2 {
    val a = AtomicReference<m0_2?>(null)
    val b = Mutex()
}

/** One mutation holding an [n0_2]: its [a] job is cancelled when another takes over (MutatorMutex's private Mutator). */
class m0_2(val a: Job)

/** The cancellation an interrupted mutation ends with. */
class l0_2(message: String) : CancellationException(message)
