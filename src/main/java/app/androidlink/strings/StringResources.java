/*
 * Holds static Kotlin Lazy values whose factories run only on the first getValue call. The static
 * initializer just wraps numbered factory objects, so loading the class builds none of the values.
 * LazyKt.lazy's default synchronized mode runs each factory at most once, even under concurrent
 * access.
 */
package app.androidlink.strings;

import app.androidlink.actions.ErrorAction;
import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * Abstract with only static members, so it cannot be instantiated directly and serves purely as a
 * holder.
 */
public abstract class StringResources {
    public static final Lazy copiedToastText;
    public static final Lazy deleteMacText;
    public static final Lazy fallbackLabel;
    public static final Lazy installSourceText;
    public static final Lazy macUnknownText;
    public static final Lazy pairHelpText;
    public static final Lazy removeBodyText;
    public static final Lazy removeConfirmText;
    public static final Lazy removeTitleText;
    public static final Lazy settingsText;

    static {
        // Creating each wrapper is cheap. An exception thrown by a factory surfaces at the first
        // getValue of that field, not during class loading, and a later getValue tries the factory
        // again.
        fallbackLabel = LazyKt.lazy(new ErrorAction(28));
        LazyKt.lazy(new ErrorAction(29));
        copiedToastText = LazyKt.lazy(new ResourceEntryFactory(0));
        LazyKt.lazy(new ResourceEntryFactory(1));
        LazyKt.lazy(new ResourceEntryFactory(2));
        LazyKt.lazy(new ResourceEntryFactory(3));
        LazyKt.lazy(new ResourceEntryFactory(4));
        macUnknownText = LazyKt.lazy(new ResourceEntryFactory(5));
        LazyKt.lazy(new ResourceEntryFactory(6));
        LazyKt.lazy(new ResourceEntryFactory(7));
        LazyKt.lazy(new ResourceEntryFactory(8));
        removeConfirmText = LazyKt.lazy(new ResourceEntryFactory(9));
        removeTitleText = LazyKt.lazy(new ResourceEntryFactory(10));
        LazyKt.lazy(new ResourceEntryFactory(11));
        removeBodyText = LazyKt.lazy(new ResourceEntryFactory(12));
        installSourceText = LazyKt.lazy(new ResourceEntryFactory(13));
        deleteMacText = LazyKt.lazy(new ResourceEntryFactory(14));
        settingsText = LazyKt.lazy(new ResourceEntryFactory(15));
        pairHelpText = LazyKt.lazy(new ResourceEntryFactory(16));
    }
}
