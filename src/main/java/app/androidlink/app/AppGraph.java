package app.androidlink.app;

import app.androidlink.messages.presenters.MessagesPresenter;

/**
 * The parts SuspendTask kind 15 refreshes together: the messages list, the permission rows and the
 * sync with the computers.
 */
public final class AppGraph {
    public final MessagesPresenter messagesPresenter;
    public final PermissionPresenter permissionPresenter;
    public final SyncController syncController;

    public AppGraph(MessagesPresenter messagesPresenter, PermissionPresenter permissionPresenter, SyncController syncController) {
        this.messagesPresenter = messagesPresenter;
        this.permissionPresenter = permissionPresenter;
        this.syncController = syncController;
    }

    /** Reads the permission rows again. */
    public interface PermissionPresenter {
        void refresh();
    }

    /** Starts a sync. */
    public interface SyncController {
        void sync();
    }
}
