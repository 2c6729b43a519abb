/*
 * Holds the app's string resources as Lazy values, so each StringResource is built on its first
 * read instead of at class load. Static initialisation runs in source order. The field
 * initialisers up to disclosureDisplayCase14 run first, then the static block assigns the
 * remaining blank finals alongside further lazy entries, and last comes cancel, built eagerly by
 * calling invoke directly. The values come from factories in four classes, each picked by the int
 * kind it is given. getPrimaryString and getSecondaryString unwrap two of them.
 */
package app.androidlink.strings;

import kotlin.Lazy;
import kotlin.LazyKt;
import org.jetbrains.compose.resources.StringResource;

/**
 * Abstract and holding only static members, so Java rejects new StringResources5(); the first
 * access to any member runs every initialiser in this class once.
 */
public abstract class StringResources5 {
    /**
     * Each field is named after its factory and kind. Kotlin's lazy defaults to synchronized mode,
     * so concurrent first reads still call the factory's invoke only once, and every reader gets
     * the same instance.
     */
    public static final Lazy disclosureDisplayCase6 = LazyKt.lazy(new DisclosureDisplayStrings(6));
    public static final Lazy disclosureDisplayCase8 = LazyKt.lazy(new DisclosureDisplayStrings(8));
    public static final Lazy disclosureDisplayCase20 = LazyKt.lazy(new DisclosureDisplayStrings(20));
    public static final Lazy stringEntryCase2 = LazyKt.lazy(new StringEntryFactory(2));
    public static final Lazy stringEntryCase14 = LazyKt.lazy(new StringEntryFactory(14));
    public static final Lazy stringEntryCase26 = LazyKt.lazy(new StringEntryFactory(26));
    public static final Lazy dndFilesCase8 = LazyKt.lazy(new DndFilesStrings(8));
    public static final Lazy dndFilesCase20 = LazyKt.lazy(new DndFilesStrings(20));
    /**
     * FilesStrings(2) yields disclosure_mac_accessibility_title at offset 4325, length 106 in
     * strings_disclosure; the next field, kind 14, yields disclosure_mac_camera_extension_body
     * from the same table.
     */
    public static final Lazy disclosureMacAccessibilityTitle = LazyKt.lazy(new FilesStrings(2));
    public static final Lazy disclosureMacCameraExtensionBody = LazyKt.lazy(new FilesStrings(14));
    public static final Lazy disclosureDisplayCase17 = LazyKt.lazy(new DisclosureDisplayStrings(17));
    public static final Lazy disclosureDisplayCase28 = LazyKt.lazy(new DisclosureDisplayStrings(28));
    public static final Lazy stringEntryCase9 = LazyKt.lazy(new StringEntryFactory(9));
    public static final Lazy stringEntryCase20 = LazyKt.lazy(new StringEntryFactory(20));
    public static final Lazy dndFilesCase1 = LazyKt.lazy(new DndFilesStrings(1));
    public static final Lazy dndFilesCase12 = LazyKt.lazy(new DndFilesStrings(12));
    public static final Lazy dndFilesCase23 = LazyKt.lazy(new DndFilesStrings(23));
    /**
     * FilesStrings kinds 4 and 15 give disclosure_notification_access_title and
     * disclosure_open_settings; the second backs getSecondaryString.
     */
    public static final Lazy disclosureNotificationAccessTitle = LazyKt.lazy(new FilesStrings(4));
    public static final Lazy disclosureOpenSettings = LazyKt.lazy(new FilesStrings(15));
    public static final Lazy disclosureDisplayCase7 = LazyKt.lazy(new DisclosureDisplayStrings(7));
    public static final Lazy disclosureDisplayCase9 = LazyKt.lazy(new DisclosureDisplayStrings(9));
    public static final Lazy disclosureDisplayCase10 = LazyKt.lazy(new DisclosureDisplayStrings(10));
    public static final Lazy disclosureDisplayCase11 = LazyKt.lazy(new DisclosureDisplayStrings(11));
    public static final Lazy disclosureDisplayCase12 = LazyKt.lazy(new DisclosureDisplayStrings(12));
    public static final Lazy disclosureDisplayCase13 = LazyKt.lazy(new DisclosureDisplayStrings(13));
    public static final Lazy disclosureDisplayCase14 = LazyKt.lazy(new DisclosureDisplayStrings(14));
    /**
     * This field and every one after it down to dndFilesCase11 is a blank final, so the static
     * block must assign each exactly once or the class will not compile.
     */
    public static final Lazy disclosureDisplayCase27;
    public static final Lazy stringEntryCase1;
    public static final Lazy stringEntryCase3;
    public static final Lazy stringEntryCase4;
    public static final Lazy stringEntryCase5;
    public static final Lazy stringEntryCase6;
    public static final Lazy stringEntryCase7;
    public static final Lazy stringEntryCase8;
    public static final Lazy stringEntryCase10;
    public static final Lazy stringEntryCase11;
    public static final Lazy stringEntryCase12;
    public static final Lazy stringEntryCase13;
    public static final Lazy stringEntryCase15;
    public static final Lazy stringEntryCase16;
    public static final Lazy stringEntryCase17;
    public static final Lazy stringEntryCase18;
    public static final Lazy stringEntryCase19;
    public static final Lazy stringEntryCase21;
    public static final Lazy stringEntryCase22;
    public static final Lazy stringEntryCase23;
    public static final Lazy stringEntryCase25;
    public static final Lazy stringEntryCase27;
    public static final Lazy stringEntryCase28;
    public static final Lazy stringEntryCase29;
    public static final Lazy dndFilesCase0;
    public static final Lazy dndFilesCase2;
    public static final Lazy dndFilesCase3;
    public static final Lazy dndFilesCase4;
    public static final Lazy dndFilesCase5;
    public static final Lazy dndFilesCase6;
    public static final Lazy dndFilesCase9;
    public static final Lazy dndFilesCase10;
    public static final Lazy dndFilesCase11;

