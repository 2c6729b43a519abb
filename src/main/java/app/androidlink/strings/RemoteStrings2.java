/*
 * Sets up Compose string resources for permission and settings texts in two stages. The static
 * block wraps suppliers from four classes, keyed by index, in Kotlin Lazy holders and stores some
 * of them in the permissionString and permissionResource fields. The field declarations after the
 * block then either reuse those holders under other names or resolve a StringResource at once.
 * Java runs static blocks and field initializers in source order, so those later declarations can
 * read holders the block has already assigned. Loading the class therefore builds five resources
 * immediately, four through AppStringSupplier and one through the permissionString2 holder. The
 * rest wait for their first getValue call.
 */
package app.androidlink.strings;

import kotlin.Lazy;
import kotlin.LazyKt;
import org.jetbrains.compose.resources.StringResource;

public abstract class RemoteStrings2 {
    /**
     * Each permissionStringN field wraps PermissionStringSupplier(N), so the number in the name is
     * the supplier index. The gaps in the numbering are indices whose holders the static block
     * creates without assigning them to a field.
     */
    public static final Lazy permissionString1;
    public static final Lazy permissionString2;
    public static final Lazy permissionString3;
    public static final Lazy permissionString5;
    public static final Lazy permissionString8;
    public static final Lazy permissionString10;
    public static final Lazy permissionString12;
    public static final Lazy permissionString13;
    public static final Lazy permissionString14;
    public static final Lazy permissionString15;
    public static final Lazy permissionString16;
    public static final Lazy permissionString21;
    public static final Lazy permissionString23;
    public static final Lazy permissionString24;
    public static final Lazy permissionString25;
    public static final Lazy permissionString26;
    public static final Lazy permissionString27;
    public static final Lazy permissionString28;
    public static final Lazy permissionString29;
    /**
     * Each permissionResourceN field likewise wraps PermissionResourceSupplier(N). Among the
     * fields these indices stop at 23, although the static block also wraps indices 24 and 25.
     */
    public static final Lazy permissionResource1;
    public static final Lazy permissionResource2;
    public static final Lazy permissionResource4;
    public static final Lazy permissionResource5;
    public static final Lazy permissionResource7;
    public static final Lazy permissionResource8;
    public static final Lazy permissionResource9;
    public static final Lazy permissionResource10;
    public static final Lazy permissionResource11;
    public static final Lazy permissionResource13;
    public static final Lazy permissionResource15;
    public static final Lazy permissionResource16;
    public static final Lazy permissionResource17;
    public static final Lazy permissionResource18;
    public static final Lazy permissionResource19;
    public static final Lazy permissionResource20;
    public static final Lazy permissionResource21;
    public static final Lazy permissionResource22;
    public static final Lazy permissionResource23;

