/*
 * Merges the account's TV devices with two sets of linked fingerprints into a list of TV targets
 * that stays current while the given scope lives; writers change the link sets and readers collect
 * the target list.
 */
package app.androidlink.sync

import androidx.lifecycle.p_2
import app.androidlink.account.AccountDevice
import app.androidlink.handlers.TvTarget
import app.androidlink.link.LinkManager2 as LinkSession
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn

/** The phone's live link state; [uiState] lists the TV targets from [tvs] with their marks. */
internal class LinkStateHolder(
    links: LinkSession,
    tvs: StateFlow<List<AccountDevice>>,
    val scope: p_2,
) {
    val links: LinkSession = links
    val pending = LinkedHashMap<Any, Any>()
    val macLinks = MutableStateFlow<Set<String>>(emptySet())
    /**
     * Replace the whole set to trigger a recompute; setting a set equal to the current one emits
     * nothing.
     */
    val tvLinks = MutableStateFlow<Set<String>>(emptySet())

    /**
     * Starts collecting at construction, so it holds current targets immediately; a TV whose
     * fingerprint is in both sets gets both marks.
     */
    val uiState = combine(
        tvs,
        tvLinks,
        macLinks,
    ) { accountList: List<AccountDevice>, tvHex: Set<String>, macHex: Set<String> ->
        accountList.map { device ->
            TvTarget(device.fingerprint, device.name, device.fingerprint in tvHex, device.fingerprint in macHex)
        }
    }.stateIn(
        scope,
        SharingStarted.Eagerly,
        emptyList(),
    )
    var selected: String? = null
}
