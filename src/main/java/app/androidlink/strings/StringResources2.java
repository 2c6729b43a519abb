/*
 * Holds a set of kotlin Lazy values, each wrapping a lookup object built with a fixed index, and
 * exposes two of them as StringResource through static getters. Loading the class runs the field
 * initializers and then the static block, creating every Lazy wrapper. A wrapped lookup runs only
 * when its Lazy's getValue is first called, and the result is cached from then on. The two getters
 * read accountString23 and accountString24 and cast the cached value.
 */
package app.androidlink.strings;

import kotlin.Lazy;
import kotlin.LazyKt;
import org.jetbrains.compose.resources.StringResource;

/**
 * Abstract with only static members, so it is never instantiated and serves purely as a holder.
 * Touching any field or getter triggers the whole class initialization.
 */
public abstract class StringResources2 {
    /**
     * Initialized at declaration, so these twelve run in order before the static block.
     * LazyKt.lazy uses synchronized mode by default, so concurrent first reads still see a single
     * computed value.
     */
    public static final Lazy permissionString26 = LazyKt.lazy(new PermissionStringProvider(26));
    public static final Lazy permissionString28 = LazyKt.lazy(new PermissionStringProvider(28));
    /**
     * The number in each field name matches the index passed to its lookup, e.g. accountString10
     * wraps AccountStringLookup(10). Keep them in step when adding or renaming a field.
     */
    public static final Lazy accountString10 = LazyKt.lazy(new AccountStringLookup(10));
    public static final Lazy accountString22 = LazyKt.lazy(new AccountStringLookup(22));
    public static final Lazy settingsString4 = LazyKt.lazy(new SettingsStringLookup(4));
    public static final Lazy settingsString16 = LazyKt.lazy(new SettingsStringLookup(16));
    public static final Lazy settingsString28 = LazyKt.lazy(new SettingsStringLookup(28));
    /**
     * Indexes are scoped to each lookup class, so batteryCallString10 and accountString10 refer to
     * unrelated entries despite sharing the number.
     */
    public static final Lazy batteryCallString10 = LazyKt.lazy(new BatteryCallStrings(10));
    public static final Lazy batteryCallString22 = LazyKt.lazy(new BatteryCallStrings(22));
    public static final Lazy cameraCallString4 = LazyKt.lazy(new CameraCallStrings(4));
    public static final Lazy accountString7 = LazyKt.lazy(new AccountStringLookup(7));
    public static final Lazy accountString18 = LazyKt.lazy(new AccountStringLookup(18));
    /**
     * From here on the fields are blank finals assigned in the static block. Java requires exactly
     * one assignment of each on every path, so dropping or doubling an assignment fails to
     * compile.
     */
    public static final Lazy cameraCallString5;
    public static final Lazy permissionString27;
    public static final Lazy permissionString29;
    public static final Lazy accountString0;
    public static final Lazy accountString1;
    public static final Lazy accountString2;
    public static final Lazy accountString3;
    public static final Lazy accountString6;
    public static final Lazy accountString8;
    public static final Lazy accountString9;
    public static final Lazy accountString11;
    public static final Lazy accountString12;
    public static final Lazy accountString13;
    public static final Lazy accountString14;
    public static final Lazy accountString15;
    public static final Lazy accountString16;
    public static final Lazy accountString19;
    public static final Lazy accountString20;
    public static final Lazy accountString21;
    public static final Lazy accountString23;
    public static final Lazy accountString24;
    public static final Lazy accountString25;
    public static final Lazy accountString26;
    public static final Lazy settingsString1;
    public static final Lazy settingsString20;
    public static final Lazy batteryCallString0;
    public static final Lazy batteryCallString1;
    public static final Lazy batteryCallString3;
    public static final Lazy batteryCallString4;

