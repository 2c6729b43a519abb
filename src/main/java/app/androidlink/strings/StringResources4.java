/*
 * Keeps process-wide Lazy handles to Compose string resources, created once by the static
 * initializer when the class is initialized. Each handle wraps a supplier whose invoke builds a
 * StringResource. Kotlin's LazyKt.lazy defers that call until the first getValue and then returns
 * the same stored instance on every later read. Callers read a field's value and cast it, as
 * getResourceString1 does, and the typed fields at the end are initialized after the static block,
 * in source order.
 */
package app.androidlink.strings;

import kotlin.Lazy;
import kotlin.LazyKt;
import org.jetbrains.compose.resources.StringResource;

/**
 * Abstract and with only static members, so it is never instantiated directly; every field and
 * method is reached through the class name.
 */
public abstract class StringResources4 {
    /**
     * In the remoteString, remotePinString and resourceString fields, the trailing number is the
     * index passed to RemoteStrings, RemotePinStrings or StringResourceSupplier. So remoteString7
     * wraps RemoteStrings(7), and remotePinString26 wraps RemotePinStrings(26).
     */
    public static final Lazy remoteString7;
    public static final Lazy remoteString9;
    public static final Lazy remoteString21;
    public static final Lazy remoteString18;
    public static final Lazy remoteString29;
    public static final Lazy remoteString13;
    public static final Lazy remoteString14;
    public static final Lazy remoteString17;
    public static final Lazy remoteString19;
    public static final Lazy remoteString20;
    public static final Lazy remoteString23;
    public static final Lazy remoteString25;
    public static final Lazy remotePinString4;
    public static final Lazy remotePinString7;
    public static final Lazy remotePinString13;
    public static final Lazy remotePinString14;
    public static final Lazy remotePinString16;
    public static final Lazy remotePinString17;
    public static final Lazy remotePinString18;
    public static final Lazy remotePinString19;
    public static final Lazy remotePinString20;
    public static final Lazy remotePinString26;
    public static final Lazy remotePinString28;
    public static final Lazy remotePinString29;
    /**
     * No resourceString field exists for indices 2, 9, 13, 21 or 24, so do not infer a field name
     * from an index without checking the assignments below.
     */
    public static final Lazy resourceString0;
    public static final Lazy resourceString1;
    public static final Lazy resourceString3;
    public static final Lazy resourceString4;
    public static final Lazy resourceString5;
    public static final Lazy resourceString6;
    public static final Lazy resourceString7;
    public static final Lazy resourceString8;
    public static final Lazy resourceString10;
    public static final Lazy resourceString11;
    public static final Lazy resourceString12;
    public static final Lazy resourceString14;
    public static final Lazy resourceString15;
    public static final Lazy resourceString16;
    public static final Lazy resourceString17;
    public static final Lazy resourceString18;
    public static final Lazy resourceString19;
    public static final Lazy resourceString20;
    public static final Lazy resourceString22;
    public static final Lazy resourceString23;
    public static final Lazy resourceString25;
    public static final Lazy resourceString26;
    public static final Lazy resourceString27;
    public static final Lazy resourceString28;
    public static final Lazy resourceString29;
    /**
     * These fields are named after the StringEntrySupplier case they wrap. settingsMacLinked is
     * index 0, settings_mac_linked, while settingsMessageAppOff is index 4, because index 3 in
     * that class is remote_mac_allowed. Changing an index in the block below changes which text
     * the field yields, without any error.
     */
    public static final Lazy settingsMacLinked;
    public static final Lazy settingsMedia;
    public static final Lazy settingsMediaBody;
    public static final Lazy settingsMessageAppOff;
    public static final Lazy settingsMessageAppsMore;
    public static final Lazy settingsMessageHistory;
    public static final Lazy settingsMessageStored;
    public static final Lazy settingsMessageStoredCounts;
    public static final Lazy settingsNotificationsBody;
    public static final Lazy settingsRemoteKeyboard;
    public static final Lazy settingsRemoteKeyboardBody;
    public static final Lazy settingsSectionAppearance;
    public static final Lazy settingsSectionClipboard;

