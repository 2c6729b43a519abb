package snapshot;

/** The snapshot SuspendTask kind 10 hands back as it is. */
public interface CurrentSnapshot {
}
