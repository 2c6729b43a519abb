package calls

import gh.e1_2
import gh.p1_2
import gh.r0_2

object RecentCallSerializer : gh.e0_2<RecentCall> {
    /**
     * id, number, kind and time are required (seen bits 0x33). name, label and duration may be
     * absent.
     */
    private val descriptor: eh.g_2 = e1_2("app.androidlink.calls.domain.RecentCall", this, 7).apply {
        k("id", false)
        k("number", false)
        k("name", true)
        k("label", true)
        k("kind", false)
        k("time", false)
        k("duration", true)
    }

    override fun c(): eh.g_2 = descriptor

    override fun b(decoder: fh.c_2): RecentCall {
        val input: fh.a_2 = decoder.c(descriptor)
        
        val childSerializers = RecentCall.childSerializers

        var seen = 0
        // id, time and duration are primitives, so they start at 0L instead of null. An absent
        // duration stays 0.
        var id = 0L
        var number: String? = null
        var name: String? = null
        var label: String? = null
        var kind: CallKind? = null
        var time = 0L
        var duration = 0L

        var reading = true
        while (reading) {
            val index = input.j(descriptor)
            when (index) {
                -1 -> reading = false
                0 -> { id = input.p(descriptor, 0); seen = seen or 0x1 }
                1 -> { number = input.k(descriptor, 1); seen = seen or 0x2 }
                2 -> { name = input.u(descriptor, 2, p1_2.a, name); seen = seen or 0x4 }
                3 -> { label = input.u(descriptor, 3, p1_2.a, label); seen = seen or 0x8 }
                // kind comes from the lazily built serializer at index 4 of
                // RecentCall.childSerializers.
                4 -> { kind = input.D(descriptor, 4, childSerializers[4]!!.value as ch.a_2<CallKind>, kind); seen = seen or 0x10 }
                5 -> { time = input.p(descriptor, 5); seen = seen or 0x20 }
                6 -> { duration = input.p(descriptor, 6); seen = seen or 0x40 }
                else -> throw ch.k_2(index)
            }
        }
        input.a(descriptor)
        // The constructor receives seen so it can tell absent elements from present ones.
        return RecentCall(seen, id, number, name, label, kind, time, duration)
    }

    override fun d(encoder: fh.d, value: RecentCall) {
        val output: fh.b_2 = encoder.c(descriptor)
        
        val childSerializers = RecentCall.childSerializers

        output.w(descriptor, 0, value.id)
        output.r(descriptor, 1, value.number)
        
        if (output.h(descriptor) || value.name != null) {
            output.C(descriptor, 2, p1_2.a, value.name)
        }
        if (output.h(descriptor) || value.label != null) {
            output.C(descriptor, 3, p1_2.a, value.label)
        }
        // kind and time are required, so they are written without a default check.
        output.q(descriptor, 4, childSerializers[4]!!.value as ch.a_2<CallKind>, value.kind)
        output.w(descriptor, 5, value.time)
        // A duration of 0 is omitted unless h(descriptor) is true. This matches the decoder
        // leaving duration at 0 when it is absent.
        if (output.h(descriptor) || value.duration != 0L) {
            output.w(descriptor, 6, value.duration)
        }
        output.a(descriptor)
    }

    /**
     * Entries follow the descriptor order. Only name and label are wrapped with n3.d.V.
     */
    override fun a(): Array<ch.a_2<*>> = arrayOf<ch.a_2<*>>(
        r0_2.a,
        p1_2.a,
        n3.d.V(p1_2.a),
        n3.d.V(p1_2.a),
        RecentCall.childSerializers[4]!!.value as ch.a_2<*>,
        r0_2.a,
        r0_2.a
    )
}