    // Entries without a field are still created here, in this order.
    static {
        LazyKt.lazy(new DisclosureDisplayStrings(15));
        LazyKt.lazy(new DisclosureDisplayStrings(16));
        LazyKt.lazy(new DisclosureDisplayStrings(18));
        LazyKt.lazy(new DisclosureDisplayStrings(19));
        LazyKt.lazy(new DisclosureDisplayStrings(21));
        LazyKt.lazy(new DisclosureDisplayStrings(22));
        LazyKt.lazy(new DisclosureDisplayStrings(23));
        LazyKt.lazy(new DisclosureDisplayStrings(24));
        LazyKt.lazy(new DisclosureDisplayStrings(25));
        LazyKt.lazy(new DisclosureDisplayStrings(26));
        // Assigned between kinds 26 and 29 because the block walks each factory's kinds in
        // ascending order; naming this blank final in the block before this line would be a
        // compile error.
        disclosureDisplayCase27 = LazyKt.lazy(new DisclosureDisplayStrings(27));
        LazyKt.lazy(new DisclosureDisplayStrings(29));
        LazyKt.lazy(new StringEntryFactory(0));
        // Together with stringEntryCase2, 9, 14, 20 and 26 above, no StringEntryFactory kind is
        // bound to two fields.
        stringEntryCase1 = LazyKt.lazy(new StringEntryFactory(1));
        stringEntryCase3 = LazyKt.lazy(new StringEntryFactory(3));
        stringEntryCase4 = LazyKt.lazy(new StringEntryFactory(4));
        stringEntryCase5 = LazyKt.lazy(new StringEntryFactory(5));
        stringEntryCase6 = LazyKt.lazy(new StringEntryFactory(6));
        stringEntryCase7 = LazyKt.lazy(new StringEntryFactory(7));
        stringEntryCase8 = LazyKt.lazy(new StringEntryFactory(8));
        stringEntryCase10 = LazyKt.lazy(new StringEntryFactory(10));
        stringEntryCase11 = LazyKt.lazy(new StringEntryFactory(11));
        stringEntryCase12 = LazyKt.lazy(new StringEntryFactory(12));
        stringEntryCase13 = LazyKt.lazy(new StringEntryFactory(13));
        stringEntryCase15 = LazyKt.lazy(new StringEntryFactory(15));
        stringEntryCase16 = LazyKt.lazy(new StringEntryFactory(16));
        stringEntryCase17 = LazyKt.lazy(new StringEntryFactory(17));
        stringEntryCase18 = LazyKt.lazy(new StringEntryFactory(18));
        stringEntryCase19 = LazyKt.lazy(new StringEntryFactory(19));
        stringEntryCase21 = LazyKt.lazy(new StringEntryFactory(21));
        stringEntryCase22 = LazyKt.lazy(new StringEntryFactory(22));
        stringEntryCase23 = LazyKt.lazy(new StringEntryFactory(23));
        LazyKt.lazy(new StringEntryFactory(24));
        stringEntryCase25 = LazyKt.lazy(new StringEntryFactory(25));
        stringEntryCase27 = LazyKt.lazy(new StringEntryFactory(27));
        stringEntryCase28 = LazyKt.lazy(new StringEntryFactory(28));
        stringEntryCase29 = LazyKt.lazy(new StringEntryFactory(29));
        // dndFilesCase0 to 11 are assigned in this block except 1 and 8, which got their values
        // with their declarations, as did 12, 20 and 23.
        dndFilesCase0 = LazyKt.lazy(new DndFilesStrings(0));
        dndFilesCase2 = LazyKt.lazy(new DndFilesStrings(2));
        dndFilesCase3 = LazyKt.lazy(new DndFilesStrings(3));
        dndFilesCase4 = LazyKt.lazy(new DndFilesStrings(4));
        dndFilesCase5 = LazyKt.lazy(new DndFilesStrings(5));
        dndFilesCase6 = LazyKt.lazy(new DndFilesStrings(6));
        LazyKt.lazy(new DndFilesStrings(7));
        dndFilesCase9 = LazyKt.lazy(new DndFilesStrings(9));
        dndFilesCase10 = LazyKt.lazy(new DndFilesStrings(10));
        dndFilesCase11 = LazyKt.lazy(new DndFilesStrings(11));
        LazyKt.lazy(new DndFilesStrings(13));
        LazyKt.lazy(new DndFilesStrings(14));
        LazyKt.lazy(new DndFilesStrings(15));
        LazyKt.lazy(new DndFilesStrings(16));
        LazyKt.lazy(new DndFilesStrings(17));
        LazyKt.lazy(new DndFilesStrings(18));
        LazyKt.lazy(new DndFilesStrings(19));
        LazyKt.lazy(new DndFilesStrings(21));
        LazyKt.lazy(new DndFilesStrings(22));
        LazyKt.lazy(new DndFilesStrings(24));
        LazyKt.lazy(new DndFilesStrings(25));
        LazyKt.lazy(new DndFilesStrings(26));
        LazyKt.lazy(new DndFilesStrings(27));
        LazyKt.lazy(new DndFilesStrings(28));
        LazyKt.lazy(new DndFilesStrings(29));
        LazyKt.lazy(new FilesStrings(0));
        LazyKt.lazy(new FilesStrings(1));
        LazyKt.lazy(new FilesStrings(3));
        LazyKt.lazy(new FilesStrings(5));
        LazyKt.lazy(new FilesStrings(6));
        LazyKt.lazy(new FilesStrings(7));
        LazyKt.lazy(new FilesStrings(8));
        LazyKt.lazy(new FilesStrings(9));
        LazyKt.lazy(new FilesStrings(10));
        LazyKt.lazy(new FilesStrings(11));
        LazyKt.lazy(new FilesStrings(12));
        LazyKt.lazy(new FilesStrings(13));
    }

    /**
     * The first call runs DisclosureDisplayStrings(20).invoke() inside the Lazy; later calls
     * return that cached object, so every call yields the same reference. The cast is needed
     * because the Lazy field is raw.
     */
    public static final StringResource getPrimaryString() {
        return (StringResource) disclosureDisplayCase20.getValue();
    }

    /**
     * Returns disclosure_open_settings from FilesStrings(15), at offset 6625, length 60 in
     * strings_disclosure.commonMain.cvr; like getPrimaryString, it builds the resource at most
     * once.
     */
    public static final StringResource getSecondaryString() {
        return (StringResource) disclosureOpenSettings.getValue();
    }

    // Entries read by the screens under these names.
    public static final StringResource cancel = (StringResource) new AppStringSupplier(111).invoke();
}
