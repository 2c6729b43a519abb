package work;

/** A unit of work that SuspendTask kind 12 runs. */
public interface WorkerTask {
    void run();
}
