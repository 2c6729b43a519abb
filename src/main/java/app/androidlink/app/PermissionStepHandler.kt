/*
 * Handles two permission-flow callbacks that share an AppGraph and an AppContainer. The order of
 * the constructor arguments fixes which one runs. Kind 0 maps a ConnectionFeature to its
 * PermissionDisclosure and shows it through the message buffer, together with a
 * SuspendDispatchTask built for that feature. The other kind closes the permission presenter and
 * then refreshes the container's policy.
 */
package app.androidlink.app

import app.androidlink.tasks.SuspendDispatchTask
import app.disclosure.ConnectionFeature
import app.disclosure.PermissionDisclosure

/**
 * A one-argument callback working on [state] and [owner]; the constructor used sets [kind].
 */
class PermissionStepHandler : (Any?) -> Any? {
    val kind: Int
    val state: AppGraph
    val owner: AppContainer

    /**
     * The two constructors differ only in parameter order: graph-first gives kind 1 and
     * container-first gives kind 0, so swapping the arguments changes the behaviour.
     */
    constructor(state: AppGraph, owner: AppContainer) {
        kind = 1
        this.state = state
        this.owner = owner
    }

    constructor(owner: AppContainer, state: AppGraph) {
        kind = 0
        this.owner = owner
        this.state = state
    }

    override fun invoke(arg: Any?): Any? {
        when (kind) {
            0 -> {
                val feature = arg as ConnectionFeature
                // Every feature but screen sharing shows its disclosure first.
                if (feature != ConnectionFeature.ScreenSharing) {
                    owner.messageBuffer.show(when (feature) {
                        ConnectionFeature.Phone -> PermissionDisclosure.Phone
                        ConnectionFeature.Texts -> PermissionDisclosure.Texts
                        ConnectionFeature.AllFiles -> PermissionDisclosure.AllFiles
                        ConnectionFeature.Camera -> PermissionDisclosure.Camera
                        ConnectionFeature.NotificationAccess -> PermissionDisclosure.NotificationAccess
                        ConnectionFeature.Bluetooth -> PermissionDisclosure.Bluetooth
                        ConnectionFeature.FullScreen -> PermissionDisclosure.FullScreen
                        ConnectionFeature.DoNotDisturb -> PermissionDisclosure.DoNotDisturb
                        ConnectionFeature.Battery -> PermissionDisclosure.Battery
                        ConnectionFeature.Accessibility -> PermissionDisclosure.Accessibility
                        // The when must cover every enum value to be used as an argument, even
                        // though the check above keeps ScreenSharing out.
                        ConnectionFeature.ScreenSharing -> PermissionDisclosure.ScreenSharing
                    }, SuspendDispatchTask(feature, owner, state, 17))
                }
            }
            else -> {
                // The Boolean is only cast and its value is ignored; the presenter is dismissed
                // before the policy refresh.
                arg as Boolean
                state.permissionPresenter.dismiss()
                owner.refreshPolicy()
            }
        }
        return Unit
    }
}
