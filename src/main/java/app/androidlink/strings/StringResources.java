package app.androidlink.strings;

import app.androidlink.actions.ErrorAction;
import kotlin.Lazy;
import kotlin.LazyKt;
import org.jetbrains.compose.resources.StringResource;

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
        fallbackLabel = LazyKt.lazy(new ErrorAction(28));
        LazyKt.lazy(new ErrorAction(29));
        // Only the number passed ties a field to its text. Changing an argument changes which text
        // that field yields.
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

    // Entries read by the screens under these names.
    public static final Lazy<StringResource> entriesHeader = LazyKt.lazy(new AppStringSupplier(76));
    public static final Lazy<StringResource> failedOther = LazyKt.lazy(new AppStringSupplier(77));
    public static final Lazy<StringResource> failedUnreachable = LazyKt.lazy(new AppStringSupplier(78));
    public static final Lazy<StringResource> firstEntry = LazyKt.lazy(new AppStringSupplier(79));
    public static final Lazy<StringResource> noteText = LazyKt.lazy(new AppStringSupplier(80));
    public static final Lazy<StringResource> otherSideSubtitle = LazyKt.lazy(new AppStringSupplier(81));
    public static final Lazy<StringResource> otherSideSubtitleConnected = LazyKt.lazy(new AppStringSupplier(82));
    public static final Lazy<StringResource> otherSideTitle = LazyKt.lazy(new AppStringSupplier(83));
    public static final Lazy<StringResource> otherSideTitleConnected = LazyKt.lazy(new AppStringSupplier(84));
    public static final Lazy<StringResource> ownSideSubtitle = LazyKt.lazy(new AppStringSupplier(85));
    public static final Lazy<StringResource> ownSideSubtitleConnected = LazyKt.lazy(new AppStringSupplier(86));
    public static final Lazy<StringResource> ownSideTitle = LazyKt.lazy(new AppStringSupplier(87));
    public static final Lazy<StringResource> ownSideTitleConnected = LazyKt.lazy(new AppStringSupplier(88));
    public static final Lazy<StringResource> syncModesNote = LazyKt.lazy(new AppStringSupplier(89));
    public static final Lazy<StringResource> syncSubtitle = LazyKt.lazy(new AppStringSupplier(90));
    public static final Lazy<StringResource> syncTitle = LazyKt.lazy(new AppStringSupplier(91));
    public static final Lazy<StringResource> syncTitleForDevice = LazyKt.lazy(new AppStringSupplier(92));
}
