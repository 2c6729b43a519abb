/*
 * Holds a second set of lazily built Compose string resources, each a Kotlin Lazy wrapped around
 * an indexed supplier from FilesStrings, GeneralStringFactory, MainStringSupplier or
 * InstallStringSupplier. The static block creates every Lazy at class initialization, and each
 * supplier runs only on the first getValue of its Lazy. The typed fields at the end are aliases
 * that point at Lazy objects already stored in Res$string fields. They depend on the static block
 * having run first, which source order guarantees.
 */
package app.androidlink.strings;

import kotlin.Lazy;
import kotlin.LazyKt;
import org.jetbrains.compose.resources.StringResource;

/**
 * Abstract with only static members. Touching any field initializes the class, which creates every
 * Lazy below but resolves none of them.
 */
public abstract class StringResourcesSecondary {
    /**
     * Field names do not pick entries; the supplier class and index in the static block do. For
     * example, install_mode_title holds MainStringSupplier index 23, and menu_add_device holds
     * InstallStringSupplier index 16.
     */
    public static final Lazy Res$string$communication_and_media;
    public static final Lazy Res$string$files_connect_subtitle;
    public static final Lazy Res$string$filter_status;
    public static final Lazy Res$string$install_cancel_button;
    public static final Lazy Res$string$install_confirm_button;
    public static final Lazy Res$string$install_convert_button;
    public static final Lazy Res$string$install_failed_message;
    public static final Lazy Res$string$install_missing_apk_description;
    public static final Lazy Res$string$install_missing_apk_title;
    public static final Lazy Res$string$install_mode_blocked;
    public static final Lazy Res$string$install_mode_confirm;
    public static final Lazy Res$string$install_mode_convert;
    public static final Lazy Res$string$install_mode_install_anyway;
    public static final Lazy Res$string$install_mode_replace_existing;
    public static final Lazy Res$string$install_mode_text;
    public static final Lazy Res$string$install_mode_title;
    public static final Lazy Res$string$install_phone_file;
    public static final Lazy Res$string$install_string_1;
    public static final Lazy Res$string$install_string_2;
    public static final Lazy Res$string$install_string_4;
    public static final Lazy Res$string$install_string_5;
    public static final Lazy Res$string$install_string_10;
    public static final Lazy Res$string$install_string_11;
    public static final Lazy Res$string$main_string_8;
    public static final Lazy Res$string$main_string_10;
    public static final Lazy Res$string$main_string_25;
    public static final Lazy Res$string$main_string_26;
    public static final Lazy Res$string$main_string_27;
    public static final Lazy Res$string$main_string_28;
    public static final Lazy Res$string$main_string_29;
    public static final Lazy Res$string$menu_add_device;
    public static final Lazy Res$string$receive_motions;
    public static final Lazy Res$string$remote_pin_copy_selected;

