package app.transport.events;

/**
 * Priority levels of a transport event.
 */
public enum Priority {
    /**
     * Ordinal follows declaration order. DEFAULT comes before VERY_LOW, so ordinal does not rank
     * priority.
     */
    DEFAULT,
    VERY_LOW,
    HIGHEST
}
