package files;

import java.io.File;

/** File helpers of the app's own folders. */
public final class FileUtils {
    private FileUtils() {
    }

    /** Deletes everything inside [dir], leaving the folder itself; a missing folder is left as it is. */
    public static void clearDirectory(File dir) {
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                clearDirectory(child);
            }
            child.delete();
        }
    }
}
