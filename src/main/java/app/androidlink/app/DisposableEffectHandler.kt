package app.androidlink.app

import androidx.compose.runtime.DisposableEffectScope

/**
 * A one-argument callback working on [owner]; [kind] picks the body. Kinds from 4 on are a
 * DisposableEffect body.
 */
class DisposableEffectHandler(
    val owner: AppGraph,
    val kind: Int,
) : (Any?) -> Any? {
    override fun invoke(arg: Any?): Any? {
        when (kind) {
            0 -> {
                arg as Boolean
                owner.viewModel.refresh()
            }
            // Kinds 1 to 3 share one body.
            1, 2, 3 -> {
                arg as Boolean
                owner.permissionPresenter.dismiss()
            }
            else -> {
                arg as DisposableEffectScope
                // The returned callback runs when the effect leaves composition.
                owner.deviceDispatcher.onActiveChanged(true)
                return DisposeCallback(owner, 1)
            }
        }
        return Unit
    }
}
