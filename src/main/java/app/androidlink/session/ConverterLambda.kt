/*
 * Holds one function object whose constructor-given `kind` picks one of 30 branches (0 to 28 plus
 * a fallback) in a single `when`. Each branch first casts its argument to the type it expects, so
 * a wrong type throws ClassCastException. Some branches build and return a value, several of them
 * rebuilding it index by index from a List. The others only cast, or make a call for its effect,
 * and then fall through to return Unit.
 */
package app.androidlink.session

import android.content.Context

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt

import app.androidlink.remote.ui.RemoteScreenEvent

import app.telephony.TaggedHolder

import org.w3c.dom.Node

import sh.XmlEntry

/**
 * `kind` is fixed at construction and chooses the branch on every call; any value outside 0 to 28
 * reaches the Float branch at the end.
 */
class ConverterLambda(val kind: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            // Gives two lowercase hex digits per byte, with negative bytes taken as unsigned: 10
            // gives "0a" and -1 gives "ff".
            0 -> return String.format("%02x", (p1 as Byte))
            // Branches like this one only cast and leave the `when`, so they return Unit from the
            // end, though the cast can still throw.
            1 -> {
                (p1 as Float)
            }

            2 -> {
                p1 as p2.k_2
                p2.t_2.j.a(p1, p2.e_2(0))
            }

            3 -> {
                p1 as p2.k_2
            }

            4 -> {
                p1 as RemoteScreenEvent
            }

            5 -> {
                // A null argument passes the nullable cast, and `as?` gives null both for null and
                // for a value of another type.
                val job = p1 as vf.f_2?
                return job as? rg.r_2
            }

            6 -> {
                val node = p1 as XmlEntry
                // True only when the wrapped DOM node's name is exactly "item", compared
                // case-sensitively.
                return ((node as TaggedHolder).node as Node).nodeName == "item"
            }

            7 -> {
                p1 as h2.l0_2
                p1.a()
            }

            8 -> {
                p1 as f2.y0_2
            }

            9 -> {
                (p1 as Long)
            }

            10 -> {
                p1 as x0.j1_2
                // All three lookups go through the same call with different keys; when the third
                // gives null, nothing is built and null is returned.
                val context = x0.b_2.t(p1, AndroidCompositionLocals_androidKt.b) as Context
                val density = x0.b_2.t(p1, i2.k1_2.h) as e3.c_2
                val textStyleHolder = x0.b_2.t(p1, s.x0_2.a) as s.w0_2?
                return textStyleHolder?.let { s.i_2(context, density, it.a, it.b) }
            }

            11 -> {
                p2.v.e(p1 as p2.k_2, p2.g_2.c)
            }

            12 -> {
                val value = (p1 as Int)
                return s.d1_2(value)
            }

            13 -> {
                p2.v.g(p1 as p2.k_2)
            }

            14 -> {
                p1 as s0.f3_2
                return true
            }

            15 -> {
                p2.v.g(p1 as p2.k_2)
            }

            16 -> {
                p1 as p2.k_2
                p1.g(p2.t_2.w, Unit)
            }

            17 -> {
                p1 as q.h0_2
                // The first argument steps by 90 from 90 to 360, and each value is given at two
                // rising second arguments; the last of these equals the 6000 just assigned to `a`.
                p1.a = 6000
                p1.a(90.0f, 300).b = w0.n_2.b
                p1.a(90.0f, 1500)
                p1.a(180.0f, 1800)
                p1.a(180.0f, 3000)
                p1.a(270.0f, 3300)
                p1.a(270.0f, 4500)
                p1.a(360.0f, 4800)
                p1.a(360.0f, 6000)
            }

            18 -> {
                p1 as p2.k_2
                p2.t_2.l.a(p1, true)
            }

            19 -> {
                p1 as s2.i0_2
            }

            20 -> {
                val data = p1 as List<*>
                // The list needs at least three entries; any Number kind, such as Int or Double,
                // is turned into Float.
                return s0.y3_2(
                    (data[0] as Number).toFloat(),
                    (data[1] as Number).toFloat(),
                    (data[2] as Number).toFloat()
                )
            }

            21 -> {
                // Null also yields true, because null is never an instance of `s2.s_2`.
                return (p1 as s2.b_2?) !is s2.s_2
            }

            22 -> {
                p1 as s2.p_2
                // Builds text such as "[1, 2)" when `b` is 1 and `c` is 2.
                return "[" + p1.b + ", " + p1.c + ')'
            }

            23 -> {
                val data = p1 as List<*>
                val restore = s2.b0_2.h.o as (Any?) -> Any?
                // A stored `false` marks an absent style
                val slot = data[0].takeIf { it != false }?.let { restore(it) as s2.d0_2 }
                // Each of the four entries is restored on its own, so the list needs at least four
                // elements, and a null entry also passes through as a null slot.
                val slot2 = data[1].takeIf { it != false }?.let { restore(it) as s2.d0_2 }
                val slot3 = data[2].takeIf { it != false }?.let { restore(it) as s2.d0_2 }
                val slot4 = data[3].takeIf { it != false }?.let { restore(it) as s2.d0_2 }
                return s2.j0_2(slot, slot2, slot3, slot4)
            }

            24 -> {
                val data = p1 as List<*>
                val restore = s2.b0_2.a.o as (Any?) -> Any?
                val items = data[1].takeIf { it != false }?.let { restore(it) as List<*> }
                // Items come from index 1 and text from index 0; a null text throws
                // NullPointerException at `!!`.
                val text = data[0] as String?
                return s2.g_2(items, text!!)
            }

            25 -> {
                val value = (p1 as Int)
                return d3.l_2(value)
            }

            26 -> {
                val data = p1 as List<*>
                // Only the first two entries are read, and each is turned into Float.
                return d3.p_2((data[0] as Number).toFloat(), (data[1] as Number).toFloat())
            }

            27 -> {
                val data = p1 as List<*>
                val restore = s2.b0_2.q.n as (Any?) -> Any?
                val first = data[0]?.let { restore(it) as e3.o_2 }
                // Here only null is skipped, not `false`; both entries must restore to a value, or
                // `!!` throws, and just their `a` fields are passed on.
                val second = data[1]?.let { restore(it) as e3.o_2 }
                return d3.q_2(first!!.a, second!!.a)
            }

            28 -> {
                val data = p1 as Int
                return w2.t_2(data)
            }

            else -> {
                // Every kind outside 0 to 28 treats its argument as a Float.
                val data = p1 as Float
                return d3.a_2(data)
            }
        }
        // Reached only by the branches above that do not return a value of their own.
        return Unit
    }
}