    // Every resource gets a lazy holder; only some of them are kept in fields.
    static {
        // None of these suppliers runs here. LazyKt.lazy stores the initializer and calls it on
        // the first getValue, in the default synchronized mode, so only one value is built even
        // when the first reads are concurrent. The interleaved order of these lines, with some
        // indices appearing early and the rest in ascending runs, therefore has no effect on what
        // is built or when.
        LazyKt.lazy(new MessageStringSupplier(16));
        LazyKt.lazy(new MessageStringSupplier(18));
        LazyKt.lazy(new MessageMirrorStrings(0));
        LazyKt.lazy(new MessageMirrorStrings(12));
        LazyKt.lazy(new MessageMirrorStrings(24));
        LazyKt.lazy(new PermissionStringSupplier(6));
        LazyKt.lazy(new PermissionStringSupplier(18));
        LazyKt.lazy(new PermissionResourceSupplier(0));
        LazyKt.lazy(new PermissionResourceSupplier(12));
        LazyKt.lazy(new PermissionResourceSupplier(24));
        LazyKt.lazy(new MessageStringSupplier(27));
        LazyKt.lazy(new MessageMirrorStrings(8));
        LazyKt.lazy(new MessageMirrorStrings(19));
        LazyKt.lazy(new PermissionStringSupplier(0));
        LazyKt.lazy(new PermissionStringSupplier(11));
        LazyKt.lazy(new PermissionStringSupplier(22));
        LazyKt.lazy(new PermissionResourceSupplier(3));
        LazyKt.lazy(new PermissionResourceSupplier(14));
        LazyKt.lazy(new PermissionResourceSupplier(25));
        LazyKt.lazy(new MessageStringSupplier(17));
        LazyKt.lazy(new MessageStringSupplier(19));
        LazyKt.lazy(new MessageStringSupplier(20));
        LazyKt.lazy(new MessageStringSupplier(21));
        LazyKt.lazy(new MessageStringSupplier(22));
        LazyKt.lazy(new MessageStringSupplier(23));
        LazyKt.lazy(new MessageStringSupplier(24));
        LazyKt.lazy(new MessageStringSupplier(25));
        LazyKt.lazy(new MessageStringSupplier(26));
        LazyKt.lazy(new MessageStringSupplier(28));
        LazyKt.lazy(new MessageStringSupplier(29));
        LazyKt.lazy(new MessageMirrorStrings(1));
        LazyKt.lazy(new MessageMirrorStrings(2));
        LazyKt.lazy(new MessageMirrorStrings(3));
        LazyKt.lazy(new MessageMirrorStrings(4));
        LazyKt.lazy(new MessageMirrorStrings(5));
        LazyKt.lazy(new MessageMirrorStrings(6));
        LazyKt.lazy(new MessageMirrorStrings(7));
        LazyKt.lazy(new MessageMirrorStrings(9));
        LazyKt.lazy(new MessageMirrorStrings(10));
        LazyKt.lazy(new MessageMirrorStrings(11));
        LazyKt.lazy(new MessageMirrorStrings(13));
        LazyKt.lazy(new MessageMirrorStrings(14));
        LazyKt.lazy(new MessageMirrorStrings(15));
        LazyKt.lazy(new MessageMirrorStrings(16));
        LazyKt.lazy(new MessageMirrorStrings(17));
        LazyKt.lazy(new MessageMirrorStrings(18));
        LazyKt.lazy(new MessageMirrorStrings(20));
        LazyKt.lazy(new MessageMirrorStrings(21));
        LazyKt.lazy(new MessageMirrorStrings(22));
        LazyKt.lazy(new MessageMirrorStrings(23));
        LazyKt.lazy(new MessageMirrorStrings(25));
        LazyKt.lazy(new MessageMirrorStrings(26));
        LazyKt.lazy(new MessageMirrorStrings(27));
        LazyKt.lazy(new MessageMirrorStrings(28));
        LazyKt.lazy(new MessageMirrorStrings(29));
        permissionString1 = LazyKt.lazy(new PermissionStringSupplier(1));
        permissionString2 = LazyKt.lazy(new PermissionStringSupplier(2));
        permissionString3 = LazyKt.lazy(new PermissionStringSupplier(3));
        LazyKt.lazy(new PermissionStringSupplier(4));
        permissionString5 = LazyKt.lazy(new PermissionStringSupplier(5));
        LazyKt.lazy(new PermissionStringSupplier(7));
        permissionString8 = LazyKt.lazy(new PermissionStringSupplier(8));
        LazyKt.lazy(new PermissionStringSupplier(9));
        permissionString10 = LazyKt.lazy(new PermissionStringSupplier(10));
        permissionString12 = LazyKt.lazy(new PermissionStringSupplier(12));
        permissionString13 = LazyKt.lazy(new PermissionStringSupplier(13));
        permissionString14 = LazyKt.lazy(new PermissionStringSupplier(14));
        permissionString15 = LazyKt.lazy(new PermissionStringSupplier(15));
        permissionString16 = LazyKt.lazy(new PermissionStringSupplier(16));
        LazyKt.lazy(new PermissionStringSupplier(17));
        LazyKt.lazy(new PermissionStringSupplier(19));
        LazyKt.lazy(new PermissionStringSupplier(20));
        permissionString21 = LazyKt.lazy(new PermissionStringSupplier(21));
        permissionString23 = LazyKt.lazy(new PermissionStringSupplier(23));
        permissionString24 = LazyKt.lazy(new PermissionStringSupplier(24));
        permissionString25 = LazyKt.lazy(new PermissionStringSupplier(25));
        permissionString26 = LazyKt.lazy(new PermissionStringSupplier(26));
        permissionString27 = LazyKt.lazy(new PermissionStringSupplier(27));
        permissionString28 = LazyKt.lazy(new PermissionStringSupplier(28));
        // permissionString27, permissionString28, permissionString29 and permissionResource21 are
        // republished after this block under settings and remote names, as the very same Lazy
        // objects.
        permissionString29 = LazyKt.lazy(new PermissionStringSupplier(29));
        permissionResource1 = LazyKt.lazy(new PermissionResourceSupplier(1));
        permissionResource2 = LazyKt.lazy(new PermissionResourceSupplier(2));
        permissionResource4 = LazyKt.lazy(new PermissionResourceSupplier(4));
        permissionResource5 = LazyKt.lazy(new PermissionResourceSupplier(5));
        LazyKt.lazy(new PermissionResourceSupplier(6));
        permissionResource7 = LazyKt.lazy(new PermissionResourceSupplier(7));
        permissionResource8 = LazyKt.lazy(new PermissionResourceSupplier(8));
        permissionResource9 = LazyKt.lazy(new PermissionResourceSupplier(9));
        permissionResource10 = LazyKt.lazy(new PermissionResourceSupplier(10));
        permissionResource11 = LazyKt.lazy(new PermissionResourceSupplier(11));
        permissionResource13 = LazyKt.lazy(new PermissionResourceSupplier(13));
        permissionResource15 = LazyKt.lazy(new PermissionResourceSupplier(15));
        permissionResource16 = LazyKt.lazy(new PermissionResourceSupplier(16));
        permissionResource17 = LazyKt.lazy(new PermissionResourceSupplier(17));
        permissionResource18 = LazyKt.lazy(new PermissionResourceSupplier(18));
        permissionResource19 = LazyKt.lazy(new PermissionResourceSupplier(19));
        permissionResource20 = LazyKt.lazy(new PermissionResourceSupplier(20));
        permissionResource21 = LazyKt.lazy(new PermissionResourceSupplier(21));
        permissionResource22 = LazyKt.lazy(new PermissionResourceSupplier(22));
        permissionResource23 = LazyKt.lazy(new PermissionResourceSupplier(23));
    }

