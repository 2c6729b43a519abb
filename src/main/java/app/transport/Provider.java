/*
 * Holds the current SessionTracer in a volatile field, so a new value set by one thread is visible
 * to others. It starts as Holder.noOp.
 */
package app.transport;

public abstract class Provider {

    public static volatile SessionTracer current = Holder.noOp;
}
