/*
 * Returns SdkExtensions.getExtensionVersion for the Build.VERSION_CODES.S extension, through one
 * shared instance.
 */
package sdk.extension;

import android.os.Build;
import android.os.ext.SdkExtensions;

public final class ExtensionVersion31 {

    public static final ExtensionVersion31 INSTANCE = new ExtensionVersion31();

    public final int version() {
        return SdkExtensions.getExtensionVersion(Build.VERSION_CODES.S);
    }
}
