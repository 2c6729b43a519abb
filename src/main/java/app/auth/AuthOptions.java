/*
 * Options object built from an AppHelper: its primary slot becomes allowSilent and its secondary
 * slot becomes accountName. DEFAULT is built once with primary set to false. equals and hashCode
 * both take in the two fields together with a fixed null entry, so objects that are equal also
 * hash alike.
 */
package app.auth;

import app.androidlink.support2.AppHelper;
import client.api.ApiOptions;
import client.common.CallCommand;
import java.util.Arrays;

public final class AuthOptions implements ApiOptions {
    public static final AuthOptions DEFAULT;
    public final boolean allowSilent;
    /**
     * May be null.
     */
    public final String accountName;

    static {
        AppHelper appHelper = new AppHelper(16, false);
        // Only primary is set here; accountName takes whatever the AppHelper constructor leaves in
        // secondary.
        appHelper.primary = Boolean.FALSE;
        DEFAULT = new AuthOptions(appHelper);
    }

    public AuthOptions(AppHelper appHelper) {
        // The cast result is unboxed, so primary must hold a non-null Boolean or this throws
        // NullPointerException.
        this.allowSilent = (Boolean) appHelper.primary;
        this.accountName = (String) appHelper.secondary;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof AuthOptions)) {
            return false;
        }
        AuthOptions authOptions = (AuthOptions) obj;
        return CallCommand.equal(null, null) && this.allowSilent == authOptions.allowSilent && CallCommand.equal(this.accountName, authOptions.accountName);
    }

    @Override
    public final int hashCode() {
        // The fixed null entry matches the null pair compared first in equals.
        return Arrays.hashCode(new Object[]{null, Boolean.valueOf(this.allowSilent), this.accountName});
    }
}
