package app.androidlink.strings;

import app.androidlink.actions.ErrorAction;
import lazy.ErrorLogger;
import lazy.Lazy;

/**
 * Every field is static final, so Java requires each to be assigned exactly once, in this static
 * initializer, which runs when the class is first used.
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
        fallbackLabel = ErrorLogger.lazy(new ErrorAction(28));
        ErrorLogger.lazy(new ErrorAction(29));
        // Only the number passed ties a field to its text. Changing an argument changes which text
        // that field yields.
        copiedToastText = ErrorLogger.lazy(new StringLookup(0));
        ErrorLogger.lazy(new StringLookup(1));
        ErrorLogger.lazy(new StringLookup(2));
        ErrorLogger.lazy(new StringLookup(3));
        ErrorLogger.lazy(new StringLookup(4));
        macUnknownText = ErrorLogger.lazy(new StringLookup(5));
        ErrorLogger.lazy(new StringLookup(6));
        ErrorLogger.lazy(new StringLookup(7));
        ErrorLogger.lazy(new StringLookup(8));
        removeConfirmText = ErrorLogger.lazy(new StringLookup(9));
        removeTitleText = ErrorLogger.lazy(new StringLookup(10));
        ErrorLogger.lazy(new StringLookup(11));
        removeBodyText = ErrorLogger.lazy(new StringLookup(12));
        installSourceText = ErrorLogger.lazy(new StringLookup(13));
        deleteMacText = ErrorLogger.lazy(new StringLookup(14));
        settingsText = ErrorLogger.lazy(new StringLookup(15));
        pairHelpText = ErrorLogger.lazy(new StringLookup(16));
    }
}