    static {
        // Each call gets a new supplier object. StringEntrySupplier's constructor only records the
        // index, and its ResourceItems.of call happens later, in invoke.
        remoteString7 = LazyKt.lazy(new RemoteStrings(7));
        remoteString9 = LazyKt.lazy(new RemoteStrings(9));
        remoteString21 = LazyKt.lazy(new RemoteStrings(21));
        // Several lazies are created here without being stored
        LazyKt.lazy(new RemotePinStrings(3));
        LazyKt.lazy(new RemotePinStrings(15));
        LazyKt.lazy(new RemotePinStrings(27));
        LazyKt.lazy(new StringResourceSupplier(9));
        LazyKt.lazy(new StringResourceSupplier(21));
        LazyKt.lazy(new StringEntrySupplier(3));
        LazyKt.lazy(new StringEntrySupplier(15));
        remoteString18 = LazyKt.lazy(new RemoteStrings(18));
        remoteString29 = LazyKt.lazy(new RemoteStrings(29));
        LazyKt.lazy(new RemotePinStrings(10));
        LazyKt.lazy(new RemotePinStrings(21));
        LazyKt.lazy(new StringResourceSupplier(2));
        LazyKt.lazy(new StringResourceSupplier(13));
        LazyKt.lazy(new StringResourceSupplier(24));
        LazyKt.lazy(new StringEntrySupplier(5));
        LazyKt.lazy(new StringEntrySupplier(16));
        LazyKt.lazy(new RemoteStrings(8));
        LazyKt.lazy(new RemoteStrings(10));
        LazyKt.lazy(new RemoteStrings(11));
        LazyKt.lazy(new RemoteStrings(12));
        remoteString13 = LazyKt.lazy(new RemoteStrings(13));
        remoteString14 = LazyKt.lazy(new RemoteStrings(14));
        LazyKt.lazy(new RemoteStrings(15));
        LazyKt.lazy(new RemoteStrings(16));
        remoteString17 = LazyKt.lazy(new RemoteStrings(17));
        remoteString19 = LazyKt.lazy(new RemoteStrings(19));
        remoteString20 = LazyKt.lazy(new RemoteStrings(20));
        LazyKt.lazy(new RemoteStrings(22));
        remoteString23 = LazyKt.lazy(new RemoteStrings(23));
        LazyKt.lazy(new RemoteStrings(24));
        remoteString25 = LazyKt.lazy(new RemoteStrings(25));
        LazyKt.lazy(new RemoteStrings(26));
        LazyKt.lazy(new RemoteStrings(27));
        LazyKt.lazy(new RemoteStrings(28));
        LazyKt.lazy(new RemotePinStrings(0));
        LazyKt.lazy(new RemotePinStrings(1));
        LazyKt.lazy(new RemotePinStrings(2));
        remotePinString4 = LazyKt.lazy(new RemotePinStrings(4));
        LazyKt.lazy(new RemotePinStrings(5));
        LazyKt.lazy(new RemotePinStrings(6));
        remotePinString7 = LazyKt.lazy(new RemotePinStrings(7));
        LazyKt.lazy(new RemotePinStrings(8));
        LazyKt.lazy(new RemotePinStrings(9));
        LazyKt.lazy(new RemotePinStrings(11));
        LazyKt.lazy(new RemotePinStrings(12));
        remotePinString13 = LazyKt.lazy(new RemotePinStrings(13));
        remotePinString14 = LazyKt.lazy(new RemotePinStrings(14));
        remotePinString16 = LazyKt.lazy(new RemotePinStrings(16));
        remotePinString17 = LazyKt.lazy(new RemotePinStrings(17));
        remotePinString18 = LazyKt.lazy(new RemotePinStrings(18));
        remotePinString19 = LazyKt.lazy(new RemotePinStrings(19));
        remotePinString20 = LazyKt.lazy(new RemotePinStrings(20));
        LazyKt.lazy(new RemotePinStrings(22));
        LazyKt.lazy(new RemotePinStrings(23));
        LazyKt.lazy(new RemotePinStrings(24));
        LazyKt.lazy(new RemotePinStrings(25));
        remotePinString26 = LazyKt.lazy(new RemotePinStrings(26));
        remotePinString28 = LazyKt.lazy(new RemotePinStrings(28));
        remotePinString29 = LazyKt.lazy(new RemotePinStrings(29));
        // Every field declared static final without an initializer must be assigned exactly once
        // in this block. The compiler rejects a second assignment or an unassigned field, so
        // removing one of these lines requires removing its declaration too.
        resourceString0 = LazyKt.lazy(new StringResourceSupplier(0));
        resourceString1 = LazyKt.lazy(new StringResourceSupplier(1));
        resourceString3 = LazyKt.lazy(new StringResourceSupplier(3));
        resourceString4 = LazyKt.lazy(new StringResourceSupplier(4));
        resourceString5 = LazyKt.lazy(new StringResourceSupplier(5));
        resourceString6 = LazyKt.lazy(new StringResourceSupplier(6));
        resourceString7 = LazyKt.lazy(new StringResourceSupplier(7));
        resourceString8 = LazyKt.lazy(new StringResourceSupplier(8));
        resourceString10 = LazyKt.lazy(new StringResourceSupplier(10));
        resourceString11 = LazyKt.lazy(new StringResourceSupplier(11));
        resourceString12 = LazyKt.lazy(new StringResourceSupplier(12));
        resourceString14 = LazyKt.lazy(new StringResourceSupplier(14));
        resourceString15 = LazyKt.lazy(new StringResourceSupplier(15));
        resourceString16 = LazyKt.lazy(new StringResourceSupplier(16));
        resourceString17 = LazyKt.lazy(new StringResourceSupplier(17));
        resourceString18 = LazyKt.lazy(new StringResourceSupplier(18));
        resourceString19 = LazyKt.lazy(new StringResourceSupplier(19));
        resourceString20 = LazyKt.lazy(new StringResourceSupplier(20));
        resourceString22 = LazyKt.lazy(new StringResourceSupplier(22));
        resourceString23 = LazyKt.lazy(new StringResourceSupplier(23));
        resourceString25 = LazyKt.lazy(new StringResourceSupplier(25));
        resourceString26 = LazyKt.lazy(new StringResourceSupplier(26));
        resourceString27 = LazyKt.lazy(new StringResourceSupplier(27));
        resourceString28 = LazyKt.lazy(new StringResourceSupplier(28));
        resourceString29 = LazyKt.lazy(new StringResourceSupplier(29));
        // These lines create only the Lazy objects; StringEntrySupplier.invoke, and with it the
        // StringResource construction, runs on a field's first getValue. LazyKt.lazy's default
        // synchronized mode makes concurrent first reads run it once and share the result.
        settingsMacLinked = LazyKt.lazy(new StringEntrySupplier(0));
        settingsMedia = LazyKt.lazy(new StringEntrySupplier(1));
        settingsMediaBody = LazyKt.lazy(new StringEntrySupplier(2));
        settingsMessageAppOff = LazyKt.lazy(new StringEntrySupplier(4));
        settingsMessageAppsMore = LazyKt.lazy(new StringEntrySupplier(6));
        settingsMessageHistory = LazyKt.lazy(new StringEntrySupplier(7));
        settingsMessageStored = LazyKt.lazy(new StringEntrySupplier(8));
        settingsMessageStoredCounts = LazyKt.lazy(new StringEntrySupplier(9));
        settingsNotificationsBody = LazyKt.lazy(new StringEntrySupplier(10));
        settingsRemoteKeyboard = LazyKt.lazy(new StringEntrySupplier(11));
        settingsRemoteKeyboardBody = LazyKt.lazy(new StringEntrySupplier(12));
        settingsSectionAppearance = LazyKt.lazy(new StringEntrySupplier(13));
        settingsSectionClipboard = LazyKt.lazy(new StringEntrySupplier(14));
    }

