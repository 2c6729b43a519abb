/*
 * Runs the two-argument body that caseId selects; any id outside 0 to 28 falls to the last body.
 * Most cases take an x0.r_2 as p1 and an Int of flags as p2, compose only when composer.N accepts
 * the flag test, and call composer.Q otherwise. The other cases build lists, filter or rebuild
 * maps, look up values through a.a_2, or start daemon threads. An instance holds nothing but
 * caseId, so it gives the same behaviour on every call and in any order.
 */
package app.androidlink.actions

import app.androidlink.MainActivity
import app.androidlink.permissions.ui.PermissionText
import app.callbacks.h2_2
import q0.c1_2
import s0.a4_2
import s0.l3_2
import s0.z3_2
import x0.b1_2

/**
 * Two-argument lambda bodies merged into one class; [caseId] selects the body to run.
 */
class ComposeLambdaDispatcher(@JvmField val caseId: Int, marker: Byte) : Function2<Any?, Any?, Any?> {

    // Always selects case 27, whatever the argument.
    constructor(unused: Int) : this(27, 0)

    // Always selects case 5.
    constructor(unused: k7.e_2) : this(5, 0)

    /**
     * Each case casts p1 and p2 to its own types, so calling a case with the wrong argument types
     * fails with a ClassCastException at the first cast.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val serializersModule = jh.a_2.a
        val modifier = j1.o_2.a
        return when (caseId) {
            0 -> {
                // Case 0 ignores both arguments and returns a new c_2 built from ig.a_2.i(1).
                c_2(ig.a_2.i(1))
            }
            1 -> {
                // Returns what rf.l_2.W builds from the h() values of state.d_2.b and state.d_2.c;
                // p1 is not read.
                val state = p2 as o0_2
                rf.l_2.W(arrayOf((state.d_2.b as b1_2).h(), (state.d_2.c as b1_2).h()))
            }
            2 -> {
                // An empty map is turned into null, so the caller gets either a non-empty map or
                // null.
                val map = (p2 as b0.p0_2).d()
                if (!map.isEmpty()) map else null
            }
            3 -> {
                val type = p1 as mg.c_2
                val types = p2 as List<*>
                // The !! throws a NullPointerException if V returns null. Cases 3 and 4 differ
                // only in the index handed to ch.i_2 (0 against 1) and in case 4 wrapping a
                // non-null result with n3.d.V.
                val serializers = a.a_2.V(serializersModule, types, true)!!
                a.a_2.O(type, serializers, ch.i_2(0, types))
            }
            4 -> {
                val type = p1 as mg.c_2
                val types = p2 as List<*>
                val serializers = a.a_2.V(serializersModule, types, true)!!
                val serializer = a.a_2.O(type, serializers, ch.i_2(1, types))
                // A null result from O is passed through as null instead of being wrapped.
                if (serializer != null) n3.d.V(serializer) else null
            }
            5 -> {
                val composer = p1 as x0.r_2
                val flags = p2 as Int
                // Flag test shared by the composer cases: flags = 2 gives N(0, false), and flags =
                // 3 gives N(1, true). When N returns false the body is skipped and Q is called
                // instead.
                if (composer.N(flags and 1, (flags and 3) != 2)) {
                    y.b_2.d(androidx.compose.foundation.layout.d.n(modifier, k7.e_2.h), composer)
                } else {
                    composer.Q()
                }
                Unit
            }
            6 -> {
                val state = p2 as h2_2
                rf.l_2.W(arrayOf<Any?>(state.a_3.h(), (state.f.value as u.b1_2) == u.b1_2.Vertical))
            }
            7 -> {
                val composer = p1 as x0.r_2
                val flags = p2 as Int
                if (composer.N(flags and 1, (flags and 3) != 2)) {
                    // Reads the typography local twice, once for the c field and once for the a
                    // field, and passes both with fixed sizes 48f and 22f.
                    val painter = ph.l_2.a(m7.d.o(), composer, 0)
                    val typography = s0.f0_2.a
                    l7.a0_2.c(painter, null, (composer.j(typography) as s0.e0_2).c, (composer.j(typography) as s0.e0_2).a,
                        48f, 22f, null, composer, 1769472, 134)
                } else {
                    composer.Q()
                }
                Unit
            }
            8 -> {
                val holder = p2 as g1.e_2
                val saved = holder.m
                val registry = holder.n_3
                val keys = registry.b
                val entries = registry.c
                val metadata = registry.a
                // lastGroup is metadata.size - 2, so a metadata array with fewer than two entries
                // skips the walk, and only the existing contents of saved decide the result.
                val lastGroup = metadata.size - 2
                if (lastGroup >= 0) {
                    var group = 0
                    // Walk the occupied slots of the map, eight control bytes per group.
                    while (true) {
                        var slots = metadata[group]
                        // Per byte, the mask keeps the top bit only where the byte has its top bit
                        // set and its lowest bit clear. The group is scanned only when at least
                        // one byte fails that test.
                        if (((slots.inv() shl 7) and slots and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                            // For group < lastGroup the difference is negative, its inverse is
                            // non-negative, and ushr 31 gives 0, so 8 slots are scanned. For group
                            // == lastGroup the inverse of 0 is -1, ushr 31 gives 1, and only 7
                            // slots are scanned.
                            val slotCount = 8 - ((group - lastGroup).inv() ushr 31)
                            for (slot in 0 until slotCount) {
                                // A control byte below 128 marks a slot whose key and entry are
                                // read. Its array index is group * 8 + slot; for example, group 2
                                // and slot 3 give index 19.
                                if ((slots and 0xffL) < 128L) {
                                    val index = (group shl 3) + slot
                                    val key = keys[index]
                                    val map = (entries[index] as g1.g_2).d()
                                    // An entry whose map is now empty removes its key from saved,
                                    // so saved keeps only non-empty maps.
                                    if (map.isEmpty()) {
                                        saved.remove(key)
                                    } else {
                                        saved.put(key, map)
                                    }
                                }
                                // Shifts the next slot's control byte into the low eight bits.
                                slots = slots shr 8
                            }
                            // Only the last group scans fewer than 8 slots, so this break ends the
                            // walk right after the last group has been scanned.
                            if (slotCount != 8) {
                                break
                            }
                        }
                        if (group == lastGroup) {
                            break
                        }
                        group++
                    }
                }
                // Returns null rather than an empty map when nothing was saved.
                if (!saved.isEmpty()) saved else null
            }
            9 -> {
                // Case 9 returns the second argument unchanged.
                p2
            }
            10 -> {
                val composer = p1 as x0.r_2
                val flags = p2 as Int
                if (composer.N(flags and 1, (flags and 3) != 2)) {
                    l7.r_2.a(null, 0.0f, composer, 0, 7)
                } else {
                    composer.Q()
                }
                Unit
            }
            11 -> {
                val composer = p1 as x0.r_2
                val flags = p2 as Int
                if (composer.N(flags and 1, (flags and 3) != 2)) {
                    k8.k_2.f(null, 3, composer, 0, 1)
                } else {
                    composer.Q()
                }
                Unit
            }
            12 -> {
                val composer = p1 as x0.r_2
                val flags = p2 as Int
                if (composer.N(flags and 1, (flags and 3) != 2)) {
                    g9.o_2.g(mc.a_2.a0(fb.s0_2.j.value as ph.e0_2, composer, 0), composer, 0)
                } else {
                    composer.Q()
                }
                Unit
            }
            13 -> {
                val composer = p1 as x0.r_2
                val flags = p2 as Int
                if (composer.N(flags and 1, (flags and 3) != 2)) {
                    g9.o_2.g(mc.a_2.a0(fb.s0_2.h.value as ph.e0_2, composer, 0), composer, 0)
                } else {
                    composer.Q()
                }
                Unit
            }
            14 -> {
                val composer = p1 as x0.r_2
                val flags = p2 as Int
                if (composer.N(flags and 1, (flags and 3) != 2)) {
                    // Pads the modifier by 8 and fills it with the e color read from k7.p_2.b.
                    val padded = androidx.compose.foundation.layout.d.i(modifier, 8f)
                    val background = (composer.j(k7.p_2.b) as k7.a_2).e
                    composer.j(k7.p_2.c) as k7.c_2
                    y.l_2.a(androidx.compose.foundation.a_2.a(padded, background, k7.c_2.g), composer, 0)
                } else {
                    composer.Q()
                }
                Unit
            }
            15 -> {
                val composer = p1 as x0.r_2
                val flags = p2 as Int
                if (composer.N(flags and 1, (flags and 3) != 2)) {
                    val text = mc.a_2.a0(fb.s0_2.r.value as ph.e0_2, composer, 0)
                    val style = (composer.j(a4_2.a) as z3_2).k_3
                    // Draws the resolved text in the h color of k7.p_2.b with the k_3 style of
                    // a4_2.a; every other parameter is left at the values passed here.
                    l3_2.b(text, null, (composer.j(k7.p_2.b) as k7.a_2).h, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, style,
                        composer, 0, 0, 131066)
                } else {
                    composer.Q()
                }
                Unit
            }
            16 -> {
                val composer = p1 as x0.r_2
                val flags = p2 as Int
                if (composer.N(flags and 1, (flags and 3) != 2)) {
                    val text = mc.a_2.a0(fb.s0_2.x.value as ph.e0_2, composer, 0)
                    val icon = ph.l_2.a(m7.f_2.p.value as ph.e_2, composer, 0)
                    // Shows the resolved text together with an icon and the Warning value of
                    // l7.o_2.
                    l7.r_2.e(text, null, l7.o_2.Warning, icon, null, composer, 384, 18)
                } else {
                    composer.Q()
                }
                Unit
            }
            17 -> {
                val composer = p1 as x0.r_2
                val flags = p2 as Int
                if (composer.N(flags and 1, (flags and 3) != 2)) {
                    l7.r_2.z(true, null, false, 0.0f, null, composer, 390, 26)
                } else {
                    composer.Q()
                }
                Unit
            }
            18 -> {
                // Reads MainActivity.stabilityFlags, discards the value and returns Unit.
                MainActivity.stabilityFlags
                Unit
            }
            19 -> {
                val composer = p1 as x0.r_2
                val flags = p2 as Int
                if (composer.N(flags and 1, (flags and 3) != 2)) {
                    // Passes the resolved string as the fourth argument and null as the modifier.
                    PermissionText(0, 2, null, mc.a_2.a0(fb.k_2.B.value as ph.e0_2, composer, 0), composer)
                } else {
                    composer.Q()
                }
                Unit
            }
            20 -> {
                val composer = p1 as x0.r_2
                val flags = p2 as Int
                if (composer.N(flags and 1, (flags and 3) != 2)) {
                    // Passes the modifier after ud.b_2.N(modifier, 180.0f) and null in place of
                    // text.
                    PermissionText(54, 0, ud.b_2.N(modifier, 180.0f), null, composer)
                } else {
                    composer.Q()
                }
                Unit
            }
            21 -> {
                val composer = p1 as x0.r_2
                val flags = p2 as Int
                if (composer.N(flags and 1, (flags and 3) != 2)) {
                    l7.a0_2.b(null, composer, 0)
                } else {
                    composer.Q()
                }
                Unit
            }
            22 -> {
                val composer = p1 as x0.r_2
                val flags = p2 as Int
                // Case 22 composes nothing: it only calls Q when N rejects the flags.
                if (!composer.N(flags and 1, (flags and 3) != 2)) {
                    composer.Q()
                }
                Unit
            }
            23 -> {
                val composer = p1 as x0.r_2
                val flags = p2 as Int
                if (composer.N(flags and 1, (flags and 3) != 2)) {
                    // Shows a fixed literal text with all other parameters left at their defaults.
                    l3_2.b("Android Link", null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 6, 0,
                        262142)
                } else {
                    composer.Q()
                }
                Unit
            }
            24 -> {
                val name = p1 as String
                val body = p2 as Function0<*>
                // The thread is marked daemon before start, so it does not keep the JVM alive. It
                // runs body through h3.a_2 concurrently with the caller, and case 25 differs only
                // in passing 10 instead of 9.
                val thread = Thread(h3.a_2(9, body), name)
                thread.isDaemon = true
                thread.start()
                Unit
            }
            25 -> {
                val name = p1 as String
                val body = p2 as Function0<*>
                val thread = Thread(h3.a_2(10, body), name)
                thread.isDaemon = true
                thread.start()
                Unit
            }
            26 -> {
                // Case 26 returns the second argument unchanged, the same as case 9.
                p2
            }
            27 -> {
                val composer = p1 as x0.r_2
                // Case 27 ignores p2, skips the N/Q test and always runs this call.
                ph.a_2.a(x0.b_2.z(1), composer)
                Unit
            }
            // Returns d.get() of the c1_2 passed as p2; p1 is not read.
            28 -> {
                (p2 as c1_2).d.get()
            }
            else -> {
                // Fallback for every caseId not matched above, including negative ids.
                val composer = p1 as x0.r_2
                val flags = p2 as Int
                if (composer.N(flags and 1, (flags and 3) != 2)) {
                    val painter = ph.l_2.a(m7.d.o(), composer, 0)
                    val colors = k7.p_2.b
                    l7.a0_2.c(painter, null, (composer.j(colors) as k7.a_2).o, (composer.j(colors) as k7.a_2).u, 0.0f, 0.0f,
                        null, composer, 0, 230)
                } else {
                    composer.Q()
                }
                Unit
            }
        }
    }
}
