package app.androidlink.coroutine

import app.androidlink.account.Account
import app.db.LinkPeer
import devices.DeviceKind
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.map
import mapping.ProfileMapper
import onboarding.OnboardingUiState

/**
 * The state flows' steps. Kind 0: each state, and while pairing each change of its progress. Kind
 * 1: a state that ends by itself after a while, emitted once that time has passed (pairing after
 * LONG_TIMEOUT, the linked page after SHORT_DELAY).
 */
class StateTransform(val arity: Int, val continuation: Any?, val kind: Int) : suspend (FlowCollector<Any?>, Any?) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any?>, value: Any?) {
        when (kind) {
            0 -> if (value is Pairing) collector.emitAll(value.session.progress.map { value })
            // The feature setup step is drawn again on each change of its own state.
            else if (value is DeviceInfoState && value.info != null) collector.emitAll(value.info.stateFlow.map { value })
            else collector.emit(value)
            else -> when (value) {
                is Pairing -> { delay(LinkSetupViewModel.LONG_TIMEOUT); collector.emit(value) }
                is Linked -> { delay(LinkSetupViewModel.SHORT_DELAY); collector.emit(value) }
                else -> Unit
            }
        }
    }
}

/** The page for the current state, account and device kind. */
class UiStateCombiner(val viewModel: LinkSetupViewModel, val continuation: Any?, val kind: Int) :
    suspend (Any?, Account?, DeviceKind) -> OnboardingUiState {
    override suspend fun invoke(state: Any?, account: Account?, device: DeviceKind): OnboardingUiState =
        OnboardingUiState(ProfileMapper.toProfile(device), LinkSetupViewModel.toPage(state as SetupState, account))
}

/**
 * Kind 1: whether setup shows (no paired computer, or past Welcome). Kind 0: the pairing and the
 * computer linked now, while a pairing runs and one is linked.
 */
class LinkStateCheck(val arity: Int, val continuation: Any?, val kind: Int) : suspend (Any?, Any?) -> Any? {
    override suspend fun invoke(state: Any?, devices: Any?): Any? = when (kind) {
        1 -> (devices as List<*>).isEmpty() || state != Welcome
        else -> (state as? Pairing)?.let { pairing -> (devices as List<*>).firstOrNull()?.let { pairing to it as LinkPeer } }
    }
}

/** The paired computer linked now; null while none is or the link is paused. */
class LinkCombiner(val arity: Int, val continuation: Any?, val kind: Int) : suspend (Any?, Any?, Any?) -> Any? {
    override suspend fun invoke(linked: Any?, paired: Any?, paused: Any?): Any? {
        if (paused == true) return null
        val now = (linked as List<*>).map { (it as LinkPeer).fingerprint }
        return (paired as List<*>).firstOrNull { (it as LinkPeer).fingerprint in now }
    }
}

/** Passes the linked computer on. */
class LinkTransform(val continuation: Any?, val viewModel: LinkSetupViewModel, val kind: Int) : suspend (FlowCollector<Any?>, Any?) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any?>, value: Any?) = collector.emit(value)
}

/**
 * Kind 0: with every paired computer forgotten after pairing, setup starts over at Welcome. Kind 1:
 * a computer linked during pairing ends the pairing.
 */
class LinkWatcher(val viewModel: LinkSetupViewModel, val continuation: Any?, val kind: Int) : suspend (Any?) -> Unit {
    override suspend fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                val state = viewModel.state.value
                if ((value as List<*>).isEmpty() && (state is Linked || state is DeviceInfoState || state is Notifications || state is Done)) viewModel.state.value = Welcome
            }
            else -> {
                val (pairing, device) = value as? Pair<*, *> ?: return
                (pairing as Pairing).session.linked(device as LinkPeer)
            }
        }
    }
}

/**
 * Kind 0: a computer's display opened once setup is done ends setup. Kind 1: notification access
 * granted while it is asked for moves on to Done.
 */
class AccessWatcher(val viewModel: LinkSetupViewModel, val continuation: Any?, val kind: Int) : suspend (Any?) -> Unit {
    override suspend fun invoke(value: Any?) {
        val state = viewModel.state.value
        when (kind) {
            0 -> if (value != null && state is Done) viewModel.finish()
            else -> if (value == true && state is Notifications) viewModel.state.value = Done(state.device, true)
        }
    }
}

/**
 * A state that ended by itself (StateTransform kind 1), if it is still the current one: a pairing
 * that found no computer goes back to naming with the error shown; the linked page moves on to
 * the feature setup step (LinkSetupViewModel.featureSetup).
 */
class StateWatcher(val viewModel: LinkSetupViewModel, val continuation: Any?, val kind: Int) : suspend (Any?) -> Unit {
    override suspend fun invoke(value: Any?) {
        if (value !== viewModel.state.value) return
        when (value) {
            is Pairing -> {
                value.session.cancel()
                viewModel.state.value = Naming(value.name, true)
            }
            is Linked -> viewModel.state.value = viewModel.featureSetup(value.device)
            else -> Unit
        }
    }
}

/** Kind 0: Welcome's continue, naming this device. Kind 1: a cancelled pairing goes back to naming. */
class SetupCallback(val viewModel: LinkSetupViewModel, val kind: Int) : () -> Unit {
    override fun invoke() {
        val state = viewModel.state.value
        when (kind) {
            0 -> if (state == Welcome) viewModel.state.value = Naming(viewModel.link.deviceName(), false)
            else -> if (state is Pairing) viewModel.state.value = Naming(state.name, false)
        }
    }
}
