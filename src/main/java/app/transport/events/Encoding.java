/*
 * Value type wrapping a non-null encoding name, with equality and hash based only on that name.
 */
package app.transport.events;

import text.MessageFormat;

public final class Encoding {
    public final String name;

    public Encoding(String name) {
        if (name == null) {
            throw new NullPointerException("name is null");
        }
        this.name = name;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Encoding)) {
            return false;
        }
        return this.name.equals(((Encoding) other).name);
    }

    @Override
    public final int hashCode() {
        // Derives the hash from the name alone, matching equals: equal names give equal hashes.
        return 1000003 ^ this.name.hashCode();
    }

    @Override
    public final String toString() {
        // A name of proto prints as Encoding{name="proto"}.
        return MessageFormat.concat(new StringBuilder("Encoding{name=\""), this.name, "\"}");
    }
}
