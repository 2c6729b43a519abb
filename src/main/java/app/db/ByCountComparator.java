package app.db;

import java.util.Comparator;

/* Orders MacLinks by descending auto value. */
public final class ByCountComparator implements Comparator {
    public final int compare(Object first, Object second) {
        // Both arguments are cast to MacLink, so any other element type throws ClassCastException.
        return Boolean.compare(((MacLink) second).getAuto(), ((MacLink) first).getAuto());
    }
}
