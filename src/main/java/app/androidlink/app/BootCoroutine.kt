/*
 * Runs one startup step chosen by the variant fixed at construction, each time invoke is called.
 */
package app.androidlink.app

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.androidlink.coroutine.SuspendTask

class BootCoroutine(
    private val session: AppViewModel,
    private val variant: Int,
) {

    suspend fun invoke(): Any? {
        val current: Int = this.variant
        return when (current) {
            0 -> {
                // Variant 0 switches to the main dispatcher and returns whatever the task's
                // invokeSuspend yields.
                withContext(Dispatchers.Main) { SuspendTask(this@BootCoroutine.session, null, 16).invokeSuspend(Unit) }
            }

            else -> {
                this.session.presenceRepo.deletedElsewhere2()
                Unit
            }
        }
    }
}
