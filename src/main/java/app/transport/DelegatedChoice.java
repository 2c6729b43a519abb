/*
 * Choice that wraps a Transport. It has no equals override, so instances compare by identity.
 */
package app.transport;

public final class DelegatedChoice implements Choice {
    public final Transport delegate;

    public DelegatedChoice(Transport delegate) {
        this.delegate = delegate;
    }
}
