/*
 * Describes a link by its medium, its reach and an offline flag; DEFAULT is offline with no medium
 * or reach.
 */
package app.db;

public final class ConnectionLabel {
    /**
     * Both enums are null here, which equals and hashCode handle as hash 0.
     */
    public static final ConnectionLabel DEFAULT = new ConnectionLabel(null, null, true);
    public final LinkMedium medium;
    public final MediaKind reach;
    public final boolean offline;

    public ConnectionLabel(LinkMedium linkMedium, MediaKind mediaKind, boolean offline) {
        this.medium = linkMedium;
        this.reach = mediaKind;
        this.offline = offline;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ConnectionLabel)) {
            return false;
        }
        ConnectionLabel connectionLabel = (ConnectionLabel) obj;
        // The enums are compared by identity, so a null field only equals another null.
        return this.medium == connectionLabel.medium && this.reach == connectionLabel.reach && this.offline == connectionLabel.offline;
    }

    public final int hashCode() {
        LinkMedium linkMedium = this.medium;
        int hashCode = (linkMedium == null ? 0 : linkMedium.hashCode()) * 31;
        MediaKind mediaKind = this.reach;
        // Example: null medium, null reach and offline true give ((0 * 31 + 0) * 31) +
        // Boolean.hashCode(true), which is 1231, the hash of DEFAULT.
        return Boolean.hashCode(this.offline) + ((hashCode + (mediaKind != null ? mediaKind.hashCode() : 0)) * 31);
    }

    public final String toString() {
        StringBuilder builder = new StringBuilder("ConnectionLabel(medium=");
        builder.append(this.medium);
        builder.append(", reach=");
        builder.append(this.reach);
        builder.append(", offline=");
        builder.append(this.offline);
        builder.append(")");
        return builder.toString();
    }
}
