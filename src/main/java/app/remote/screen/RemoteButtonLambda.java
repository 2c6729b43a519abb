/*
 * Captures the arguments of one KeyboardComposablesKt.ChoiceRow call and replays it whenever it is
 * invoked with a composer, returning qf.z_2.a.
 */
package app.remote.screen;

import app.androidlink.remote.ui.KeyboardComposablesKt;

public final class RemoteButtonLambda implements gg.e_2 {
    public final int val$$$default;
    public final boolean val$accent;
    public final q1.g0_2 val$bg;
    public final gg.a_2 val$onClick;
    public final u1.b_2 val$sub;
    public final String val$text;
    public final float val$size;
    public final int val$$changed;
    public final int val$content;

    /**
     * Three ints arrive here with distinct roles, so their order must match the ChoiceRow call
     * below.
     */
    public RemoteButtonLambda(u1.b_2 sub, String text, q1.g0_2 bg, boolean accent, float size, int defaults, gg.a_2 onClick, int changed, int content) {
        this.val$sub = sub;
        this.val$text = text;
        this.val$bg = bg;
        this.val$accent = accent;
        this.val$size = size;
        this.val$$$default = defaults;
        this.val$onClick = onClick;
        this.val$$changed = changed;
        this.val$content = content;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        x0.r_2 composer2 = (x0.r_2) composer;
        ((Integer) changed).getClass();
        // Only $$changed gets its lowest bit set and goes through x0.b_2.z. $$$default is passed
        // unchanged as an ordinary argument before onClick, and content follows the computed flags
        // as the last argument.
        int $dirty = x0.b_2.z(this.val$$changed | 1);
        KeyboardComposablesKt.ChoiceRow(this.val$sub, this.val$text, this.val$bg, this.val$accent, this.val$size, this.val$$$default, this.val$onClick, composer2, $dirty, this.val$content);
        return qf.z_2.a;
    }
}
