/*
 * Implements x_2 by passing both lists, a and 1 to b.O, but first returns false when b.w is set, a
 * is negative and b.w.l().N() is true.
 */
package u4;

import java.util.ArrayList;

public final class y_2 implements x_2 {
    public final z_2 b;
    public final int a;

    public y_2(z_2 b, int a) {
        this.b = b;
        this.a = a;
    }

    @Override // u4.x_2
    public final boolean a(ArrayList first, ArrayList second) {
        z_2 b = this.b;
        if (b.w != null && this.a < 0 && b.w.l().N()) {
            return false;
        }
        return this.b.O(first, second, this.a, 1);
    }
}
