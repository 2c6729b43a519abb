package app.androidlink.link

/** Steps of the link's signalling (sent_offer, got_answer, ...), by session, kept for the log. */
object linkLog {
    fun record(session: String, step: String, peer: String) {
        android.util.Log.i("Link", "$step $session $peer")
    }
}

/** What the account's signal inbox (SignalSync) is, as the link engine hands signals to it. */
interface LinkSignalSender
