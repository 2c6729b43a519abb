/*
 * Holds lazily built Compose string resources, each a Kotlin Lazy wrapped around an indexed
 * supplier from MiscStringFactory, WatchStringSupplier or PermissionStringProvider. The static
 * block creates every Lazy when the class is first initialized, but a supplier runs only on the
 * first getValue of its Lazy. The Camera fields after that block are resolved during class
 * initialization: most call a supplier's invoke directly, and CameraTalkingOnlyViaDirect forces
 * one of the Lazy fields. Java runs static blocks and static field initializers in source order,
 * so the block must stay above the Camera fields.
 */
package app.androidlink.strings;

import kotlin.Lazy;
import kotlin.LazyKt;
import org.jetbrains.compose.resources.StringResource;

/**
 * Abstract with only static members, so the class only groups fields and is never instantiated.
 * The first read of any field runs the whole static block and every Camera initializer below it.
 */
public abstract class StringResourcesPrimary {
    /**
     * A field's name never selects an entry by itself; the value comes from the supplier class and
     * index given in the static block. For example, account_welcome is MiscStringFactory index 7.
     */
    public static final Lazy Res$string$access_open;
    public static final Lazy Res$string$account_choose_device;
    public static final Lazy Res$string$account_choose_device_description;
    public static final Lazy Res$string$account_choose_device_title;
    public static final Lazy Res$string$account_claim_action;
    public static final Lazy Res$string$account_claim_body;
    public static final Lazy Res$string$account_claim_description;
    public static final Lazy Res$string$account_claim_phone_desc;
    public static final Lazy Res$string$account_claim_title;
    public static final Lazy Res$string$account_claim_unavailable_body;
    public static final Lazy Res$string$account_claim_unavailable_title;
    public static final Lazy Res$string$account_copy_link;
    public static final Lazy Res$string$account_not_this_phone;
    public static final Lazy Res$string$account_phone_disconnected;
    public static final Lazy Res$string$account_pill_disconnected;
    public static final Lazy Res$string$account_pill_linked;
    public static final Lazy Res$string$account_scan_qr;
    public static final Lazy Res$string$account_scan_qr_desc;
    public static final Lazy Res$string$account_signed_in;
    public static final Lazy Res$string$account_status_disconnected;
    public static final Lazy Res$string$account_status_linked_devices;
    public static final Lazy Res$string$account_status_watches;
    public static final Lazy Res$string$account_unlink;
    public static final Lazy Res$string$account_unlink_action;
    public static final Lazy Res$string$account_unlink_body;
    public static final Lazy Res$string$account_unlink_title;
    public static final Lazy Res$string$account_use_andlink;
    public static final Lazy Res$string$account_use_andlink_desc;
    public static final Lazy Res$string$account_welcome;
    public static final Lazy Res$string$android_open_access;
    public static final Lazy Res$string$permission_string_6;
    public static final Lazy Res$string$permission_string_8;
    public static final Lazy Res$string$permission_string_10;
    public static final Lazy Res$string$permission_string_11;
    public static final Lazy Res$string$watch_string_14;
    public static final Lazy Res$string$watch_string_19;
    public static final Lazy Res$string$watch_string_20;
    public static final Lazy Res$string$watch_string_22;
    public static final Lazy Res$string$watch_string_23;
    public static final Lazy Res$string$watch_string_24;

