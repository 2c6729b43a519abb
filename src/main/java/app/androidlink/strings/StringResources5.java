package app.androidlink.strings;

import lazyvalues.Lazy;
import lazyvalues.LazyFactory;
import resources.StringResource;

/**
 * Static holder of wrapped string entries, each identified by the kind given to its factory. Being
 * abstract, it is never instantiated with new.
 */
public abstract class StringResources5 {
    /**
     * Field initializers here run in text order before the static block, so every field declared
     * with a value already exists before the block's assignments start.
     */
    public static final Lazy disclosureDisplayCase6 = LazyFactory.lazy(new DisclosureDisplayStrings(6));
    public static final Lazy disclosureDisplayCase8 = LazyFactory.lazy(new DisclosureDisplayStrings(8));
    public static final Lazy disclosureDisplayCase20 = LazyFactory.lazy(new DisclosureDisplayStrings(20));
    public static final Lazy stringEntryCase2 = LazyFactory.lazy(new StringEntryFactory(2));
    public static final Lazy stringEntryCase14 = LazyFactory.lazy(new StringEntryFactory(14));
    public static final Lazy stringEntryCase26 = LazyFactory.lazy(new StringEntryFactory(26));
    public static final Lazy dndFilesCase8 = LazyFactory.lazy(new DndFilesStrings(8));
    public static final Lazy dndFilesCase20 = LazyFactory.lazy(new DndFilesStrings(20));
    /**
     * The field name must match the FilesStrings case: kind 2 is
     * disclosure_mac_accessibility_title and kind 14 is disclosure_mac_camera_extension_body. A
     * wrong number would quietly yield another entry, or general_auto_connect_body if out of
     * range.
     */
    public static final Lazy disclosureMacAccessibilityTitle = LazyFactory.lazy(new FilesStrings(2));
    public static final Lazy disclosureMacCameraExtensionBody = LazyFactory.lazy(new FilesStrings(14));
    public static final Lazy disclosureDisplayCase17 = LazyFactory.lazy(new DisclosureDisplayStrings(17));
    public static final Lazy disclosureDisplayCase28 = LazyFactory.lazy(new DisclosureDisplayStrings(28));
    public static final Lazy stringEntryCase9 = LazyFactory.lazy(new StringEntryFactory(9));
    public static final Lazy stringEntryCase20 = LazyFactory.lazy(new StringEntryFactory(20));
    public static final Lazy dndFilesCase1 = LazyFactory.lazy(new DndFilesStrings(1));
    public static final Lazy dndFilesCase12 = LazyFactory.lazy(new DndFilesStrings(12));
    public static final Lazy dndFilesCase23 = LazyFactory.lazy(new DndFilesStrings(23));
    /**
     * In FilesStrings, kind 4 is disclosure_notification_access_title and kind 15 is
     * disclosure_open_settings.
     */
    public static final Lazy disclosureNotificationAccessTitle = LazyFactory.lazy(new FilesStrings(4));
    public static final Lazy disclosureOpenSettings = LazyFactory.lazy(new FilesStrings(15));
    public static final Lazy disclosureDisplayCase7 = LazyFactory.lazy(new DisclosureDisplayStrings(7));
    public static final Lazy disclosureDisplayCase9 = LazyFactory.lazy(new DisclosureDisplayStrings(9));
    public static final Lazy disclosureDisplayCase10 = LazyFactory.lazy(new DisclosureDisplayStrings(10));
    public static final Lazy disclosureDisplayCase11 = LazyFactory.lazy(new DisclosureDisplayStrings(11));
    public static final Lazy disclosureDisplayCase12 = LazyFactory.lazy(new DisclosureDisplayStrings(12));
    public static final Lazy disclosureDisplayCase13 = LazyFactory.lazy(new DisclosureDisplayStrings(13));
    public static final Lazy disclosureDisplayCase14 = LazyFactory.lazy(new DisclosureDisplayStrings(14));
    /**
     * The finals from here down are assigned in the static block. Java requires each to be
     * assigned exactly once there, so dropping or repeating an assignment fails to compile.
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
        LazyFactory.lazy(new DisclosureDisplayStrings(15));
        LazyFactory.lazy(new DisclosureDisplayStrings(16));
        LazyFactory.lazy(new DisclosureDisplayStrings(18));
        LazyFactory.lazy(new DisclosureDisplayStrings(19));
        LazyFactory.lazy(new DisclosureDisplayStrings(21));
        LazyFactory.lazy(new DisclosureDisplayStrings(22));
        LazyFactory.lazy(new DisclosureDisplayStrings(23));
        LazyFactory.lazy(new DisclosureDisplayStrings(24));
        LazyFactory.lazy(new DisclosureDisplayStrings(25));
        LazyFactory.lazy(new DisclosureDisplayStrings(26));
        disclosureDisplayCase27 = LazyFactory.lazy(new DisclosureDisplayStrings(27));
        LazyFactory.lazy(new DisclosureDisplayStrings(29));
        LazyFactory.lazy(new StringEntryFactory(0));
        // The number in each field name is the kind passed to the factory. Keep the two in step
        // when adding or renumbering entries.
        stringEntryCase1 = LazyFactory.lazy(new StringEntryFactory(1));
        stringEntryCase3 = LazyFactory.lazy(new StringEntryFactory(3));
        stringEntryCase4 = LazyFactory.lazy(new StringEntryFactory(4));
        stringEntryCase5 = LazyFactory.lazy(new StringEntryFactory(5));
        stringEntryCase6 = LazyFactory.lazy(new StringEntryFactory(6));
        stringEntryCase7 = LazyFactory.lazy(new StringEntryFactory(7));
        stringEntryCase8 = LazyFactory.lazy(new StringEntryFactory(8));
        stringEntryCase10 = LazyFactory.lazy(new StringEntryFactory(10));
        stringEntryCase11 = LazyFactory.lazy(new StringEntryFactory(11));
        stringEntryCase12 = LazyFactory.lazy(new StringEntryFactory(12));
        stringEntryCase13 = LazyFactory.lazy(new StringEntryFactory(13));
        stringEntryCase15 = LazyFactory.lazy(new StringEntryFactory(15));
        stringEntryCase16 = LazyFactory.lazy(new StringEntryFactory(16));
        stringEntryCase17 = LazyFactory.lazy(new StringEntryFactory(17));
        stringEntryCase18 = LazyFactory.lazy(new StringEntryFactory(18));
        stringEntryCase19 = LazyFactory.lazy(new StringEntryFactory(19));
        stringEntryCase21 = LazyFactory.lazy(new StringEntryFactory(21));
        stringEntryCase22 = LazyFactory.lazy(new StringEntryFactory(22));
        stringEntryCase23 = LazyFactory.lazy(new StringEntryFactory(23));
        LazyFactory.lazy(new StringEntryFactory(24));
        stringEntryCase25 = LazyFactory.lazy(new StringEntryFactory(25));
        stringEntryCase27 = LazyFactory.lazy(new StringEntryFactory(27));
        stringEntryCase28 = LazyFactory.lazy(new StringEntryFactory(28));
        stringEntryCase29 = LazyFactory.lazy(new StringEntryFactory(29));
        dndFilesCase0 = LazyFactory.lazy(new DndFilesStrings(0));
        dndFilesCase2 = LazyFactory.lazy(new DndFilesStrings(2));
        dndFilesCase3 = LazyFactory.lazy(new DndFilesStrings(3));
        dndFilesCase4 = LazyFactory.lazy(new DndFilesStrings(4));
        dndFilesCase5 = LazyFactory.lazy(new DndFilesStrings(5));
        dndFilesCase6 = LazyFactory.lazy(new DndFilesStrings(6));
        LazyFactory.lazy(new DndFilesStrings(7));
        dndFilesCase9 = LazyFactory.lazy(new DndFilesStrings(9));
        dndFilesCase10 = LazyFactory.lazy(new DndFilesStrings(10));
        dndFilesCase11 = LazyFactory.lazy(new DndFilesStrings(11));
        LazyFactory.lazy(new DndFilesStrings(13));
        LazyFactory.lazy(new DndFilesStrings(14));
        LazyFactory.lazy(new DndFilesStrings(15));
        LazyFactory.lazy(new DndFilesStrings(16));
        LazyFactory.lazy(new DndFilesStrings(17));
        LazyFactory.lazy(new DndFilesStrings(18));
        LazyFactory.lazy(new DndFilesStrings(19));
        LazyFactory.lazy(new DndFilesStrings(21));
        LazyFactory.lazy(new DndFilesStrings(22));
        LazyFactory.lazy(new DndFilesStrings(24));
        LazyFactory.lazy(new DndFilesStrings(25));
        LazyFactory.lazy(new DndFilesStrings(26));
        LazyFactory.lazy(new DndFilesStrings(27));
        LazyFactory.lazy(new DndFilesStrings(28));
        LazyFactory.lazy(new DndFilesStrings(29));
        // The FilesStrings constructor only stores the kind, so building one reads no file by
        // itself.
        LazyFactory.lazy(new FilesStrings(0));
        LazyFactory.lazy(new FilesStrings(1));
        LazyFactory.lazy(new FilesStrings(3));
        LazyFactory.lazy(new FilesStrings(5));
        LazyFactory.lazy(new FilesStrings(6));
        LazyFactory.lazy(new FilesStrings(7));
        LazyFactory.lazy(new FilesStrings(8));
        LazyFactory.lazy(new FilesStrings(9));
        LazyFactory.lazy(new FilesStrings(10));
        LazyFactory.lazy(new FilesStrings(11));
        LazyFactory.lazy(new FilesStrings(12));
        LazyFactory.lazy(new FilesStrings(13));
    }

    /**
     * Reads kind 20 of DisclosureDisplayStrings through its shared field. The cast throws
     * ClassCastException if that value is not a StringResource.
     */
    public static final StringResource getPrimaryString() {
        return (StringResource) disclosureDisplayCase20.getValue();
    }

    /**
     * Returns the disclosure_open_settings entry (FilesStrings kind 15, offset 6625, length 60 in
     * strings_disclosure) through the same field on every call.
     */
    public static final StringResource getSecondaryString() {
        return (StringResource) disclosureOpenSettings.getValue();
    }
}
