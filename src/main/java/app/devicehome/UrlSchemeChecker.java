/*
 * Holds a ContentResolver and a shared set naming the allowed URL schemes, http and https.
 */
package app.devicehome;

import android.content.ContentResolver;

import java.util.Set;

import kotlin.collections.SetsKt;

public final class UrlSchemeChecker {

    /**
     * Entries are lower case and Set lookups are case-sensitive, so "HTTPS" would not match as
     * written.
     */
    public static final Set<String> ALLOWED_SCHEMES =
            SetsKt.setOf(new String[]{"http", "https"});

    public final ContentResolver contentResolver;

    public UrlSchemeChecker(ContentResolver contentResolver) {
        this.contentResolver = contentResolver;
    }
}
