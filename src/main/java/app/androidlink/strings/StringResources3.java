/*
 * Collects StringResource entries behind Kotlin Lazy holders, each wrapping a supplier that picks
 * its entry by index, so most entries are built only when first read. Three accessor methods cast
 * the cached values of remoteString0, remoteString2 and remoteString3 to StringResource. The
 * closing group of fields shares earlier Lazy objects under second names, wraps new
 * AppStringSupplier instances, or, for commandKey and keyboardOptionsDescription, holds
 * StringResource values computed during class initialization. Because that closing group reads
 * fields declared above it, moving any of its lines above their source field would make it read
 * null.
 */
package app.androidlink.strings;

import kotlin.Lazy;
import kotlin.LazyKt;
import org.jetbrains.compose.resources.StringResource;

/**
 * Holds static values only and is abstract, so it is never instantiated. Java runs the field
 * initializers and static blocks below once, top to bottom in source order, the first time any
 * member here is used. Every supplier listed is passed to LazyKt.lazy during that single run,
 * including those whose result is not kept in a field.
 */
public abstract class StringResources3 {
    /**
     * LazyKt.lazy only stores its supplier; the supplier's invoke() runs on the first getValue(),
     * its result is cached and returned on later calls, and Kotlin's default synchronized mode
     * makes concurrent first readers share one result.
     */
    public static final Lazy accountPermissionString27 = LazyKt.lazy(new AccountPermissionStrings(27));
    public static final Lazy accountPermissionString29 = LazyKt.lazy(new AccountPermissionStrings(29));
    /**
     * These fields use PermissionStrings, not PermissionStringSupplier, and later
     * DeviceStringSupplier, not DeviceStringSupplier2, so the case tables in those two classes do
     * not decide what these fields return.
     */
    public static final Lazy permissionString11 = LazyKt.lazy(new PermissionStrings(11));
    public static final Lazy permissionString23 = LazyKt.lazy(new PermissionStrings(23));
    public static final Lazy phoneRemotePresenceString5 = LazyKt.lazy(new PhoneRemotePresenceStrings(5));
    public static final Lazy phoneRemotePresenceString17 = LazyKt.lazy(new PhoneRemotePresenceStrings(17));
    public static final Lazy phoneRemotePresenceString29 = LazyKt.lazy(new PhoneRemotePresenceStrings(29));
    public static final Lazy deviceString11 = LazyKt.lazy(new DeviceStringSupplier(11));
    public static final Lazy deviceString23 = LazyKt.lazy(new DeviceStringSupplier(23));
    public static final Lazy remoteString5 = LazyKt.lazy(new RemoteStrings(5));
    public static final Lazy permissionString8 = LazyKt.lazy(new PermissionStrings(8));
    public static final Lazy permissionString19 = LazyKt.lazy(new PermissionStrings(19));

    // Lazy values created without being stored.
    static {
        LazyKt.lazy(new PhoneRemotePresenceStrings(0));
    }

    /**
     * Static blocks and field initializers interleave here. Moving a block above or below a field
     * changes only the order in which the suppliers reach LazyKt.lazy, not which fields exist.
     */
    public static final Lazy phoneRemotePresenceString11 = LazyKt.lazy(new PhoneRemotePresenceStrings(11));
    public static final Lazy phoneRemotePresenceString22 = LazyKt.lazy(new PhoneRemotePresenceStrings(22));
    public static final Lazy deviceString3 = LazyKt.lazy(new DeviceStringSupplier(3));
    public static final Lazy deviceString14 = LazyKt.lazy(new DeviceStringSupplier(14));
    public static final Lazy deviceString25 = LazyKt.lazy(new DeviceStringSupplier(25));
    public static final Lazy remoteString6 = LazyKt.lazy(new RemoteStrings(6));
    public static final Lazy accountPermissionString28 = LazyKt.lazy(new AccountPermissionStrings(28));
    public static final Lazy permissionString0 = LazyKt.lazy(new PermissionStrings(0));
    public static final Lazy permissionString1 = LazyKt.lazy(new PermissionStrings(1));
    public static final Lazy permissionString2 = LazyKt.lazy(new PermissionStrings(2));
    public static final Lazy permissionString3 = LazyKt.lazy(new PermissionStrings(3));

