/*
 * Runs as a suspend function with a CoroutineScope, and caseIndex picks which flow to collect.
 * Each branch drops consecutive equal values with distinctUntilChanged and collects with
 * collectLatest, so a new value cancels work still running for the previous one. invoke suspends
 * for as long as the chosen flow stays active.
 */
package app.androidlink.app

import app.androidlink.link.LinkCollector
import app.androidlink.link.LinkManager
import app.androidlink.link.LinkRepository
import flows.MappedFlow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import support.DerivedFlow

/** Long-running collectors that keep the container's derived state up to date. */
class StateLoaderJob(
    val caseIndex: Int,
    val container: AppContainer,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Any caseIndex other than 0 or 1 takes the repository branch.
        when (caseIndex) {
            0 -> {
                // combine emits only after all three sources have emitted once, then again
                // whenever any of them changes.
                combine(
                    container.discovery.devices,
                    container.names,
                    container.links.repository as LinkRepository,
                    StateCombiner(4, null, 1),
                ).distinctUntilChanged().collectLatest(StateCollector(container, null, 0))
            }
            1 -> {
                val watcher = container.linkWatcher
                // The manager must be a LinkManager, or this cast throws ClassCastException.
                val connections = (watcher.manager as LinkManager).state.connections
                MappedFlow(3, connections, watcher).distinctUntilChanged().collectLatest(LinkCollector(watcher, null))
            }
            else -> {
                // The repository must be a LinkRepository, or this cast throws.
                val repository = container.links.repository as LinkRepository
                DerivedFlow(repository, 7).distinctUntilChanged().collectLatest(StateCollector(container, null, 1))
            }
        }
    }
}
