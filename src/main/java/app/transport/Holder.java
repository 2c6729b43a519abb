/*
 * Static home of a Holder singleton and of the shared NoOpImplementation that Provider starts
 * with.
 */
package app.transport;

public final class Holder {

    public static final Holder instance = new Holder();
    public static final NoOpImplementation noOp = new NoOpImplementation();
}
