/*
 * Produces remote-control, keyboard and PIN strings in two ways. Instances work like the sibling
 * suppliers: invoke() switches on the stored index, where 0 to 28 choose one key from
 * strings_layout_devices or strings_remote_pin and any other value gives remote_move_pill.
 * Separately, static fields hold named entries taken from AppStringSupplier. The actionLabel field
 * is wrapped in Kotlin's lazy, so it is built on first access. Every other field is built eagerly
 * when the class initializes, in declaration order. None of the static fields go through
 * RemoteStrings.invoke().
 */
package app.androidlink.strings;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import org.jetbrains.compose.resources.StringResource;

/**
 * The instance side and the static side share nothing. An instance only reads its own index, and
 * the static fields are filled independently of any instance.
 */
public final class RemoteStrings implements Function0 {
    // Selects which string resource invoke() builds.
    public final int index;

    /**
     * Any int is accepted. Constructing the first instance also initializes the class, which
     * builds every eager static field below.
     */
    public RemoteStrings(int i) {
        this.index = i;
    }

    /**
     * Every branch returns a new StringResource, so casting the Object result to StringResource
     * always succeeds.
     */
    @Override
    public final Object invoke() {
        // Indexes are not grouped by file: devices-file keys sit at 0 to 7, 9, 18, 21 and in the
        // default branch, with PIN keys between them. Renumbering changes what callers see.
        switch (this.index) {
            // Index 0 gives remote_keyboard_android from strings_layout_devices.commonMain.cvr.
            case 0:
                return new StringResource("string:remote_keyboard_android", "remote_keyboard_android", ResourceItems.of(9538L, "composeResources/app.androidlink.ui.resources/values/strings_layout_devices.commonMain.cvr", 55L));
            case 1:
                return new StringResource("string:remote_keyboard_android_body", "remote_keyboard_android_body", ResourceItems.of(9421L, "composeResources/app.androidlink.ui.resources/values/strings_layout_devices.commonMain.cvr", 116L));
            case 2:
                return new StringResource("string:remote_keyboard_choose", "remote_keyboard_choose", ResourceItems.of(9594L, "composeResources/app.androidlink.ui.resources/values/strings_layout_devices.commonMain.cvr", 50L));
            case 3:
                return new StringResource("string:remote_keyboard_mac", "remote_keyboard_mac", ResourceItems.of(9738L, "composeResources/app.androidlink.ui.resources/values/strings_layout_devices.commonMain.cvr", 43L));
            case 4:
                return new StringResource("string:remote_keyboard_mac_body", "remote_keyboard_mac_body", ResourceItems.of(9645L, "composeResources/app.androidlink.ui.resources/values/strings_layout_devices.commonMain.cvr", 92L));
            // Indexes 5 and 6 return permissions_ keys, even though the rest of this switch
            // returns remote_ keys. They read from the same devices file.
            case 5:
                return new StringResource("string:permissions_mac_notifications", "permissions_mac_notifications", ResourceItems.of(6809L, "composeResources/app.androidlink.ui.resources/values/strings_layout_devices.commonMain.cvr", 57L));
            case 6:
                return new StringResource("string:permissions_on_this_mac", "permissions_on_this_mac", ResourceItems.of(7281L, "composeResources/app.androidlink.ui.resources/values/strings_layout_devices.commonMain.cvr", 47L));
            case 7:
                return new StringResource("string:remote_keyboard_note", "remote_keyboard_note", ResourceItems.of(9782L, "composeResources/app.androidlink.ui.resources/values/strings_layout_devices.commonMain.cvr", 96L));
            // Index 8 is the first to read strings_remote_pin.commonMain.cvr. Indexes 10 to 17,
            // 19, 20 and 22 to 28 use it too.
            case 8:
                return new StringResource("string:remote_pin_cancel", "remote_pin_cancel", ResourceItems.of(1054L, "composeResources/app.androidlink.ui.resources/values/strings_remote_pin.commonMain.cvr", 33L));
            case 9:
                return new StringResource("string:remote_keys", "remote_keys", ResourceItems.of(9915L, "composeResources/app.androidlink.ui.resources/values/strings_layout_devices.commonMain.cvr", 31L));
            case 10:
                return new StringResource("string:remote_pin_change", "remote_pin_change", ResourceItems.of(1165L, "composeResources/app.androidlink.ui.resources/values/strings_remote_pin.commonMain.cvr", 33L));
            case 11:
                return new StringResource("string:remote_pin_change_reason", "remote_pin_change_reason", ResourceItems.of(1088L, "composeResources/app.androidlink.ui.resources/values/strings_remote_pin.commonMain.cvr", 76L));
            case 12:
                return new StringResource("string:remote_pin_choose", "remote_pin_choose", ResourceItems.of(1199L, "composeResources/app.androidlink.ui.resources/values/strings_remote_pin.commonMain.cvr", 41L));
            case 13:
                return new StringResource("string:remote_pin_close", "remote_pin_close", ResourceItems.of(1241L, "composeResources/app.androidlink.ui.resources/values/strings_remote_pin.commonMain.cvr", 32L));
            case 14:
                return new StringResource("string:remote_pin_delete", "remote_pin_delete", ResourceItems.of(1274L, "composeResources/app.androidlink.ui.resources/values/strings_remote_pin.commonMain.cvr", 33L));
            case 15:
                return new StringResource("string:remote_pin_devices", "remote_pin_devices", ResourceItems.of(1308L, "composeResources/app.androidlink.ui.resources/values/strings_remote_pin.commonMain.cvr", 38L));
            case 16:
                return new StringResource("string:remote_pin_digits", "remote_pin_digits", ResourceItems.of(1347L, "composeResources/app.androidlink.ui.resources/values/strings_remote_pin.commonMain.cvr", 45L));
            case 17:
                return new StringResource("string:remote_pin_enter", "remote_pin_enter", ResourceItems.of(1393L, "composeResources/app.androidlink.ui.resources/values/strings_remote_pin.commonMain.cvr", 44L));
            // Index 18 returns to the devices file for remote_more, so each branch's path has to
            // be checked on its own.
            case 18:
                return new StringResource("string:remote_more", "remote_more", ResourceItems.of(10252L, "composeResources/app.androidlink.ui.resources/values/strings_layout_devices.commonMain.cvr", 27L));
            case 19:
                return new StringResource("string:remote_pin_for", "remote_pin_for", ResourceItems.of(1680L, "composeResources/app.androidlink.ui.resources/values/strings_remote_pin.commonMain.cvr", 34L));
            case 20:
                return new StringResource("string:remote_pin_forget", "remote_pin_forget", ResourceItems.of(1484L, "composeResources/app.androidlink.ui.resources/values/strings_remote_pin.commonMain.cvr", 33L));
            // Index 21, remote_locked, is another devices-file key placed among the PIN entries.
            case 21:
                return new StringResource("string:remote_locked", "remote_locked", ResourceItems.of(9947L, "composeResources/app.androidlink.ui.resources/values/strings_layout_devices.commonMain.cvr", 77L));
            case 22:
                return new StringResource("string:remote_pin_forget_all", "remote_pin_forget_all", ResourceItems.of(1438L, "composeResources/app.androidlink.ui.resources/values/strings_remote_pin.commonMain.cvr", 45L));
            case 23:
                return new StringResource("string:remote_pin_forgot", "remote_pin_forgot", ResourceItems.of(1518L, "composeResources/app.androidlink.ui.resources/values/strings_remote_pin.commonMain.cvr", 161L));
            case 24:
                return new StringResource("string:remote_pin_hide", "remote_pin_hide", ResourceItems.of(1715L, "composeResources/app.androidlink.ui.resources/values/strings_remote_pin.commonMain.cvr", 31L));
            case 25:
                return new StringResource("string:remote_pin_minutes", "remote_pin_minutes", ResourceItems.of(1747L, "composeResources/app.androidlink.ui.resources/values/strings_remote_pin.commonMain.cvr", 38L));
            case 26:
                return new StringResource("string:remote_pin_mismatch", "remote_pin_mismatch", ResourceItems.of(1786L, "composeResources/app.androidlink.ui.resources/values/strings_remote_pin.commonMain.cvr", 79L));
            case 27:
                return new StringResource("string:remote_pin_needed_body", "remote_pin_needed_body", ResourceItems.of(1866L, "composeResources/app.androidlink.ui.resources/values/strings_remote_pin.commonMain.cvr", 146L));
            case 28:
                return new StringResource("string:remote_pin_needed_title", "remote_pin_needed_title", ResourceItems.of(2013L, "composeResources/app.androidlink.ui.resources/values/strings_remote_pin.commonMain.cvr", 59L));
            // Catches 29 and every value outside 0 to 28, so new RemoteStrings(-5).invoke() and
            // new RemoteStrings(29).invoke() both give remote_move_pill instead of throwing.
            default:
                // The id and key pair follows the same "string:" prefix rule as every other
                // branch.
                return new StringResource("string:remote_move_pill", "remote_move_pill", ResourceItems.of(10280L, "composeResources/app.androidlink.ui.resources/values/strings_layout_devices.commonMain.cvr", 48L));
        }
    }

