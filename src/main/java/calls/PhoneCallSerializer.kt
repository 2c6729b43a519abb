package calls

import gh.e1_2
import gh.p1_2
import gh.r0_2

object PhoneCallSerializer : gh.e0_2<PhoneCall> {
    /**
     * The order of these k calls fixes each element's index, used by b, d, a, the seen bits and
     * childSerializers. The second argument is true for the eleven elements that may be absent.
     */
    private val descriptor: eh.g_2 = e1_2("app.androidlink.calls.domain.PhoneCall", this, 15).apply {
        k("id", false)
        k("app", false)
        k("appName", false)
        k("state", false)
        k("caller", true)
        k("detail", true)
        k("avatar", true)
        k("icon", true)
        k("since", true)
        k("silenced", true)
        k("micMuted", true)
        k("route", true)
        k("routes", true)
        k("actions", true)
        k("cellular", true)
    }

    override fun c(): eh.g_2 = descriptor

    override fun b(decoder: fh.c_2): PhoneCall {
        val input: fh.a_2 = decoder.c(descriptor)
        
        val childSerializers = PhoneCall.childSerializers

        // Bit i is set once element i has been read. For example, a payload holding only id, app,
        // appName and state gives 0xf = 15, the mask the constructor requires.
        var seen = 0
        var id: String? = null
        var app: String? = null
        var appName: String? = null
        var state: CallState? = null
        var caller: String? = null
        var detail: String? = null
        var avatar: String? = null
        var icon: String? = null
        var since: Long? = null
        var silenced = false
        var micMuted = false
        var route: String? = null
        var routes: List<String>? = null
        var actions: Set<String>? = null
        var cellular = false

        var reading = true
        while (reading) {
            // The loop keeps reading until j returns -1. Elements may arrive in any order.
            val index = input.j(descriptor)
            when (index) {
                -1 -> reading = false
                0 -> { id = input.k(descriptor, 0); seen = seen or 0x1 }
                1 -> { app = input.k(descriptor, 1); seen = seen or 0x2 }
                2 -> { appName = input.k(descriptor, 2); seen = seen or 0x4 }
                3 -> { state = input.D(descriptor, 3, childSerializers[3]!!.value as ch.a_2<CallState>, state); seen = seen or 0x8 }
                4 -> { caller = input.u(descriptor, 4, p1_2.a, caller); seen = seen or 0x10 }
                5 -> { detail = input.u(descriptor, 5, p1_2.a, detail); seen = seen or 0x20 }
                6 -> { avatar = input.u(descriptor, 6, p1_2.a, avatar); seen = seen or 0x40 }
                7 -> { icon = input.u(descriptor, 7, p1_2.a, icon); seen = seen or 0x80 }
                8 -> { since = input.u(descriptor, 8, r0_2.a, since); seen = seen or 0x100 }
                9 -> { silenced = input.t(descriptor, 9); seen = seen or 0x200 }
                10 -> { micMuted = input.t(descriptor, 10); seen = seen or 0x400 }
                11 -> { route = input.u(descriptor, 11, p1_2.a, route); seen = seen or 0x800 }
                12 -> { routes = input.D(descriptor, 12, childSerializers[12]!!.value as ch.a_2<List<String>>, routes); seen = seen or 0x1000 }
                13 -> { actions = input.D(descriptor, 13, childSerializers[13]!!.value as ch.a_2<Set<String>>, actions); seen = seen or 0x2000 }
                14 -> { cellular = input.t(descriptor, 14); seen = seen or 0x4000 }
                else -> throw ch.k_2(index)
            }
        }
        input.a(descriptor)
        // The secondary constructor uses seen to reject missing required elements and to default
        // absent optional ones.
        return PhoneCall(seen, id, app, appName, state, caller, detail, avatar, icon, since, silenced, micMuted, route, routes, actions, cellular)
    }

    override fun d(encoder: fh.d, value: PhoneCall) {
        val output: fh.b_2 = encoder.c(descriptor)
        
        val childSerializers = PhoneCall.childSerializers

        output.r(descriptor, 0, value.id)
        output.r(descriptor, 1, value.app)
        output.r(descriptor, 2, value.appName)
        // The first four elements have no default, so they are always written.
        output.q(descriptor, 3, childSerializers[3]!!.value as ch.a_2<CallState>, value.state)
        
        // An optional element is skipped when h(descriptor) is false and the value equals the
        // constructor default. This keeps the output matching what the decoder fills in on
        // absence.
        if (output.h(descriptor) || value.caller != null) {
            output.C(descriptor, 4, p1_2.a, value.caller)
        }
        if (output.h(descriptor) || value.detail != null) {
            output.C(descriptor, 5, p1_2.a, value.detail)
        }
        if (output.h(descriptor) || value.avatar != null) {
            output.C(descriptor, 6, p1_2.a, value.avatar)
        }
        if (output.h(descriptor) || value.icon != null) {
            output.C(descriptor, 7, p1_2.a, value.icon)
        }
        if (output.h(descriptor) || value.since != null) {
            output.C(descriptor, 8, r0_2.a, value.since)
        }
        if (output.h(descriptor) || value.silenced) {
            output.m(descriptor, 9, value.silenced)
        }
        if (output.h(descriptor) || value.micMuted) {
            output.m(descriptor, 10, value.micMuted)
        }
        if (output.h(descriptor) || value.route != null) {
            output.C(descriptor, 11, p1_2.a, value.route)
        }
        // This compares by equality, so any empty list is omitted, not only the emptyList()
        // instance.
        if (output.h(descriptor) || value.routes != emptyList<String>()) {
            output.q(descriptor, 12, childSerializers[12]!!.value as ch.a_2<List<String>>, value.routes)
        }
        if (output.h(descriptor) || value.actions != emptySet<String>()) {
            output.q(descriptor, 13, childSerializers[13]!!.value as ch.a_2<Set<String>>, value.actions)
        }
        if (output.h(descriptor) || value.cellular) {
            output.m(descriptor, 14, value.cellular)
        }
        output.a(descriptor)
    }

    /**
     * Entries must follow the descriptor's element order. Elements declared nullable are wrapped
     * with n3.d.V.
     */
    override fun a(): Array<ch.a_2<*>> = arrayOf<ch.a_2<*>>(
        p1_2.a,
        p1_2.a,
        p1_2.a,
        PhoneCall.childSerializers[3]!!.value as ch.a_2<*>,
        n3.d.V(p1_2.a),
        n3.d.V(p1_2.a),
        n3.d.V(p1_2.a),
        n3.d.V(p1_2.a),
        n3.d.V(r0_2.a),
        gh.g_2.a,
        gh.g_2.a,
        n3.d.V(p1_2.a),
        PhoneCall.childSerializers[12]!!.value as ch.a_2<*>,
        PhoneCall.childSerializers[13]!!.value as ch.a_2<*>,
        gh.g_2.a
    )
}
