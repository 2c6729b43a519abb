/*
 * Runnable that cleans the clip cache folder under the application's cache directory: kind 0
 * removes one stale clip image, and any other kind empties the whole clips folder.
 */
package app.clips;

import android.app.Application;

import app.androidlink.share.LinkManager;

import files.FileUtils;

import java.io.File;

public final class ClipCacheCleanupTask implements Runnable {
    public final LinkManager app;
    public final int kind;

    public ClipCacheCleanupTask(int kind, LinkManager app) {
        this.kind = kind;
        this.app = app;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                // app.owner must be an Application, or this cast throws ClassCastException.
                File file = new File(new File(((Application) app.owner).getCacheDir(), "clips"), "clip.png");
                // Deletes the cached clip once it is older than 90 days.
                if (file.isFile() && file.lastModified() < System.currentTimeMillis() - 7776000000L) {
                    file.delete();
                }
                return;
            default:
                // Clears the same clips folder that kind 0 inspects, whatever the age of its
                // files.
                FileUtils.clearDirectory(new File(((Application) app.owner).getCacheDir(), "clips"));
                return;
        }
    }
}
