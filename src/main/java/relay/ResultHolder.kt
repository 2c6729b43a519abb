package relay

import java.util.concurrent.atomic.AtomicReference

/** A transfer's result as it comes in: [progress] is the fraction done, set from its progress flow (handlers/ActionHandler kind 2). */
class ResultHolder {
    val progress = AtomicReference(0f)
}
