/*
 * Permission status that carries the kind of fix to offer. Two instances are equal when they hold
 * the same PermissionActionKind constant.
 */
package app.disclosure;

public final class FixStatus implements PermissionStatus {
    public final PermissionActionKind action;

    public FixStatus(PermissionActionKind action) {
        this.action = action;
    }

    @Override
    public final String toString() {
        return "Fix(action=" + this.action + ")";
    }

    @Override
    public final int hashCode() {
        // Hashes only the action, which matches equals; action must be non-null here.
        return this.action.hashCode();
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof FixStatus)) {
            return false;
        } else {
            FixStatus var2 = (FixStatus) other;
            // Enum constants are singletons, so == is enough to compare actions.
            return this.action == var2.action;
        }
    }
}
