/*
 * Immutable pairing of a permission entry with its status, compared and hashed by both fields. The
 * failure shown in toString is always null.
 */
package app.disclosure;

// One setup row's state.
public final class PermissionRow {
    public final PermissionEntry item;
    public final PermissionStatus status;

    public PermissionRow(PermissionEntry item, PermissionStatus status) {
        this.item = item;
        this.status = status;
    }

    /** The row's permission, as lists of missing permissions name it. */
    public final PermissionEntry getPermission() {
        return this.item;
    }

    @Override
    public final String toString() {
        // failure is printed as a literal because the row holds no such field.
        return "PermissionRow(item=" + this.item + ", status=" + this.status + ", failure=null)";
    }

    @Override
    public final int hashCode() {
        // Example: an item hash of 7 and a status hash of 3 give (7*31+3)*31 = 6820.
        int result = this.item.hashCode();
        result = result * 31 + this.status.hashCode();
        // the failure is always null and adds nothing
        result = result * 31;
        return result;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof PermissionRow)) {
            return false;
        } else {
            PermissionRow var2 = (PermissionRow) other;
            // item and status must be non-null, since both equals and hashCode call methods on
            // them.
            if (!this.item.equals(var2.item)) {
                return false;
            } else {
                return this.status.equals(var2.status);
            }
        }
    }
}
