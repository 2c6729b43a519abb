/*
 * Wraps a SignalSync so that it can be passed as a callback that wakes a device. Equality and
 * hashing go through the reported function delegate, so two adapters over the same SignalSync
 * compare equal.
 */
package app.androidlink.app

import app.db.Fingerprint
import app.sync2.SignalSync
import kotlin.jvm.internal.FunctionAdapter
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Single-method callback that forwards to [SignalSync.wake].
 */
class DeviceAdapter(val signalSync: SignalSync) : FunctionAdapter {
    /**
     * A new reference object is built on each call; equals and hashCode depend on its equality,
     * not on its identity.
     */
    override fun getFunctionDelegate(): Function<*> {
        return FunctionReferenceImpl(1, signalSync, SignalSync::class.java, "wake", "wake-JbeLUN0(Ljava/lang/String;)Z", 0)
    }

    fun wake(device: Fingerprint) {
        signalSync.wake(device)
    }

    /**
     * Returns false for anything that is not a DeviceAdapter, even another FunctionAdapter with
     * the same delegate.
     */
    override fun equals(other: Any?): Boolean {
        if (other is DeviceAdapter) {
            return getFunctionDelegate() == (other as FunctionAdapter).getFunctionDelegate()
        }
        return false
    }

    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }
}
