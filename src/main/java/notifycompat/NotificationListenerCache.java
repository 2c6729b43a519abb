package notifycompat;

import java.util.HashSet;

/**
 * The packages with notification access, as last read from the secure setting
 * "enabled_notification_listeners" ([cachedSetting]), read again only when the setting changes.
 */
public final class NotificationListenerCache {
    public static final Object LOCK = new Object();
    public static String cachedSetting;
    public static HashSet<String> cachedPackages = new HashSet<>();

    private NotificationListenerCache() {
    }
}