    /**
     * The first call runs the invoke of StringResourceSupplier(1) through the Lazy, and later
     * calls get the same object. The cast turns the stored Object into a StringResource; a value
     * of another type would throw ClassCastException here rather than when the class is
     * initialized.
     */
    public static final StringResource getResourceString1() {
        return (StringResource) resourceString1.getValue();
    }

    // Entries read by the screens under these names.
    public static final Lazy<StringResource> menuButtonDescription = LazyKt.lazy(new AppStringSupplier(105));
    /**
     * Shares the Lazy object held in remoteString7, so once either field is read, both return the
     * same StringResource. If this declaration were moved above the static block, note would copy
     * a still-null remoteString7.
     */
    public static final Lazy<StringResource> note = remoteString7;
    public static final Lazy<StringResource> secondSectionTitle = LazyKt.lazy(new AppStringSupplier(106));
    public static final Lazy<StringResource> seventhSectionTitle = LazyKt.lazy(new AppStringSupplier(107));
    public static final Lazy<StringResource> tabDescription = LazyKt.lazy(new AppStringSupplier(108));
    public static final Lazy<StringResource> tabHint = LazyKt.lazy(new AppStringSupplier(109));
    /**
     * Like the other AppStringSupplier fields, its Lazy is created during class initialization
     * even if never read; only the StringResource waits for the first getValue.
     */
    public static final Lazy<StringResource> unavailableSummary = LazyKt.lazy(new AppStringSupplier(110));
}