    static {
        LazyKt.lazy(new PermissionStrings(4));
    }

    public static final Lazy permissionString5 = LazyKt.lazy(new PermissionStrings(5));

    static {
        LazyKt.lazy(new PermissionStrings(6));
    }

    public static final Lazy permissionString7 = LazyKt.lazy(new PermissionStrings(7));
    public static final Lazy permissionString9 = LazyKt.lazy(new PermissionStrings(9));
    public static final Lazy permissionString10 = LazyKt.lazy(new PermissionStrings(10));
    public static final Lazy permissionString12 = LazyKt.lazy(new PermissionStrings(12));
    public static final Lazy permissionString13 = LazyKt.lazy(new PermissionStrings(13));
    public static final Lazy permissionString14 = LazyKt.lazy(new PermissionStrings(14));

    static {
        LazyKt.lazy(new PermissionStrings(15));
    }

    public static final Lazy permissionString16 = LazyKt.lazy(new PermissionStrings(16));
    public static final Lazy permissionString17 = LazyKt.lazy(new PermissionStrings(17));

    static {
        // Counting these blocks together with the fields, each PermissionStrings index from 0 to
        // 29 and each PhoneRemotePresenceStrings index from 0 to 29 reaches LazyKt.lazy exactly
        // once.
        LazyKt.lazy(new PermissionStrings(18));
        LazyKt.lazy(new PermissionStrings(20));
        LazyKt.lazy(new PermissionStrings(21));
        LazyKt.lazy(new PermissionStrings(22));
        LazyKt.lazy(new PermissionStrings(24));
        LazyKt.lazy(new PermissionStrings(25));
        LazyKt.lazy(new PermissionStrings(26));
        LazyKt.lazy(new PermissionStrings(27));
        LazyKt.lazy(new PermissionStrings(28));
        LazyKt.lazy(new PermissionStrings(29));
        LazyKt.lazy(new PhoneRemotePresenceStrings(1));
        LazyKt.lazy(new PhoneRemotePresenceStrings(2));
        LazyKt.lazy(new PhoneRemotePresenceStrings(3));
        LazyKt.lazy(new PhoneRemotePresenceStrings(4));
        LazyKt.lazy(new PhoneRemotePresenceStrings(6));
        LazyKt.lazy(new PhoneRemotePresenceStrings(7));
        LazyKt.lazy(new PhoneRemotePresenceStrings(8));
        LazyKt.lazy(new PhoneRemotePresenceStrings(9));
        LazyKt.lazy(new PhoneRemotePresenceStrings(10));
        LazyKt.lazy(new PhoneRemotePresenceStrings(12));
        LazyKt.lazy(new PhoneRemotePresenceStrings(13));
        LazyKt.lazy(new PhoneRemotePresenceStrings(14));
    }

    public static final Lazy phoneRemotePresenceString15 = LazyKt.lazy(new PhoneRemotePresenceStrings(15));
    public static final Lazy phoneRemotePresenceString16 = LazyKt.lazy(new PhoneRemotePresenceStrings(16));
    public static final Lazy phoneRemotePresenceString18 = LazyKt.lazy(new PhoneRemotePresenceStrings(18));
    public static final Lazy phoneRemotePresenceString19 = LazyKt.lazy(new PhoneRemotePresenceStrings(19));
    public static final Lazy phoneRemotePresenceString20 = LazyKt.lazy(new PhoneRemotePresenceStrings(20));
    public static final Lazy phoneRemotePresenceString21 = LazyKt.lazy(new PhoneRemotePresenceStrings(21));
    public static final Lazy phoneRemotePresenceString23 = LazyKt.lazy(new PhoneRemotePresenceStrings(23));
    public static final Lazy phoneRemotePresenceString24 = LazyKt.lazy(new PhoneRemotePresenceStrings(24));
    public static final Lazy phoneRemotePresenceString25 = LazyKt.lazy(new PhoneRemotePresenceStrings(25));

