package app.ui;

import app.androidlink.support.ContentLambda;
import app.error.AppException;
import app.ui.widgets.AnalyticsTracker;
import app.ui.widgets.PressableUtils;
import ui.compose.Composer;
import ui.compose.CompositionProviders;
import ui.compose.RecomposeScope;
import ui.compose.content.Modifier;

public abstract class ErrorViews {
    public static final AnalyticsTracker fallbackFactory = new AnalyticsTracker(1);

    public static final void ErrorFallback(Modifier modifier, Composer composer, int i) {
        composer.startRestartGroup(429554876);
        if (composer.shouldExecute(i & 1, (i & 3) != 2)) {
            CompositionProviders.provide(PressableUtils.local.provides(fallbackFactory), modifier, composer, 56);
        } else {
            // When skipped, the earlier output stays as it is.
            composer.skipToGroupEnd();
        }
        RecomposeScope scope = composer.endRestartGroup();
        if (scope != null) {
            // The restart lambda captures modifier and i so this group can recompose by itself.
            scope.block = new ContentLambda(modifier, i, 8);
        }
    }

    // Copies the throwable chain into AppExceptions, following at most eight causes and stopping at self-references.
    public static AppException toLocalError(Throwable th, int i) {
        Throwable cause = th.getCause();
        AppException appException = null;
        if (cause != null) {
            // A self-referencing cause or a depth of 8 ends the recursion; a chain of 12
            // throwables keeps the first 9.
            if (cause == th || i >= 8) {
                cause = null;
            }
            if (cause != null) {
                int code = AppException.defaultCode;
                appException = toLocalError(cause, i + 1);
            }
        }
        // Only the class name is kept, not the message; the stack trace is copied next.
        AppException appException2 = new AppException(th.getClass().getName(), appException, 10);
        appException2.setStackTrace(th.getStackTrace());
        return appException2;
    }
}
