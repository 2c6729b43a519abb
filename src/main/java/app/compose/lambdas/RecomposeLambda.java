/*
 * Composable function object that shows a badge for the captured count plus one, unless the
 * composer lets it skip when no parameter changed.
 */
package app.compose.lambdas;

import app.ui.widgets.ComponentsKt2;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import androidx.compose.runtime.Composer;

/**
 * Composable lambda that shows the badge for the next count.
 */
public final class RecomposeLambda implements Function2 {

    public final int count;

    public RecomposeLambda(int count) {
        this.count = count;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        Composer composer = (Composer) p0;
        int changed = (Integer) p1;
        // Bits 0-1 of changed equal to 2 mean no parameter changed, so the composer may skip.
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            // A captured count of 4 shows 5; 48 is passed unchanged as the callee's flags.
            ComponentsKt2.showBadgeCount(this.count + 1, false, null, composer, 48);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
