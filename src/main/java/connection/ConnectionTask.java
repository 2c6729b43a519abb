package connection;

/** A link connection step that SuspendTask kind 1 starts. */
public interface ConnectionTask {
    void connect();
}
