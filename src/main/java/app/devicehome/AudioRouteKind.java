package app.devicehome;

/** The value ShareEnvironment creates once for every instance. */
public final class AudioRouteKind {
}