    static {
        // LazyKt.lazy with only an initializer uses Kotlin's synchronized mode. Each supplier
        // therefore runs at most once even if several threads read the field at the same moment,
        // and every later read returns that same object.
        Res$string$account_welcome = LazyKt.lazy(new MiscStringFactory(7));
        Res$string$account_signed_in = LazyKt.lazy(new MiscStringFactory(9));
        Res$string$account_use_andlink = LazyKt.lazy(new MiscStringFactory(21));
        // An entry is picked by the supplier class and the index together, and one index means
        // different entries in different classes. Index 9, for example, is MiscStringFactory for
        // account_signed_in, WatchStringSupplier for account_pill_linked and
        // PermissionStringProvider for account_scan_qr_desc.
        Res$string$account_choose_device = LazyKt.lazy(new WatchStringSupplier(3));
        Res$string$account_use_andlink_desc = LazyKt.lazy(new WatchStringSupplier(15));
        Res$string$account_scan_qr = LazyKt.lazy(new WatchStringSupplier(27));
        Res$string$account_scan_qr_desc = LazyKt.lazy(new PermissionStringProvider(9));
        Res$string$account_choose_device_title = LazyKt.lazy(new PermissionStringProvider(20));
        Res$string$account_choose_device_description = LazyKt.lazy(new PermissionStringProvider(21));
        LazyKt.lazy(new PermissionStringProvider(22));
        Res$string$account_not_this_phone = LazyKt.lazy(new MiscStringFactory(18));
        Res$string$account_status_linked_devices = LazyKt.lazy(new MiscStringFactory(29));
        Res$string$account_status_watches = LazyKt.lazy(new WatchStringSupplier(10));
        Res$string$account_copy_link = LazyKt.lazy(new WatchStringSupplier(21));
        Res$string$account_claim_title = LazyKt.lazy(new PermissionStringProvider(2));
        Res$string$account_claim_body = LazyKt.lazy(new PermissionStringProvider(13));
        Res$string$account_claim_description = LazyKt.lazy(new PermissionStringProvider(23));
        Res$string$account_claim_unavailable_title = LazyKt.lazy(new PermissionStringProvider(24));
        Res$string$account_claim_unavailable_body = LazyKt.lazy(new PermissionStringProvider(25));
        Res$string$account_unlink_title = LazyKt.lazy(new MiscStringFactory(8));
        Res$string$account_unlink_body = LazyKt.lazy(new MiscStringFactory(10));
        Res$string$account_claim_action = LazyKt.lazy(new MiscStringFactory(11));
        Res$string$account_claim_phone_desc = LazyKt.lazy(new MiscStringFactory(12));
        Res$string$account_unlink_action = LazyKt.lazy(new MiscStringFactory(13));
        LazyKt.lazy(new MiscStringFactory(14));
        LazyKt.lazy(new MiscStringFactory(15));
        LazyKt.lazy(new MiscStringFactory(16));
        LazyKt.lazy(new MiscStringFactory(17));
        LazyKt.lazy(new MiscStringFactory(19));
        LazyKt.lazy(new MiscStringFactory(20));
        LazyKt.lazy(new MiscStringFactory(22));
        LazyKt.lazy(new MiscStringFactory(23));
        LazyKt.lazy(new MiscStringFactory(24));
        LazyKt.lazy(new MiscStringFactory(25));
        LazyKt.lazy(new MiscStringFactory(26));
        LazyKt.lazy(new MiscStringFactory(27));
        LazyKt.lazy(new MiscStringFactory(28));
        LazyKt.lazy(new WatchStringSupplier(0));
        LazyKt.lazy(new WatchStringSupplier(1));
        LazyKt.lazy(new WatchStringSupplier(2));
        LazyKt.lazy(new WatchStringSupplier(4));
        LazyKt.lazy(new WatchStringSupplier(5));
        LazyKt.lazy(new WatchStringSupplier(6));
        LazyKt.lazy(new WatchStringSupplier(7));
        LazyKt.lazy(new WatchStringSupplier(8));
        Res$string$account_pill_linked = LazyKt.lazy(new WatchStringSupplier(9));
        Res$string$account_pill_disconnected = LazyKt.lazy(new WatchStringSupplier(11));
        Res$string$account_status_disconnected = LazyKt.lazy(new WatchStringSupplier(12));
        Res$string$account_phone_disconnected = LazyKt.lazy(new WatchStringSupplier(13));
        Res$string$watch_string_14 = LazyKt.lazy(new WatchStringSupplier(14));
        Res$string$android_open_access = LazyKt.lazy(new WatchStringSupplier(16));
        Res$string$access_open = LazyKt.lazy(new WatchStringSupplier(17));
        Res$string$account_unlink = LazyKt.lazy(new WatchStringSupplier(18));
        Res$string$watch_string_19 = LazyKt.lazy(new WatchStringSupplier(19));
        Res$string$watch_string_20 = LazyKt.lazy(new WatchStringSupplier(20));
        Res$string$watch_string_22 = LazyKt.lazy(new WatchStringSupplier(22));
        Res$string$watch_string_23 = LazyKt.lazy(new WatchStringSupplier(23));
        Res$string$watch_string_24 = LazyKt.lazy(new WatchStringSupplier(24));
        LazyKt.lazy(new WatchStringSupplier(25));
        LazyKt.lazy(new WatchStringSupplier(26));
        LazyKt.lazy(new WatchStringSupplier(28));
        LazyKt.lazy(new WatchStringSupplier(29));
        LazyKt.lazy(new PermissionStringProvider(0));
        LazyKt.lazy(new PermissionStringProvider(1));
        LazyKt.lazy(new PermissionStringProvider(3));
        LazyKt.lazy(new PermissionStringProvider(4));
        LazyKt.lazy(new PermissionStringProvider(5));
        // This must be assigned inside the static block, because CameraTalkingOnlyViaDirect calls
        // getValue on this field while the class is still initializing. If the assignment ran
        // after that initializer, the read would hit a null field and throw.
        Res$string$permission_string_6 = LazyKt.lazy(new PermissionStringProvider(6));
        LazyKt.lazy(new PermissionStringProvider(7));
        Res$string$permission_string_8 = LazyKt.lazy(new PermissionStringProvider(8));
        Res$string$permission_string_10 = LazyKt.lazy(new PermissionStringProvider(10));
        Res$string$permission_string_11 = LazyKt.lazy(new PermissionStringProvider(11));
        LazyKt.lazy(new PermissionStringProvider(12));
        LazyKt.lazy(new PermissionStringProvider(14));
        LazyKt.lazy(new PermissionStringProvider(15));
        LazyKt.lazy(new PermissionStringProvider(16));
        LazyKt.lazy(new PermissionStringProvider(17));
        LazyKt.lazy(new PermissionStringProvider(18));
        LazyKt.lazy(new PermissionStringProvider(19));
    }

