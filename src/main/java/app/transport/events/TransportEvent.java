/*
 * Immutable value holding a payload, a priority and nullable product data. Equality, hash and
 * string are built over all three fields.
 */
package app.transport.events;

/**
 * Event with a payload, a priority and optional product data.
 */
public final class TransportEvent {
    public final Object payload;
    public final Priority priority;
    /**
     * May be null: equals and hashCode treat null as a value of its own. payload and priority are
     * dereferenced there without a check, so they must be non-null.
     */
    public final AudioRouteCompanion productData;

    public TransportEvent(Object payload, Priority priority, AudioRouteCompanion productData) {
        this.payload = payload;
        this.priority = priority;
        this.productData = productData;
    }

    @Override
    public final boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (other instanceof TransportEvent) {
            TransportEvent event = (TransportEvent) other;
            if (this.payload.equals(event.payload)
                    && this.priority.equals(event.priority)
                    && (this.productData == null
                            ? event.productData == null
                            : this.productData.equals(event.productData))) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int hash = this.payload.hashCode();
        // Each field is combined by XOR, then multiplied by 1000003: start from 1000003 squared
        // XOR payload hash, times 1000003, XOR priority hash, times 1000003. int overflow wraps.
        int combined = (((((1000003 * 1000003) ^ hash) * 1000003) ^ this.priority.hashCode()) * 1000003);
        return ((this.productData == null ? 0 : this.productData.hashCode()) ^ combined) * 1000003;
    }

    @Override
    public final String toString() {
        // code and eventContext are always printed as the fixed text null.
        return "Event{code=null, payload=" + this.payload
                + ", priority=" + this.priority
                + ", productData=" + this.productData
                + ", eventContext=null}";
    }
}
