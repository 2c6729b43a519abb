package app.androidlink.strings;

import ph.StringResource;
import qf.ErrorLogger;
import qf.Lazy;

/**
 * Holds static Lazy values that callers unwrap into StringResource. The class is abstract with
 * only static members, so it is used through its fields and not instantiated. Every field is
 * assigned once in the static block, which Java runs in textual order when the class is first
 * initialised, for example on the first call to getResourceString1.
 */
public abstract class StringResources4 {
    /**
     * A field name ending in a number carries the index given to its supplier. remoteString7 wraps
     * RemoteStrings(7), remotePinString4 wraps RemotePinStrings(4) and resourceString0 wraps
     * StringResourceSupplier(0). Changing a supplier's case numbering changes what the matching
     * field yields, with no compile error.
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
     * These are named after resource keys instead of indices, and each must match its
     * StringEntrySupplier case. settingsMacLinked is index 0 (settings_mac_linked),
     * settingsMessageAppOff is 4 and settingsSectionClipboard is 14.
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
        // index, and its ResourceReader call happens later, in invoke.
        remoteString7 = ErrorLogger.lazy(new RemoteStrings(7));
        remoteString9 = ErrorLogger.lazy(new RemoteStrings(9));
        remoteString21 = ErrorLogger.lazy(new RemoteStrings(21));
        // Several lazies are created here without being stored
        ErrorLogger.lazy(new RemotePinStrings(3));
        ErrorLogger.lazy(new RemotePinStrings(15));
        ErrorLogger.lazy(new RemotePinStrings(27));
        ErrorLogger.lazy(new StringResourceSupplier(9));
        ErrorLogger.lazy(new StringResourceSupplier(21));
        ErrorLogger.lazy(new StringEntrySupplier(3));
        ErrorLogger.lazy(new StringEntrySupplier(15));
        remoteString18 = ErrorLogger.lazy(new RemoteStrings(18));
        remoteString29 = ErrorLogger.lazy(new RemoteStrings(29));
        ErrorLogger.lazy(new RemotePinStrings(10));
        ErrorLogger.lazy(new RemotePinStrings(21));
        ErrorLogger.lazy(new StringResourceSupplier(2));
        ErrorLogger.lazy(new StringResourceSupplier(13));
        ErrorLogger.lazy(new StringResourceSupplier(24));
        ErrorLogger.lazy(new StringEntrySupplier(5));
        ErrorLogger.lazy(new StringEntrySupplier(16));
        ErrorLogger.lazy(new RemoteStrings(8));
        ErrorLogger.lazy(new RemoteStrings(10));
        ErrorLogger.lazy(new RemoteStrings(11));
        ErrorLogger.lazy(new RemoteStrings(12));
        remoteString13 = ErrorLogger.lazy(new RemoteStrings(13));
        remoteString14 = ErrorLogger.lazy(new RemoteStrings(14));
        ErrorLogger.lazy(new RemoteStrings(15));
        ErrorLogger.lazy(new RemoteStrings(16));
        remoteString17 = ErrorLogger.lazy(new RemoteStrings(17));
        remoteString19 = ErrorLogger.lazy(new RemoteStrings(19));
        remoteString20 = ErrorLogger.lazy(new RemoteStrings(20));
        ErrorLogger.lazy(new RemoteStrings(22));
        remoteString23 = ErrorLogger.lazy(new RemoteStrings(23));
        ErrorLogger.lazy(new RemoteStrings(24));
        remoteString25 = ErrorLogger.lazy(new RemoteStrings(25));
        ErrorLogger.lazy(new RemoteStrings(26));
        ErrorLogger.lazy(new RemoteStrings(27));
        ErrorLogger.lazy(new RemoteStrings(28));
        ErrorLogger.lazy(new RemotePinStrings(0));
        ErrorLogger.lazy(new RemotePinStrings(1));
        ErrorLogger.lazy(new RemotePinStrings(2));
        remotePinString4 = ErrorLogger.lazy(new RemotePinStrings(4));
        ErrorLogger.lazy(new RemotePinStrings(5));
        ErrorLogger.lazy(new RemotePinStrings(6));
        remotePinString7 = ErrorLogger.lazy(new RemotePinStrings(7));
        ErrorLogger.lazy(new RemotePinStrings(8));
        ErrorLogger.lazy(new RemotePinStrings(9));
        ErrorLogger.lazy(new RemotePinStrings(11));
        ErrorLogger.lazy(new RemotePinStrings(12));
        remotePinString13 = ErrorLogger.lazy(new RemotePinStrings(13));
        remotePinString14 = ErrorLogger.lazy(new RemotePinStrings(14));
        remotePinString16 = ErrorLogger.lazy(new RemotePinStrings(16));
        remotePinString17 = ErrorLogger.lazy(new RemotePinStrings(17));
        remotePinString18 = ErrorLogger.lazy(new RemotePinStrings(18));
        remotePinString19 = ErrorLogger.lazy(new RemotePinStrings(19));
        remotePinString20 = ErrorLogger.lazy(new RemotePinStrings(20));
        ErrorLogger.lazy(new RemotePinStrings(22));
        ErrorLogger.lazy(new RemotePinStrings(23));
        ErrorLogger.lazy(new RemotePinStrings(24));
        ErrorLogger.lazy(new RemotePinStrings(25));
        remotePinString26 = ErrorLogger.lazy(new RemotePinStrings(26));
        remotePinString28 = ErrorLogger.lazy(new RemotePinStrings(28));
        remotePinString29 = ErrorLogger.lazy(new RemotePinStrings(29));
        resourceString0 = ErrorLogger.lazy(new StringResourceSupplier(0));
        resourceString1 = ErrorLogger.lazy(new StringResourceSupplier(1));
        resourceString3 = ErrorLogger.lazy(new StringResourceSupplier(3));
        resourceString4 = ErrorLogger.lazy(new StringResourceSupplier(4));
        resourceString5 = ErrorLogger.lazy(new StringResourceSupplier(5));
        resourceString6 = ErrorLogger.lazy(new StringResourceSupplier(6));
        resourceString7 = ErrorLogger.lazy(new StringResourceSupplier(7));
        resourceString8 = ErrorLogger.lazy(new StringResourceSupplier(8));
        resourceString10 = ErrorLogger.lazy(new StringResourceSupplier(10));
        resourceString11 = ErrorLogger.lazy(new StringResourceSupplier(11));
        resourceString12 = ErrorLogger.lazy(new StringResourceSupplier(12));
        resourceString14 = ErrorLogger.lazy(new StringResourceSupplier(14));
        resourceString15 = ErrorLogger.lazy(new StringResourceSupplier(15));
        resourceString16 = ErrorLogger.lazy(new StringResourceSupplier(16));
        resourceString17 = ErrorLogger.lazy(new StringResourceSupplier(17));
        resourceString18 = ErrorLogger.lazy(new StringResourceSupplier(18));
        resourceString19 = ErrorLogger.lazy(new StringResourceSupplier(19));
        resourceString20 = ErrorLogger.lazy(new StringResourceSupplier(20));
        resourceString22 = ErrorLogger.lazy(new StringResourceSupplier(22));
        resourceString23 = ErrorLogger.lazy(new StringResourceSupplier(23));
        resourceString25 = ErrorLogger.lazy(new StringResourceSupplier(25));
        resourceString26 = ErrorLogger.lazy(new StringResourceSupplier(26));
        resourceString27 = ErrorLogger.lazy(new StringResourceSupplier(27));
        resourceString28 = ErrorLogger.lazy(new StringResourceSupplier(28));
        resourceString29 = ErrorLogger.lazy(new StringResourceSupplier(29));
        settingsMacLinked = ErrorLogger.lazy(new StringEntrySupplier(0));
        settingsMedia = ErrorLogger.lazy(new StringEntrySupplier(1));
        settingsMediaBody = ErrorLogger.lazy(new StringEntrySupplier(2));
        settingsMessageAppOff = ErrorLogger.lazy(new StringEntrySupplier(4));
        settingsMessageAppsMore = ErrorLogger.lazy(new StringEntrySupplier(6));
        settingsMessageHistory = ErrorLogger.lazy(new StringEntrySupplier(7));
        settingsMessageStored = ErrorLogger.lazy(new StringEntrySupplier(8));
        settingsMessageStoredCounts = ErrorLogger.lazy(new StringEntrySupplier(9));
        settingsNotificationsBody = ErrorLogger.lazy(new StringEntrySupplier(10));
        settingsRemoteKeyboard = ErrorLogger.lazy(new StringEntrySupplier(11));
        settingsRemoteKeyboardBody = ErrorLogger.lazy(new StringEntrySupplier(12));
        settingsSectionAppearance = ErrorLogger.lazy(new StringEntrySupplier(13));
        settingsSectionClipboard = ErrorLogger.lazy(new StringEntrySupplier(14));
    }

    /**
     * Unwraps resourceString1 and casts the result to StringResource. If StringResourceSupplier
     * case 1 returned another type, the failure would show here as a ClassCastException, not when
     * the field is assigned. Calling this method alone is enough to run the whole static block if
     * the class is not yet initialised.
     */
    public static final StringResource getResourceString1() {
        return (StringResource) resourceString1.getValue();
    }
}
