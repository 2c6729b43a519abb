package app.androidlink.messages2

import kotlin.math.abs

object MessageMerger {
	/** Returns the non-blank messages of [list] that don't match a known one, sorted.
	 * Messages from me match within two minutes, others by sender and exact time. */
	fun merge(known: List<ChatMessage>, list: List<ChatMessage>): List<ChatMessage> {
		// only the messages that weren't matched are returned
		val all = ArrayList(known)
		val result: MutableList<ChatMessage> = ArrayList<ChatMessage>()
		
		for (msg in list.filterNot { it.text.isBlank() }) {
			// 120_000 ms is two minutes. For example, own messages at 10_000 and 130_000 match,
			// but a message at 130_001 would not.
			val found = all.any {
				it.text == msg.text
					&& it.fromMe == msg.fromMe
					&& (if (it.fromMe) abs(it.time - msg.time) <= 120_000L
					else it.sender == msg.sender && it.time == msg.time)
			}
			
			// a repeat of the latest message, not older than it, is skipped too
			val last = all.lastOrNull()
			val repeated = last != null && last.sender == msg.sender && last.text == msg.text
				&& last.fromMe == msg.fromMe && msg.time >= last.time
			
			if (!found && !repeated) {
				// Adding to all lets later copies within the same list be caught as well.
				all.add(msg)
				result.add(msg)
			}
		}
		
		return result.sortedWith(ChatMessage::compareTo)
	}
}