    // Entries read by the screens under these names.
    public static final Lazy<StringResource> actionLabel = LazyKt.lazy(new AppStringSupplier(20));
    /**
     * Runs during class initialization, which the JVM triggers on first use of any static member
     * or the first new RemoteStrings. The cast throws ClassCastException if the supplier's
     * invoke() returns anything other than a StringResource. An exception here fails class
     * initialization, and later uses of RemoteStrings then throw NoClassDefFoundError.
     */
    public static final StringResource back = (StringResource) new AppStringSupplier(21).invoke();
    /**
     * Supplier indexes run one per field in declaration order, from 20 for actionLabel to 37 for
     * volumeUp. A new field needs the index that AppStringSupplier actually maps to its string,
     * not just the next number.
     */
    public static final StringResource cantWake = (StringResource) new AppStringSupplier(22).invoke();
    public static final StringResource connect = (StringResource) new AppStringSupplier(23).invoke();
    public static final StringResource connecting = (StringResource) new AppStringSupplier(24).invoke();
    public static final StringResource down = (StringResource) new AppStringSupplier(25).invoke();
    public static final StringResource home = (StringResource) new AppStringSupplier(26).invoke();
    public static final StringResource left = (StringResource) new AppStringSupplier(27).invoke();
    public static final StringResource menu = (StringResource) new AppStringSupplier(28).invoke();
    /**
     * Each eager field calls invoke() once and keeps the result. Unlike calls on a RemoteStrings
     * instance, repeated reads return the same object.
     */
    public static final StringResource moveAppBack = (StringResource) new AppStringSupplier(29).invoke();
    public static final StringResource mute = (StringResource) new AppStringSupplier(30).invoke();
    public static final StringResource oldAndroid = (StringResource) new AppStringSupplier(31).invoke();
    public static final StringResource pointerOff = (StringResource) new AppStringSupplier(32).invoke();
    public static final StringResource power = (StringResource) new AppStringSupplier(33).invoke();
    public static final StringResource right = (StringResource) new AppStringSupplier(34).invoke();
    public static final StringResource up = (StringResource) new AppStringSupplier(35).invoke();
    public static final StringResource volumeDown = (StringResource) new AppStringSupplier(36).invoke();
    /**
     * This is the last of the 17 eager fields, so it is assigned only after the 16 calls above it
     * have completed.
     */
    public static final StringResource volumeUp = (StringResource) new AppStringSupplier(37).invoke();
}
