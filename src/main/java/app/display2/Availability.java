package app.display2;

import buffers.ListBuffer;

/**
 * Code that relies on ordinals depends on this declaration order.
 */
public enum Availability {
    Available,
    Relayed;

    public static final ListBuffer entries = new ListBuffer(6);
}
