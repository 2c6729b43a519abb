/*
 * SessionTracer that declares no members of its own; Provider starts with it as the current
 * tracer.
 */
package app.transport;

public final class NoOpImplementation implements SessionTracer {
}
