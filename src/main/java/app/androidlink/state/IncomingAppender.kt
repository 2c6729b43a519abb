package app.androidlink.state

import app.androidlink.messages2.TextDesk
import app.androidlink.messages2.TextDraft

/**
 * R8-merged change of the texts state, picked by [kind]: 2 puts the [drafts] in, each in place of
 * the kept draft of its id.
 */
class IncomingAppender(private val kind: Int, private val drafts: List<TextDraft>) : (TextDesk) -> TextDesk {
    override fun invoke(desk: TextDesk): TextDesk = when (kind) {
        2 -> desk.copy(drafts = desk.drafts.filter { kept -> drafts.none { it.id == kept.id } } + drafts)
        else -> throw IllegalArgumentException("no IncomingAppender kind $kind")
    }
}
