/*
 * Events from the message history settings: DeleteAll carries no data, and KeepChanged carries the
 * new keep flag. Both define equals, hashCode and toString, so events compare by type and content
 * rather than by identity.
 */
package app.androidlink.settings.ui;

public interface MessageHistoryEvent {

    public final class DeleteAll implements MessageHistoryEvent {
        /**
         * Single shared instance; the private constructor stops other code from making more.
         */
        public static final DeleteAll INSTANCE = new DeleteAll();

        private DeleteAll() {
        }

        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof DeleteAll)) {
                return false;
            }
            return true;
        }

        public final int hashCode() {
            // A fixed value agrees with equals, since every DeleteAll equals every other.
            return 448338132;
        }

        public final String toString() {
            return "DeleteAll";
        }
    }

    public final class KeepChanged implements MessageHistoryEvent {
        public final boolean keep;

        public KeepChanged(boolean keep) {
            this.keep = keep;
        }

        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof KeepChanged)) {
                return false;
            }
            if (this.keep != ((KeepChanged) obj).keep) {
                return false;
            }
            return true;
        }

        public final int hashCode() {
            // Matches equals, which compares only keep, so all events with the same flag share one
            // hash.
            return Boolean.hashCode(this.keep);
        }

        public final String toString() {
            return "KeepChanged(keep=" + this.keep + ")";
        }
    }
}
