/*
 * Compose and error helpers. ErrorFallback runs its content inside a composition-local provider
 * that supplies one shared AnalyticsTracker through PressableUtils.local. When nothing has
 * changed, it skips instead. toLocalError turns a Throwable and its cause chain into nested
 * AppExceptions, one per level.
 */
package app.ui;

import app.androidlink.support.ContentLambda;
import app.error.AppException;
import app.ui.widgets.AnalyticsTracker;
import app.ui.widgets.PressableUtils;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.ScopeUpdateScope;
import kotlin.jvm.functions.Function2;

public abstract class ErrorViews {
    /**
     * Built once and provided unchanged to every ErrorFallback composition.
     */
    public static final AnalyticsTracker fallbackFactory = new AnalyticsTracker(1);

    public static final void ErrorFallback(Function2 modifier, Composer composer, int i) {
        composer.startRestartGroup(429554876);
        // The body runs unless the change bits (i & 3 equal to 2) show nothing changed and the
        // composer allows skipping.
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            CompositionLocalKt.CompositionLocalProvider(PressableUtils.local.provides(fallbackFactory), modifier, composer, 56);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            // On recomposition this lambda calls back into this composable with the same content
            // and flags.
            scope.updateScope(new ContentLambda(modifier, i, 8));
        }
    }

    // Copies the throwable chain into AppExceptions, following at most eight causes and stopping at self-references.
    public static AppException toLocalError(Throwable th, int i) {
        Throwable cause = th.getCause();
        AppException appException = null;
        if (cause != null) {
            // Example: called with i = 0, levels 0 through 8 are built, nine AppExceptions in all,
            // and the one at i = 8 gets no cause.
            if (cause == th || i >= 8) {
                cause = null;
            }
            if (cause != null) {
                int code = AppException.defaultCode;
                appException = toLocalError(cause, i + 1);
            }
        }
        // Only the class name is carried over, not the message; the copied stack trace keeps the
        // frames of the throwable.
        AppException appException2 = new AppException(th.getClass().getName(), appException, 10);
        appException2.setStackTrace(th.getStackTrace());
        return appException2;
    }
}