    // Entries not kept in a field are still created once when the class loads.
    static {
        LazyKt.lazy(new AccountStringLookup(29));
        LazyKt.lazy(new SettingsStringLookup(10));
        LazyKt.lazy(new SettingsStringLookup(21));
        LazyKt.lazy(new BatteryCallStrings(2));
        LazyKt.lazy(new BatteryCallStrings(13));
        LazyKt.lazy(new BatteryCallStrings(24));
        // No statement in this block reads another field, so assignments can be moved within the
        // block without changing any value.
        cameraCallString5 = LazyKt.lazy(new CameraCallStrings(5));
        permissionString27 = LazyKt.lazy(new PermissionStringProvider(27));
        permissionString29 = LazyKt.lazy(new PermissionStringProvider(29));
        accountString0 = LazyKt.lazy(new AccountStringLookup(0));
        accountString1 = LazyKt.lazy(new AccountStringLookup(1));
        accountString2 = LazyKt.lazy(new AccountStringLookup(2));
        accountString3 = LazyKt.lazy(new AccountStringLookup(3));
        LazyKt.lazy(new AccountStringLookup(4));
        LazyKt.lazy(new AccountStringLookup(5));
        accountString6 = LazyKt.lazy(new AccountStringLookup(6));
        accountString8 = LazyKt.lazy(new AccountStringLookup(8));
        accountString9 = LazyKt.lazy(new AccountStringLookup(9));
        accountString11 = LazyKt.lazy(new AccountStringLookup(11));
        accountString12 = LazyKt.lazy(new AccountStringLookup(12));
        accountString13 = LazyKt.lazy(new AccountStringLookup(13));
        accountString14 = LazyKt.lazy(new AccountStringLookup(14));
        accountString15 = LazyKt.lazy(new AccountStringLookup(15));
        accountString16 = LazyKt.lazy(new AccountStringLookup(16));
        LazyKt.lazy(new AccountStringLookup(17));
        accountString19 = LazyKt.lazy(new AccountStringLookup(19));
        accountString20 = LazyKt.lazy(new AccountStringLookup(20));
        accountString21 = LazyKt.lazy(new AccountStringLookup(21));
        accountString23 = LazyKt.lazy(new AccountStringLookup(23));
        accountString24 = LazyKt.lazy(new AccountStringLookup(24));
        accountString25 = LazyKt.lazy(new AccountStringLookup(25));
        accountString26 = LazyKt.lazy(new AccountStringLookup(26));
        LazyKt.lazy(new AccountStringLookup(27));
        LazyKt.lazy(new AccountStringLookup(28));
        LazyKt.lazy(new SettingsStringLookup(0));
        settingsString1 = LazyKt.lazy(new SettingsStringLookup(1));
        LazyKt.lazy(new SettingsStringLookup(2));
        LazyKt.lazy(new SettingsStringLookup(3));
        LazyKt.lazy(new SettingsStringLookup(5));
        LazyKt.lazy(new SettingsStringLookup(6));
        LazyKt.lazy(new SettingsStringLookup(7));
        LazyKt.lazy(new SettingsStringLookup(8));
        LazyKt.lazy(new SettingsStringLookup(9));
        LazyKt.lazy(new SettingsStringLookup(11));
        LazyKt.lazy(new SettingsStringLookup(12));
        LazyKt.lazy(new SettingsStringLookup(13));
        LazyKt.lazy(new SettingsStringLookup(14));
        LazyKt.lazy(new SettingsStringLookup(15));
        LazyKt.lazy(new SettingsStringLookup(17));
        LazyKt.lazy(new SettingsStringLookup(18));
        LazyKt.lazy(new SettingsStringLookup(19));
        settingsString20 = LazyKt.lazy(new SettingsStringLookup(20));
        LazyKt.lazy(new SettingsStringLookup(22));
        LazyKt.lazy(new SettingsStringLookup(23));
        LazyKt.lazy(new SettingsStringLookup(24));
        LazyKt.lazy(new SettingsStringLookup(25));
        LazyKt.lazy(new SettingsStringLookup(26));
        LazyKt.lazy(new SettingsStringLookup(27));
        LazyKt.lazy(new SettingsStringLookup(29));
        // batteryCallString fields exist only for indexes 0, 1, 3, 4, 10 and 22. Exposing another
        // index needs both a new field and a matching assignment here or at its declaration.
        batteryCallString0 = LazyKt.lazy(new BatteryCallStrings(0));
        batteryCallString1 = LazyKt.lazy(new BatteryCallStrings(1));
        batteryCallString3 = LazyKt.lazy(new BatteryCallStrings(3));
        batteryCallString4 = LazyKt.lazy(new BatteryCallStrings(4));
        LazyKt.lazy(new BatteryCallStrings(5));
        LazyKt.lazy(new BatteryCallStrings(6));
        LazyKt.lazy(new BatteryCallStrings(7));
        LazyKt.lazy(new BatteryCallStrings(8));
        LazyKt.lazy(new BatteryCallStrings(9));
        LazyKt.lazy(new BatteryCallStrings(11));
        LazyKt.lazy(new BatteryCallStrings(12));
        LazyKt.lazy(new BatteryCallStrings(14));
        LazyKt.lazy(new BatteryCallStrings(15));
        LazyKt.lazy(new BatteryCallStrings(16));
        LazyKt.lazy(new BatteryCallStrings(17));
        LazyKt.lazy(new BatteryCallStrings(18));
        LazyKt.lazy(new BatteryCallStrings(19));
        LazyKt.lazy(new BatteryCallStrings(20));
        LazyKt.lazy(new BatteryCallStrings(21));
        LazyKt.lazy(new BatteryCallStrings(23));
        LazyKt.lazy(new BatteryCallStrings(25));
        LazyKt.lazy(new BatteryCallStrings(26));
        LazyKt.lazy(new BatteryCallStrings(27));
        LazyKt.lazy(new BatteryCallStrings(28));
        LazyKt.lazy(new BatteryCallStrings(29));
        LazyKt.lazy(new CameraCallStrings(0));
        LazyKt.lazy(new CameraCallStrings(1));
        LazyKt.lazy(new CameraCallStrings(2));
        LazyKt.lazy(new CameraCallStrings(3));
    }

    /**
     * Reads accountString23, so the first call runs AccountStringLookup(23).invoke and later calls
     * return the same cached object. The cast throws ClassCastException if that lookup yields
     * anything other than a StringResource.
     */
    public static final StringResource getPrimaryString() {
        return (StringResource) accountString23.getValue();
    }

    /**
     * Same as getPrimaryString but for accountString24. The two values are computed and cached
     * independently, so calling one never builds the other.
     */
    public static final StringResource getSecondaryString() {
        return (StringResource) accountString24.getValue();
    }
}