    static {
        // A single-initializer LazyKt.lazy uses Kotlin's synchronized mode. Each supplier
        // therefore runs at most once across threads, and every later getValue returns the same
        // object.
        LazyKt.lazy(new FilesStrings(16));
        LazyKt.lazy(new FilesStrings(18));
        LazyKt.lazy(new GeneralStringFactory(0));
        LazyKt.lazy(new GeneralStringFactory(12));
        LazyKt.lazy(new GeneralStringFactory(24));
        LazyKt.lazy(new MainStringSupplier(6));
        LazyKt.lazy(new MainStringSupplier(18));
        // One index names different entries in different supplier classes. Index 0 here is
        // InstallStringSupplier for install_missing_apk_title, while GeneralStringFactory 0 and
        // MainStringSupplier 0 are separate Lazy objects with their own results.
        Res$string$install_missing_apk_title = LazyKt.lazy(new InstallStringSupplier(0));
        Res$string$install_missing_apk_description = LazyKt.lazy(new InstallStringSupplier(12));
        Res$string$install_phone_file = LazyKt.lazy(new InstallStringSupplier(24));
        Res$string$install_mode_text = LazyKt.lazy(new FilesStrings(27));
        Res$string$remote_pin_copy_selected = LazyKt.lazy(new GeneralStringFactory(8));
        Res$string$communication_and_media = LazyKt.lazy(new GeneralStringFactory(19));
        LazyKt.lazy(new MainStringSupplier(0));
        Res$string$receive_motions = LazyKt.lazy(new MainStringSupplier(11));
        LazyKt.lazy(new MainStringSupplier(22));
        LazyKt.lazy(new InstallStringSupplier(3));
        LazyKt.lazy(new InstallStringSupplier(14));
        LazyKt.lazy(new InstallStringSupplier(25));
        LazyKt.lazy(new FilesStrings(17));
        LazyKt.lazy(new FilesStrings(19));
        LazyKt.lazy(new FilesStrings(20));
        LazyKt.lazy(new FilesStrings(21));
        LazyKt.lazy(new FilesStrings(22));
        LazyKt.lazy(new FilesStrings(23));
        LazyKt.lazy(new FilesStrings(24));
        LazyKt.lazy(new FilesStrings(25));
        LazyKt.lazy(new FilesStrings(26));
        LazyKt.lazy(new FilesStrings(28));
        LazyKt.lazy(new FilesStrings(29));
        LazyKt.lazy(new GeneralStringFactory(1));
        LazyKt.lazy(new GeneralStringFactory(2));
        LazyKt.lazy(new GeneralStringFactory(3));
        LazyKt.lazy(new GeneralStringFactory(4));
        LazyKt.lazy(new GeneralStringFactory(5));
        LazyKt.lazy(new GeneralStringFactory(6));
        LazyKt.lazy(new GeneralStringFactory(7));
        LazyKt.lazy(new GeneralStringFactory(9));
        LazyKt.lazy(new GeneralStringFactory(10));
        LazyKt.lazy(new GeneralStringFactory(11));
        LazyKt.lazy(new GeneralStringFactory(13));
        LazyKt.lazy(new GeneralStringFactory(14));
        LazyKt.lazy(new GeneralStringFactory(15));
        LazyKt.lazy(new GeneralStringFactory(16));
        LazyKt.lazy(new GeneralStringFactory(17));
        LazyKt.lazy(new GeneralStringFactory(18));
        LazyKt.lazy(new GeneralStringFactory(20));
        LazyKt.lazy(new GeneralStringFactory(21));
        Res$string$files_connect_subtitle = LazyKt.lazy(new GeneralStringFactory(22));
        LazyKt.lazy(new GeneralStringFactory(23));
        LazyKt.lazy(new GeneralStringFactory(25));
        LazyKt.lazy(new GeneralStringFactory(26));
        LazyKt.lazy(new GeneralStringFactory(27));
        LazyKt.lazy(new GeneralStringFactory(28));
        LazyKt.lazy(new GeneralStringFactory(29));
        LazyKt.lazy(new MainStringSupplier(1));
        LazyKt.lazy(new MainStringSupplier(2));
        LazyKt.lazy(new MainStringSupplier(3));
        LazyKt.lazy(new MainStringSupplier(4));
        LazyKt.lazy(new MainStringSupplier(5));
        LazyKt.lazy(new MainStringSupplier(7));
        // main_string_8 and filter_status (index 9) are the two Lazy objects later aliased as
        // toggleTitle and toggleSubtitle. They must be assigned in this block, before the alias
        // initializers run.
        Res$string$main_string_8 = LazyKt.lazy(new MainStringSupplier(8));
        Res$string$filter_status = LazyKt.lazy(new MainStringSupplier(9));
        Res$string$main_string_10 = LazyKt.lazy(new MainStringSupplier(10));
        LazyKt.lazy(new MainStringSupplier(12));
        LazyKt.lazy(new MainStringSupplier(13));
        LazyKt.lazy(new MainStringSupplier(14));
        LazyKt.lazy(new MainStringSupplier(15));
        LazyKt.lazy(new MainStringSupplier(16));
        LazyKt.lazy(new MainStringSupplier(17));
        LazyKt.lazy(new MainStringSupplier(19));
        LazyKt.lazy(new MainStringSupplier(20));
        LazyKt.lazy(new MainStringSupplier(21));
        Res$string$install_mode_title = LazyKt.lazy(new MainStringSupplier(23));
        LazyKt.lazy(new MainStringSupplier(24));
        // Indices 25, 26, 27 and 28 of MainStringSupplier back title, modeTitle,
        // activeModeSubtitle and inactiveModeSubtitle, in that order.
        Res$string$main_string_25 = LazyKt.lazy(new MainStringSupplier(25));
        Res$string$main_string_26 = LazyKt.lazy(new MainStringSupplier(26));
        Res$string$main_string_27 = LazyKt.lazy(new MainStringSupplier(27));
        Res$string$main_string_28 = LazyKt.lazy(new MainStringSupplier(28));
        Res$string$main_string_29 = LazyKt.lazy(new MainStringSupplier(29));
        Res$string$install_string_1 = LazyKt.lazy(new InstallStringSupplier(1));
        Res$string$install_string_2 = LazyKt.lazy(new InstallStringSupplier(2));
        Res$string$install_string_4 = LazyKt.lazy(new InstallStringSupplier(4));
        Res$string$install_string_5 = LazyKt.lazy(new InstallStringSupplier(5));
        LazyKt.lazy(new InstallStringSupplier(6));
        LazyKt.lazy(new InstallStringSupplier(7));
        Res$string$install_mode_blocked = LazyKt.lazy(new InstallStringSupplier(8));
        Res$string$install_mode_replace_existing = LazyKt.lazy(new InstallStringSupplier(9));
        Res$string$install_string_10 = LazyKt.lazy(new InstallStringSupplier(10));
        Res$string$install_string_11 = LazyKt.lazy(new InstallStringSupplier(11));
        Res$string$install_failed_message = LazyKt.lazy(new InstallStringSupplier(13));
        Res$string$install_confirm_button = LazyKt.lazy(new InstallStringSupplier(15));
        Res$string$menu_add_device = LazyKt.lazy(new InstallStringSupplier(16));
        Res$string$install_convert_button = LazyKt.lazy(new InstallStringSupplier(17));
        Res$string$install_cancel_button = LazyKt.lazy(new InstallStringSupplier(18));
        Res$string$install_mode_confirm = LazyKt.lazy(new InstallStringSupplier(19));
        Res$string$install_mode_install_anyway = LazyKt.lazy(new InstallStringSupplier(20));
        Res$string$install_mode_convert = LazyKt.lazy(new InstallStringSupplier(21));
        LazyKt.lazy(new InstallStringSupplier(22));
        LazyKt.lazy(new InstallStringSupplier(23));
    }

    // Entries read by the screens under these names: the phone home's settings card
    // (phonehome/PhoneSettingsContent) reads the home_* entries of MainStringSupplier held above.
    public static final Lazy<StringResource> activeModeSubtitle = Res$string$main_string_27;
    /**
     * Each alias copies the reference, not the value, so it is the same Lazy as its Res$string
     * field. Resolving either one resolves both, and the supplier still runs only once. The
     * declared element type is not checked here: the source fields are raw Lazy, so a supplier
     * that returns something other than a StringResource fails only where a caller uses the value
     * as one.
     */
    public static final Lazy<StringResource> inactiveModeSubtitle = Res$string$main_string_28;
    public static final Lazy<StringResource> modeTitle = Res$string$main_string_26;
    public static final Lazy<StringResource> title = Res$string$main_string_25;
    /**
     * toggleSubtitle is filter_status, which is MainStringSupplier index 9 even though it does not
     * carry a main_string name.
     */
    public static final Lazy<StringResource> toggleSubtitle = Res$string$filter_status;
    /**
     * If these alias declarations moved above the static block, they would copy the still-null
     * fields and stay null, because a static final is assigned only once.
     */
    public static final Lazy<StringResource> toggleTitle = Res$string$main_string_8;
}
