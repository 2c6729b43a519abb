/*
 * Tracks nested prefetching for one owner over a fixed list of states, with one list slot per
 * state plus pending and completed counters and a started flag. An empty state list is reported
 * through Logger2 but still constructed.
 */
package app.androidlink.support;

import java.util.List;

import logging.Logger2;

public final class NestedPrefetchController {
    public int pendingCount;
    public int completedCount;
    public boolean started;
    public final PrefetchOwner owner;
    public final List states;
    public final List[] stateLists;

    public NestedPrefetchController(PrefetchOwner owner, List states) {
        this.owner = owner;
        this.states = states;
        this.stateLists = new List[states.size()];
        if (states.isEmpty()) {
            Logger2.report("NestedPrefetchController shouldn't be created with no states");
        }
    }
}