    static {
        LazyKt.lazy(new PhoneRemotePresenceStrings(26));
        LazyKt.lazy(new PhoneRemotePresenceStrings(27));
    }

    public static final Lazy phoneRemotePresenceString28 = LazyKt.lazy(new PhoneRemotePresenceStrings(28));
    public static final Lazy deviceString0 = LazyKt.lazy(new DeviceStringSupplier(0));
    public static final Lazy deviceString1 = LazyKt.lazy(new DeviceStringSupplier(1));
    public static final Lazy deviceString2 = LazyKt.lazy(new DeviceStringSupplier(2));

    static {
        // Together with the fields around them, these cover DeviceStringSupplier indexes 0 to 29
        // once each, with 4, 5 and 6 the only ones not kept in a field.
        LazyKt.lazy(new DeviceStringSupplier(4));
        LazyKt.lazy(new DeviceStringSupplier(5));
        LazyKt.lazy(new DeviceStringSupplier(6));
    }

    public static final Lazy deviceString7 = LazyKt.lazy(new DeviceStringSupplier(7));
    public static final Lazy deviceString8 = LazyKt.lazy(new DeviceStringSupplier(8));
    public static final Lazy deviceString9 = LazyKt.lazy(new DeviceStringSupplier(9));
    public static final Lazy deviceString10 = LazyKt.lazy(new DeviceStringSupplier(10));
    /**
     * Its value is read during class initialization by commandKey below, so this supplier's
     * invoke() runs as soon as the class initializes, unlike fields that wait for their first
     * getValue().
     */
    public static final Lazy deviceString12 = LazyKt.lazy(new DeviceStringSupplier(12));
    public static final Lazy deviceString13 = LazyKt.lazy(new DeviceStringSupplier(13));
    public static final Lazy deviceString15 = LazyKt.lazy(new DeviceStringSupplier(15));
    public static final Lazy deviceString16 = LazyKt.lazy(new DeviceStringSupplier(16));
    public static final Lazy deviceString17 = LazyKt.lazy(new DeviceStringSupplier(17));
    public static final Lazy deviceString18 = LazyKt.lazy(new DeviceStringSupplier(18));
    public static final Lazy deviceString19 = LazyKt.lazy(new DeviceStringSupplier(19));
    public static final Lazy deviceString20 = LazyKt.lazy(new DeviceStringSupplier(20));
    public static final Lazy deviceString21 = LazyKt.lazy(new DeviceStringSupplier(21));
    public static final Lazy deviceString22 = LazyKt.lazy(new DeviceStringSupplier(22));
    public static final Lazy deviceString24 = LazyKt.lazy(new DeviceStringSupplier(24));
    public static final Lazy deviceString26 = LazyKt.lazy(new DeviceStringSupplier(26));
    public static final Lazy deviceString27 = LazyKt.lazy(new DeviceStringSupplier(27));
    public static final Lazy deviceString28 = LazyKt.lazy(new DeviceStringSupplier(28));
    public static final Lazy deviceString29 = LazyKt.lazy(new DeviceStringSupplier(29));
    /**
     * remoteString0, 2 and 3 back the accessor methods below, and remoteString1 and remoteString4
     * are re-exposed as androidDescription and macDescription.
     */
    public static final Lazy remoteString0 = LazyKt.lazy(new RemoteStrings(0));
    public static final Lazy remoteString1 = LazyKt.lazy(new RemoteStrings(1));
    public static final Lazy remoteString2 = LazyKt.lazy(new RemoteStrings(2));
    public static final Lazy remoteString3 = LazyKt.lazy(new RemoteStrings(3));
    public static final Lazy remoteString4 = LazyKt.lazy(new RemoteStrings(4));

    /**
     * The first call to any accessor completes the whole class initialization above if it has not
     * already run. The cast throws ClassCastException if the value held for remoteString0 is not a
     * StringResource. The method and the field can share a name because Java keeps methods and fields in
     * separate namespaces.
     */
    public static final StringResource androidLabel() {
        // The cast is applied on every call, but the Lazy hands back its cached object, so
        // repeated calls return the same instance without rerunning the supplier.
        return (StringResource) remoteString0.getValue();
    }

