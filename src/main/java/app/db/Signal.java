package app.db;

/**
 * A message of the secure session itself (hello, trust), as opposed to a feature message.
 */
public interface Signal {
}
