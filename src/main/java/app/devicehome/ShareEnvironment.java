/*
 * Holds the Application given at construction, plus one AudioRouteKind instance shared by the
 * class.
 */
package app.devicehome;

import android.app.Application;

public final class ShareEnvironment {

    public final Application application;
    public static final AudioRouteKind AUDIO_ROUTE_KIND = new AudioRouteKind();

    public ShareEnvironment(Application application) {
        this.application = application;
    }
}
