package tracing

/** A 16-hex-digit id that ties the log lines and events of one user action together. */
@JvmInline
value class TraceId(val value: String) {
    override fun toString(): String = value
}
