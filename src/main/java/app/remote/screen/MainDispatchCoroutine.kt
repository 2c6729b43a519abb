package app.remote.screen

import b2.m0_2
import b2.o_2

// Keeps suspending on the scope's main pass until the coroutine is cancelled
class MainDispatchCoroutine : suspend (m0_2) -> Unit {

    override suspend operator fun invoke(scope: m0_2) {
        while (true) {
            // Only an exception thrown from scope.a ends this loop.
            scope.a(o_2.Main)
        }
    }
}
