package app.clock;

import android.os.FileObserver;

import java.io.File;

import kotlin.jvm.functions.Function1;

/**
 * Delivers a filesystem change with the path this watcher was created for,
 * whatever file inside it changed.
 */
public final class FileChangeObserver extends FileObserver {
    public final Function1<String, ?> callback;
    public final String path;

    public FileChangeObserver(File file, Function1<String, ?> callback, String path) {
        // Reports writes closed, creations, deletions and moves in or out, plus deletion or moving
        // of the watched file itself.
        super(file, FileObserver.CLOSE_WRITE | FileObserver.MOVED_FROM |
                   FileObserver.MOVED_TO | FileObserver.CREATE |
                   FileObserver.DELETE | FileObserver.DELETE_SELF |
                   FileObserver.MOVE_SELF);
        this.callback = callback;
        this.path = path;
    }

    @Override
    public void onEvent(int event, String name) {
        // Event type and file name are not looked at; every change reports the same path.
        callback.invoke(path);
    }
}
