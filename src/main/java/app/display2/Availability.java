/*
 * Two values, also exposed in declaration order as an EnumEntries list.
 */
package app.display2;

import kotlin.enums.EnumEntries;

public enum Availability {
    Available,
    Relayed;

    public static final EnumEntries<Availability> entries = kotlin.enums.EnumEntriesKt.enumEntries(values());
}
