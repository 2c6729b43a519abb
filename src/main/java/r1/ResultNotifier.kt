package r1

import android.content.Context
import android.widget.Toast
import app.androidlink.R
import d5.SendResult

/** Tells the user how an explicit clipboard send ended, in a toast. */
object ResultNotifier {
    fun showResult(context: Context, result: SendResult) {
        val text = when (result) {
            SendResult.Sent -> R.string.clip_send_sent
            SendResult.NothingToSend -> R.string.clip_send_nothing
            SendResult.NoMac -> R.string.clip_send_no_mac
            SendResult.Off -> R.string.clip_send_off
        }
        Toast.makeText(context.applicationContext, text, Toast.LENGTH_SHORT).show()
    }
}
