/*
 * Runs one of several unrelated suspend bodies, chosen by the integer tag `caseId` and fed from
 * five untyped slots (`receiver`, `first`…`fourth`). Each constructor fills some slots and sets
 * the tag, either directly or by parameter. `invoke` casts the slots back to the types its branch
 * expects, so the slots a constructor fills must match the branch that tag selects. Tags 1, 7 and
 * 8 come from typed constructors; the generic constructors take any tag, and any tag outside 0–8
 * runs the final semaphore branch.
 */
@file:Suppress("UNCHECKED_CAST")

package app.callbacks

import app.callbacks.a1_2
import app.callbacks.e1_2
import app.callbacks.f0_2
import app.callbacks.k2
import app.callbacks.t1_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.job
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.sync.withPermit

/**
 * Coroutine body shared by several call sites; [caseId] selects which body runs.
 */
class CoroutineTask : suspend (Any?) -> Unit {
    /**
     * Fixed at construction and read only by `invoke`; the same instance always runs the same
     * branch.
     */
    val caseId: Int
    var first: Any? = null
    var second: Any? = null
    /**
     * `third` and `fourth` are read-only and set by every constructor; `first`, `second` and
     * `receiver` default to null when a constructor skips them.
     */
    val third: Any?
    val fourth: Any?
    var receiver: Any? = null

    /**
     * Fills the slots for tag 7 and leaves `receiver` null, which that branch never reads.
     */
    constructor(
        pointerScope: b2.z_2,
        onGesture: suspend (Any?, Any?) -> Unit,
        onEvent: (Any?) -> Any?,
        settings: u.e1_2
    ) {
        caseId = 7
        first = pointerScope
        second = onGesture
        third = onEvent
        fourth = settings
    }

    /**
     * Tag 1 reads its state from `receiver`, not from `first` or `second`.
     */
    constructor(
        requester: c0.b_2,
        value: x2.x_2,
        state: e1_2,
        layoutProxy: k2,
        offsetMapping: x2.q_2
    ) {
        caseId = 1
        first = requester
        second = value
        receiver = state
        third = layoutProxy
        fourth = offsetMapping
    }

    /**
     * The only generic constructor that sets `receiver`, which tags 0, 1 and 5 read.
     */
    constructor(receiver: Any?, first: Any?, second: Any?, third: Any?, fourth: Any?, caseId: Int) {
        this.caseId = caseId
        this.receiver = receiver
        this.first = first
        this.second = second
        this.third = third
        this.fourth = fourth
    }

    /**
     * Leaves `receiver` null.
     */
    constructor(first: Any?, second: Any?, third: Any?, fourth: Any?, caseId: Int) {
        this.caseId = caseId
        this.first = first
        this.second = second
        this.third = third
        this.fourth = fourth
    }

    /**
     * Fills only `third` and `fourth`, which is all that tags 2, 3 and the fallback branch read.
     */
    constructor(third: Any?, fourth: Any?, caseId: Int) {
        this.caseId = caseId
        this.third = third
        this.fourth = fourth
    }

    /**
     * Leaves `first` and `receiver` null; tag 8 reads only `second`, `third`, `fourth` and the
     * scope.
     */
    constructor(recomposer: x0.t1_2, block: x0.s1_2, blockArgument: x0.t0_2) {
        caseId = 8
        second = recomposer
        third = block
        fourth = blockArgument
    }

