/*
 * Acts as bound method references over several receiver types, so each instance can be used as a
 * callback and also compares like a function reference. Each constructor records the target
 * method's name and signature in the superclass and fixes an action code. invoke dispatches on
 * that code, not on the recorded name, casting the receiver to the type the code expects. The code
 * and the receiver must therefore match, or the cast fails.
 */
package app.androidlink.app

import app.androidlink.webrtc.KeystoreIdentityStore
import app.display.DisplayNotifier
import app.androidlink.link.LinkManager2
import app.androidlink.gesture.InputMethodWatcher
import notices.AccessNotifier
import pointer.PointerSession
import watchers.SettingsWatcher
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Bound function references used as callbacks; [action] selects the referenced function.
 */
class HomeActionFunction : FunctionReferenceImpl, () -> Any? {
    /**
     * Chooses the branch of invoke; it has to agree with the type of the receiver held by the
     * superclass.
     */
    val action: Int

    /**
     * The general form records whatever name and action it is given; nothing here checks that the
     * receiver fits the action.
     */
    constructor(
            arity: Int,
            receiver: Any?,
            owner: Class<*>,
            name: String,
            signature: String,
            flags: Int,
            action: Int
    ) : super(arity, receiver, owner, name, signature, flags) {
        this.action = action
    }

    constructor(keyboard: InputMethodWatcher) :
            super(0, keyboard, InputMethodWatcher::class.java, "keyboardChosen", "keyboardChosen()Z", 0) {
        action = 7
    }

    constructor(session: PointerSession) :
            super(0, session, PointerSession::class.java, "statusChanged", "statusChanged()V", 0) {
        action = 6
    }

    constructor(notifier: AccessNotifier) :
            super(0, notifier, AccessNotifier::class.java, "cancel", "cancel()V", 0) {
        action = 3
    }

    /**
     * The recorded name is "stop" only for action 9, and invoke starts the manager only for 8.
     * Callers should pass 8 or 9 so that the two agree.
     */
    constructor(manager: LinkManager2, action: Int) : super(
            0,
            manager,
            LinkManager2::class.java,
            if (action == 9) "stop" else "start",
            if (action == 9) "stop()V" else "start()V",
            0
    ) {
        this.action = action
    }

    /**
     * Same pairing as above: 5 records and runs cancel, and 4 runs post.
     */
    constructor(notifier: DisplayNotifier, action: Int) : super(
            0,
            notifier,
            DisplayNotifier::class.java,
            if (action == 5) "cancel" else "post",
            if (action == 5) "cancel()V" else "post()V",
            0
    ) {
        this.action = action
    }

    constructor(container: AppContainer) :
            super(0, container, AppContainer::class.java, "soundMac", "soundMac-JttJeuo()Ljava/lang/String;", 0) {
        action = 11
    }

    constructor(watcher: SettingsWatcher) :
            super(0, watcher, SettingsWatcher::class.java, "changed", "changed()V", 0) {
        action = 10
    }

    override fun invoke(): Any? {
        return when (action) {
            // Actions 0 and 1 behave the same; both return the keystore identity.
            0 -> (receiver as KeystoreIdentityStore).getIdentity()
            1 -> (receiver as KeystoreIdentityStore).getIdentity()
            // Keeps the cursor in the same relative spot after the screen size changes. Example: x
            // 30 on a span of 60 gives 0.5; if the span is then 120, x becomes 60.
            2 -> {
                val session = receiver as PointerSession
                val screen = session.screen
                val cursor = session.cursor
                if (cursor != null) {
                    val width = screen.width()
                    val height = screen.height()
                    // A zero span maps the position to 0 instead of dividing by zero.
                    val relativeX = if (cursor.spanX() > 0f) cursor.x / cursor.spanX() else 0f
                    val relativeY = if (cursor.spanY() > 0f) cursor.y / cursor.spanY() else 0f
                    // The size is clamped to at least 1 pixel in each direction.
                    cursor.width = if (width < 1) 1 else width
                    cursor.height = if (height < 1) 1 else height
                    cursor.x = cursor.spanX() * relativeX
                    cursor.y = cursor.spanY() * relativeY
                    session.redraw()
                    screen.moveTo(cursor.x, cursor.y)
                }
                Unit
            }
            3 -> {
                (receiver as AccessNotifier).cancel()
                Unit
            }
            4 -> {
                (receiver as DisplayNotifier).post()
                Unit
            }
            5 -> {
                (receiver as DisplayNotifier).cancel()
                Unit
            }
            6 -> {
                (receiver as PointerSession).statusChanged()
                Unit
            }
            7 -> (receiver as InputMethodWatcher).isImeSelected()
            8 -> {
                (receiver as LinkManager2).start()
                Unit
            }
            9 -> {
                (receiver as LinkManager2).stop()
                Unit
            }
            10 -> {
                (receiver as SettingsWatcher).changed()
                Unit
            }
            else -> (receiver as AppContainer).soundMac()
        }
    }
}
