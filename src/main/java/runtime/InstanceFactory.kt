package runtime

import crash.CrashReporter

/** Makes an instance on first use: kind 20, the crash reporter (null when there is none). */
class InstanceFactory(val kind: Int) : () -> Any? {
    override fun invoke(): Any? = CrashReporter.getInstance()
}
