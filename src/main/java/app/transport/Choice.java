package app.transport;

/**
 * How one attempt to reach a peer ended: a transport to link over ({@link DelegatedChoice}), the
 * peer wants to be linked by hand ({@link ByHandChoice}), both sides dialled each other
 * ({@link CrossedChoice}), the peer declined ({@link DeclinedChoice}) or no answer yet
 * ({@link SessionResult}).
 */
public interface Choice {
}
