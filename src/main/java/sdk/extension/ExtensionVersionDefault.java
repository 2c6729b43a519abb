/*
 * Returns SdkExtensions.getExtensionVersion for extension number 1000000, through one shared
 * instance.
 */
package sdk.extension;

import android.os.ext.SdkExtensions;

public final class ExtensionVersionDefault {
    public static final ExtensionVersionDefault INSTANCE = new ExtensionVersionDefault();

    public final int version() {
        return SdkExtensions.getExtensionVersion(1000000);
    }
}
