/*
 * Wraps one content function and, when invoked with a Composer and a boxed changed value, forwards
 * it to a container composable chosen by kind. Most kinds ignore the incoming changed number and
 * pass the callee a fixed constant through ChangedFlags.update. Kinds 2 and 3 instead read that
 * number and let composer.shouldExecute decide between running the content and calling
 * skipToGroupEnd. Any kind above 7 or below 0 goes to ErrorViews.ErrorFallback.
 */
package app.androidlink.support;

import kotlin.jvm.functions.Function2;

import app.ui.ErrorViews;

import app.androidlink.remote.ui.RemoteInputScreenKt;

import components.ComponentDefaults;
import components.ComponentFrames;

import runtime.ChangedFlags;
import androidx.compose.runtime.Composer;

public final class ContentLambda implements Function2 {
    /**
     * Branch selector for invoke; only the first constructor fixes it, and the other two take it
     * from the caller.
     */
    public final int kind;
    public final Function2 content;

    /**
     * Fixes kind 5, the ComponentDefaults.DefaultContent wrapper; the int parameter is not stored.
     */
    public ContentLambda(Function2 content, int unused) {
        kind = 5;
        float unusedA = ComponentDefaults.spacing;
        float unusedB = ComponentDefaults.spacing;
        this.content = content;
    }

    /**
     * The byte parameter only tells this overload apart from the next one; neither it nor the next
     * overload's leading int is stored.
     */
    public ContentLambda(Function2 content, int kind, byte flag) {
        this.kind = kind;
        this.content = content;
    }

    public ContentLambda(Function2 content, int unused, int kind) {
        this.kind = kind;
        this.content = content;
    }

    @Override
    public final Object invoke(Object first, Object changed) {
        int kind = this.kind;
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        Function2 content = this.content;
        // kind selects the composable this lambda forwards to.
        switch (kind) {
            case 0:
                {
                    Composer composer = (Composer) first;
                    ((Integer) changed).getClass();
                    LazyListKt.LazyListContent(content, composer, ChangedFlags.update(7));
                    return unit;
                }
            case 1:
                {
                    Composer composer = (Composer) first;
                    ((Integer) changed).getClass();
                    theme.Themes.AppTheme(content, composer, ChangedFlags.update(1));
                    return unit;
                }
            case 2:
                {
                    Composer composer = (Composer) first;
                    int flags = (Integer) changed;
                    // Example: flags 2 gives 2 & 3 = 2, so the first test is false and flags & 1
                    // is 0; flags 3 makes the test true and passes 1.
                    if (composer.shouldExecute((flags & 3) != 2, flags & 1)) {
                        // This branch gives AppTheme a changed value of 0, unlike kind 1, which
                        // passes update(1) and never reads the incoming flags.
                        theme.Themes.AppTheme(content, composer, 0);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return unit;
                }
            case 3:
                {
                    Composer composer = (Composer) first;
                    int flags = (Integer) changed;
                    if (composer.shouldExecute((flags & 3) != 2, flags & 1)) {
                        // Kind 3 adds no wrapper and calls content directly with a changed value
                        // of zero.
                        content.invoke(composer, 0);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return unit;
                }
            case 4:
                {
                    Composer composer = (Composer) first;
                    ((Integer) changed).getClass();
                    RemoteInputScreenKt.ScreenContainer(content, composer, ChangedFlags.update(7));
                    return unit;
                }
            case 5:
                {
                    float unusedA = ComponentDefaults.spacing;
                    float unusedB = ComponentDefaults.spacing;
                    Composer composer = (Composer) first;
                    ((Integer) changed).getClass();
                    // Each wrapper branch passes its own fixed constant to ChangedFlags.update, so
                    // changing one affects only that kind.
                    ComponentDefaults.DefaultContent(content, composer, ChangedFlags.update(439));
                    return unit;
                }
            case 6:
                {
                    Composer composer = (Composer) first;
                    ((Integer) changed).getClass();
                    ComponentFrames.Frame(content, composer, ChangedFlags.update(55));
                    return unit;
                }
            case 7:
                {
                    Composer composer = (Composer) first;
                    ((Integer) changed).getClass();
                    common.CommonViews.Container(content, composer, ChangedFlags.update(7));
                    return unit;
                }
            default:
                {
                    Composer composer = (Composer) first;
                    ((Integer) changed).getClass();
                    ErrorViews.ErrorFallback(content, composer, ChangedFlags.update(7));
                    return unit;
                }
        }
    }
}