    /**
     * Same cast and initialization rule as androidLabel(), applied to the remoteString2 field.
     */
    public static final StringResource sectionTitle() {
        // Once remoteString2 has been evaluated, every call returns that same cached instance.
        return (StringResource) remoteString2.getValue();
    }

    /**
     * Same cast and initialization rule as androidLabel(), applied to the remoteString3 field.
     */
    public static final StringResource macLabel() {
        // Each accessor reads its own Lazy, so evaluating this one does not evaluate the entries
        // behind androidLabel() or sectionTitle().
        return (StringResource) remoteString3.getValue();
    }

    // Entries read by the screens under these names.
    public static final Lazy<StringResource> androidDescription = remoteString1;
    /**
     * Calls getValue() during class initialization, forcing deviceString12's supplier to run then
     * and storing the result directly; this works only because deviceString12 is initialized
     * earlier in source order, and placed above that field it would read null and throw
     * NullPointerException, wrapped as ExceptionInInitializerError.
     */
    public static final StringResource commandKey = (StringResource) deviceString12.getValue();
    /**
     * A fresh Lazy over AppStringSupplier(99) rather than an alias, so its supplier runs on the
     * first getValue() of this field and nowhere else in this class.
     */
    public static final Lazy<StringResource> keyboardDescription = LazyKt.lazy(new AppStringSupplier(99));
    /**
     * Invokes the supplier directly, without a Lazy, so it runs exactly once during class
     * initialization; if it throws, initialization fails with ExceptionInInitializerError and
     * later uses of the class fail with NoClassDefFoundError.
     */
    public static final StringResource keyboardOptionsDescription = (StringResource) new AppStringSupplier(100).invoke();
    /**
     * Holds the same Lazy object as phoneRemotePresenceString18, so reading either field runs that
     * supplier at most once and returns the same instance; like every alias here, it must stay
     * below the field it copies or it captures null.
     */
    public static final Lazy<StringResource> lastSeenDays = phoneRemotePresenceString18;
    /**
     * Assigning a raw Lazy to Lazy<StringResource> is an unchecked conversion with no runtime
     * check, so a value of another type would surface only as a ClassCastException where it is
     * used as a StringResource.
     */
    public static final Lazy<StringResource> lastSeenHours = phoneRemotePresenceString19;
    public static final Lazy<StringResource> lastSeenJustNow = phoneRemotePresenceString20;
    public static final Lazy<StringResource> lastSeenMinutes = phoneRemotePresenceString21;
    public static final Lazy<StringResource> lastSeenYesterday = phoneRemotePresenceString23;
    public static final Lazy<StringResource> macDescription = remoteString4;
    /**
     * Its own Lazy over AppStringSupplier(101), separate from the suppliers behind
     * keyboardDescription and statusReconnecting, so each of the three is evaluated independently.
     */
    public static final Lazy<StringResource> macDisplayDescription = LazyKt.lazy(new AppStringSupplier(101));
    public static final Lazy<StringResource> notActionableLabel = permissionString19;
    public static final Lazy<StringResource> onMacLabel = accountPermissionString29;
    public static final Lazy<StringResource> openSettingsLabel = permissionString0;
    public static final Lazy<StringResource> smsMmsQueryLabel = deviceString14;
    /**
     * Aliases phoneRemotePresenceString15, while statusReconnecting below wraps a new
     * AppStringSupplier(104), so only this one of the two shares a cached value with an earlier
     * field.
     */
    public static final Lazy<StringResource> statusConnected = phoneRemotePresenceString15;
    public static final Lazy<StringResource> statusReconnecting = LazyKt.lazy(new AppStringSupplier(104));
    /**
     * Aliases permissionString16, so turnOnLabel and permissionString16 always yield the same
     * object.
     */
    public static final Lazy<StringResource> turnOnLabel = permissionString16;
}