    // A permission row's status texts and buttons (disclosure/PermissionRowComposable) and the
    // notifications-required panel's texts (dispatch/PermissionDialog, PermissionPanelContent), read
    // under these names.
    public static final Lazy settingsLinkedMacs = permissionString28;
    /**
     * These aliases, including settingsLinkedMacs just above, point at the same Lazy objects as
     * the fields on their right. Reading either name runs the supplier once and yields the same
     * cached value. They must stay after the static block, because Java runs static initializers
     * in source order. Moved above it, they would copy null, which is what the permission fields
     * hold before the block assigns them.
     */
    public static final Lazy settingsKeepScreenOnBody = permissionString27;
    public static final Lazy settingsLinkedMacsNone = permissionString29;
    public static final Lazy remoteStoppedSchedule = permissionResource21;
    /**
     * Unlike the fields above, these four call AppStringSupplier.invoke directly during class
     * initialization, with no Lazy. Each resource is therefore built once when RemoteStrings2
     * loads and is then held as a plain StringResource. Indices 41, 39, 40 and 38 are passed as
     * written. A supplier returning any other type would fail the cast and abort class
     * initialization.
     */
    public static final StringResource permissionTitle = (StringResource) new AppStringSupplier(41).invoke();
    public static final StringResource permissionBody = (StringResource) new AppStringSupplier(39).invoke();
    public static final StringResource permissionNote = (StringResource) new AppStringSupplier(40).invoke();
    public static final StringResource permissionAllowBlocked = (StringResource) new AppStringSupplier(38).invoke();
    /**
     * Calling getValue here forces PermissionStringSupplier(2) to run while the class initializes,
     * so permissionString2 is already resolved afterwards and later reads of it return this same
     * object. This relies on permissionString2 having been assigned earlier, in the static block.
     * Above that block it would still be null, and the call would throw NullPointerException and
     * abort class initialization.
     */
    public static final StringResource permissionAllow = (StringResource) permissionString2.getValue();
}
