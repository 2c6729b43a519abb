package app.androidlink.strings;

import java.util.Set;
import kotlin.collections.SetsKt;
import org.jetbrains.compose.resources.ResourceItem;

/**
 * The one item behind each compose resource of this app: the default (unqualified) entry at
 * {@code offset}, {@code size} bytes long, in the packed file {@code path}. Drawables and fonts
 * pass -1 for both numbers and are read whole.
 */
public final class ResourceItems {
    private ResourceItems() {
    }

    public static Set<ResourceItem> of(long offset, String path, long size) {
        return SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), path, offset, size));
    }
}