    /**
     * Tags 4, 7 and 8 cast `scope` to CoroutineScope, tag 6 casts it to `u.w1_2`, and the other
     * branches ignore it.
     */
    override suspend fun invoke(scope: Any?) {
        when (caseId) {
            0 -> {
                val state = receiver as e1_2
                try {
                    val watched = first as x0.w0_2
                    val flow = x0.b_2.x(a0.p_2(watched, 4))
                    // Suspends until the flow stops; the `finally` then calls `a1_2.o(state)` even
                    // on failure or cancellation.
                    flow.a(f0_2(state, second as x2.y_2, third as q0.q1_2, fourth as x2.k_2, 0))
                } finally {
                    a1_2.o(state)
                }
            }
            1 -> {
                val requester = first as c0.b_2
                val value = second as x2.x_2
                val delegate = (receiver as e1_2).a
                val layoutResult = (third as k2).a
                val offsetMapping = fourth as x2.q_2
                val offset = offsetMapping.p(s2.k0_2.e(value.b))
                // Picks a box for the offset. With text length 5, offset 3 uses `b(3)`, offset 5
                // uses the last character via `b(4)`, and offset 0 on empty text uses the
                // fallback.
                val rect = if (offset < layoutResult.a.a.n_3.length) {
                    layoutResult.b(offset)
                } else if (offset != 0) {
                    layoutResult.b(offset - 1)
                } else {
                    // Nothing laid out yet: use a one pixel wide box as tall as the default text
                    val size = t1_2.b(delegate.b, delegate.g, delegate.h)
                    // Only the low 32 bits of the packed size are used, as the box height.
                    p1.c_2(0.0f, 0.0f, 1.0f, (size and 0xffffffffL).toInt().toFloat())
                }
                requester.a(rect)
            }
            2 -> {
                val owner = fourth as m8.r2_2
                val target = third as m8.a3_2
                // Acts only while `target.n` is still this owner, so a task whose owner was
                // replaced does nothing.
                target.i.withLock {
                    if (target.n === owner) {
                        if (!target.o) {
                            // `o` is set before the empty final message is sent, so later runs
                            // under this owner skip sending it.
                            target.o = true
                            target.k.j(m8.t2_2(ByteArray(0), true))
                        }
                        if (target.o && target.p) {
                            target.g()
                        }
                    }
                }
                // The delay runs outside the lock so others can take it meanwhile; the owner is
                // checked again afterwards because it may change during the wait.
                delay(target.f)
                target.i.withLock {
                    if (target.n === owner) {
                        target.g()
                    }
                }
            }
            3 -> {
                val store = third as n9.s_2
                val key = fourth as String
                store.e.withLock {
                    // The removal runs under `store.e` so it does not interleave with other locked
                    // access to `store.i`.
                    store.i.remove(n8.l_2(key))
                }
            }
            4 -> {
                val manager = third as o0.b_2
                val session = first as i2.r0_2
                val launchScope = scope as CoroutineScope
                val inputMethodManager = o0.k_2(session.m)
                val inputSession = o0.p_2(session.m, o0.a_2(fourth as o0.l_2), inputMethodManager)
                if (n0.c_2.a) {
                    // This extra child coroutine starts only when the flag `n0.c_2.a` is true.
                    launchScope.launch(block = m8.l_2(manager, inputMethodManager, null, 5))
                }
                val onSessionCreated = second as ((Any?) -> Any?)?
                onSessionCreated?.invoke(inputSession)
                // `manager.c` points at the session only while `session.a` runs, and the `finally`
                // clears it on failure or cancellation; the callback above sees the session before
                // this assignment.
                manager.c = inputSession
                try {
                    session.a(inputSession)
                } finally {
                    manager.c = null
                }
            }
            5 -> {
                val combined = combine(
                    receiver as f9.w_2,
                    first as Flow<Any?>,
                    second as h6.x_2,
                    third as Flow<Any?>,
                    r7.f_2(5, null)
                )
                // `collectLatest` cancels the running handler whenever any of the four sources
                // emits a new combined value.
                combined.collectLatest(m8.j1_2(fourth as b2.i_2, null))
            }
            6 -> {
                val node = third as u.c_2
                val logic = second as u.g_2
                val target = first as u.l2
                val dragScope = scope as u.w1_2
                // `target.e` must be set before `target.a` starts, and both lambdas share `logic`
                // and `target`.
                target.e = u.g_2.N0(logic, node)
                val job = fourth as Job
                target.a(a0.z_2(logic, target, job, dragScope), c0.d(logic, target, node, 13))
            }
            7 -> {
                val launchScope = scope as CoroutineScope
                val pointerScope = first as b2.z_2
                val handler = u.y_2(
                    launchScope,
                    second as suspend (Any?, Any?) -> Unit,
                    third as (Any?) -> Any?,
                    fourth as u.e1_2,
                    null
                )
                ud.b_2.j(pointerScope, handler)
            }
            8 -> {
                // The calling coroutine's job is stored as `recomposer.c`, which marks the
                // recomposer as running.
                val callingJob = (scope as CoroutineScope).coroutineContext.job
                val recomposer = second as x0.t1_2
                // Checks run in order under `recomposer.b`: a stored close cause is rethrown
                // first, then any state at or below ShuttingDown, then an existing runner is
                // rejected.
                synchronized(recomposer.b) {
                    val closeCause = recomposer.d
                    if (closeCause != null) {
                        throw closeCause
                    }
                    if ((recomposer.t.value as x0.q1_2) <= x0.q1_2.ShuttingDown) {
                        throw IllegalStateException("Recomposer shut down")
                    }
                    if (recomposer.c != null) {
                        throw IllegalStateException("Recomposer already running")
                    }
                    recomposer.c = callingJob
                    recomposer.w()
                }
                // Register the apply observer and keep its handle for removal
                val applyObserver = o6.f_2(24, recomposer)
                h1.m_2.f(h1.m_2.a)
                synchronized(h1.m_2.c) {
                    h1.m_2.h = h1.m_2.h + applyObserver
                }
                val handle = be.c_2(11, applyObserver)
                // Append this recomposer's info to the shared running set
                val info = recomposer.x
                // Lock-free update: read the current value, build a new one, and retry if
                // `compareAndSet` loses a race. If `info` is already present, `updated` stays
                // `current` and the loop exits without writing.
                while (true) {
                    val running = x0.t1_2.y
                    val current = running.value as a1.b_2
                    var updated = current as d1.b_2
                    val endOfChain = e1.b_2.a
                    val links = updated.o
                    if (!links.containsKey(info)) {
                        // Entries map to (previous, next) pairs ending in `endOfChain`. An empty
                        // set becomes head = tail = `info`; otherwise the old tail's next link
                        // points to `info`, and `info` links back to it and becomes the new tail.
                        if (updated.isEmpty()) {
                            val newLinks = links.a(info, d1.a_2(endOfChain, endOfChain))
                            updated = d1.b_2(info, info, newLinks)
                        } else {
                            val last = updated.n
                            val lastLinks = links[last]!! as d1.a_2
                            val newLinks = links.a(last, d1.a_2(lastLinks.a, info)).a(info, d1.a_2(last, endOfChain))
                            updated = d1.b_2(updated.m, info, newLinks)
                        }
                    }
                    if (current === updated || running.compareAndSet(current, updated)) {
                        break
                    }
                }
                try {
                    // `z()` is taken under the lock, but each item's `t()` runs outside it.
                    val compositions = synchronized(recomposer.b) {
                        recomposer.z()
                    }
                    for (i in 0 until compositions.size) {
                        (compositions[i] as x0.x_2).t()
                    }
                    // `coroutineScope` suspends until the block and all of its children finish.
                    coroutineScope(t0.j_2(third as x0.s1_2, fourth as x0.t0_2, null, 16))
                } finally {
                    // Cleanup clears `recomposer.c` only if it still holds this job, so a newer
                    // runner's marker stays.
                    handle.i()
                    synchronized(recomposer.b) {
                        if (recomposer.c === callingJob) {
                            recomposer.c = null
                        }
                        recomposer.w()
                    }
                    x0.s0_2.b(recomposer.x)
                }
            }
            else -> {
                val target = third as y7.n_2
                val argument = fourth as b0.r0_2
                // The permit from `target.h` limits how many callers run `y7.n_2.a` at the same
                // time.
                target.h.withPermit {
                    y7.n_2.a(target, argument)
                }
            }
        }
    }
}
