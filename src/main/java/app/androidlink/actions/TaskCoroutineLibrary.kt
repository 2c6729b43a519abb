@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.androidlink.actions

import android.widget.Magnifier

import rg.a1_2

import kotlin.coroutines.coroutineContext

/**
 * The library internals R8 merged into [TaskCoroutine], moved here word for word: private members
 * of Compose and androidx.datastore classes under unplaced R8 names (4 o0.g_2 with a8.f_2 kind 14;
 * 6 f5.a_2; 7 ha.c_2; 9 i5.g_2; 16 rg.a1_2; 18 DefaultDebugIndication's instance collector f0.f0_2;
 * 19 mc.a_2.h; 20 MagnifierNode.onAttach's frame loop; 23 androidx.datastore.core's m4.e_2).
 */
class TaskCoroutineLibrary(private val kind: Int, private val receiver: Any?) {
    suspend fun invoke(): Any? {
        return when (kind) {
            4 -> {
                val owner = receiver as o0.g_2
                rg.x_2.j(a8.f_2(owner, null, 14))
                Unit
            }
            6 -> (receiver as f5.a_2).a.c()
            7 -> {
                (receiver as ha.c_2).c()
                Unit
            }
            9 -> {
                (receiver as i5.g_2).a()
                Unit
            }
            16 -> {
                (receiver as a1_2).q()
                Unit
            }
            18 -> {
                val firstRef = kotlin.jvm.internal.u_2()
                val secondRef = kotlin.jvm.internal.u_2()
                val thirdRef = kotlin.jvm.internal.u_2()
                val owner = receiver as s.x_2
                owner.A.a.a(f0.f0_2(firstRef, secondRef, thirdRef, owner, 1))
            }
            19 -> {
                mc.a_2.h(receiver as s.c0_2, null)
                Unit
            }
            20 -> {
                val node = receiver as s.p0_2
                node.K?.o()
                // Refresh the magnifier once per frame while it is shown
                while (true) {
                    // The magnifier is updated only while F is set.
                    if (node.F != null) {
                        x0.b_2.p(coroutineContext).H(h1.a_2(r8.e_2(9), 1))
                        node.F?.let { (it.n as Magnifier).update() }
                    }
                    node.K?.o()
                }
            }
            23 -> {
                (receiver as m4.e_2).invoke()
                Unit
            }
            else -> Unit
        }
    }
}
