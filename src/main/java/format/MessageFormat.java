package format;

import androidx.compose.runtime.Composer;

import kotlin.NoWhenBranchMatchedException;

/**
 * The compiled outline of a composable `when` that matched none of its branches: the group its
 * branch would have opened under {@code key} is opened and closed, and the error is handed back
 * for the caller to throw.
 */
public final class MessageFormat {
    private MessageFormat() {
    }

    /**
     * {@code node} is the compiled end call's flag ({@code end(false)}, the replace group's end):
     * every caller passes false, the group being a replace group.
     */
    public static NoWhenBranchMatchedException unknownStateError(int key, Composer composer, boolean node) {
        composer.startReplaceGroup(key);
        composer.endReplaceGroup();
        return new NoWhenBranchMatchedException();
    }
}
