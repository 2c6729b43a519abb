/*
 * Context element that carries an EventPayload under KEY. N passes the accumulator and this
 * element to the given function, while m, s and y hand this element and their argument to static
 * helpers in a_2.
 */
package db;

import gg.e_2;

import app.events.c0_2;

import app.compat.a_2;

import vf.f_2;
import vf.g_2;
import vf.h_2;

public final class ContextElement implements f_2 {
    /**
     * All instances report this same key, created once with c0_2(10).
     */
    public static final c0_2 KEY = new c0_2(10);
    public final EventPayload payload;

    public ContextElement(EventPayload payload) {
        this.payload = payload;
    }

    @Override
    public final Object N(e_2 function2, Object obj) {
        return function2.invoke(obj, this);
    }

    @Override
    public final g_2 getKey() {
        return KEY;
    }

    @Override
    public final h_2 m(g_2 key) {
        return a_2.F(this, key);
    }

    @Override
    public final f_2 s(g_2 key) {
        return a_2.B(this, key);
    }

    @Override
    public final h_2 y(h_2 context) {
        return a_2.M(this, context);
    }
}
