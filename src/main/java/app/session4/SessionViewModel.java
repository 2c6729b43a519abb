package app.session4;

import java.util.List;
import kotlin.Pair;
import kotlinx.coroutines.flow.MutableStateFlow;

/**
 * The session list (SuspendTask's default block): [content] holds the tasks with the current task's
 * name, read from [sessionTasks].
 */
public final class SessionViewModel {
    public final MutableStateFlow<Object> content;
    public final SessionTasks sessionTasks;

    public SessionViewModel(MutableStateFlow<Object> content, SessionTasks sessionTasks) {
        this.content = content;
        this.sessionTasks = sessionTasks;
    }

    /** The tasks of the session, and the current one as (id, name), or null. */
    public interface SessionTasks {
        List<?> all();

        Pair<?, ?> current();
    }
}