    // The watching-now bar's texts (app/camera/WatchNowBar reads them under these names).
    public static final StringResource CameraKeepAudio = (StringResource) new PermissionStringProvider(0).invoke();
    /**
     * These entries call invoke on a new supplier instead of going through a Lazy, so each is
     * resolved once, during class initialization. An exception from any of these suppliers fails
     * initialization of the whole class, including every Res$string field.
     */
    public static final StringResource CameraLiveViewAndTalkViaDirect = (StringResource) new PermissionStringProvider(1).invoke();
    public static final StringResource CameraMicsAutoMuted = (StringResource) new PermissionStringProvider(3).invoke();
    public static final StringResource CameraStopTalking = (StringResource) new PermissionStringProvider(4).invoke();
    public static final StringResource CameraTalkWithViaDirect = (StringResource) new PermissionStringProvider(5).invoke();
    /**
     * Reads through the Lazy rather than invoking a supplier. The shared
     * Res$string$permission_string_6 value is therefore computed now, during class initialization,
     * and any later getValue on that field returns this same object.
     */
    public static final StringResource CameraTalkingOnlyViaDirect = (StringResource) Res$string$permission_string_6.getValue();
    /**
     * Each cast requires the supplier's entry to be a StringResource. An entry of another type,
     * such as a PluralStringResource, would throw ClassCastException during class initialization.
     */
    public static final StringResource CameraTalkingStartAction = (StringResource) new PermissionStringProvider(7).invoke();
    public static final StringResource CameraTalkingStopAction = (StringResource) new PermissionStringProvider(12).invoke();
    public static final StringResource CameraTapToEnableAudio = (StringResource) new PermissionStringProvider(14).invoke();
    public static final StringResource CameraTheir = (StringResource) new PermissionStringProvider(15).invoke();
    public static final StringResource CameraViewWithViaDirect = (StringResource) new PermissionStringProvider(16).invoke();
    public static final StringResource CameraViewingAllViaDirect = (StringResource) new PermissionStringProvider(17).invoke();
    public static final StringResource CameraViewingAllViaDirectWithViewer = (StringResource) new PermissionStringProvider(18).invoke();
    public static final StringResource CameraYou = (StringResource) new PermissionStringProvider(19).invoke();
    /**
     * PermissionStringProvider index 22 is also wrapped in a Lazy in the static block. This call
     * does not go through that Lazy, so the two never share a result.
     */
    public static final StringResource CameraYour = (StringResource) new PermissionStringProvider(22).invoke();
}
