package app.androidlink.messages.adapters

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.telephony.SmsMessage
import app.androidlink.app.AndroidLinkApp
import app.androidlink.messages2.MessageStatus
import util.formatRadioError

/**
 * One receiver for the sent and delivery reports of every outgoing text.
 *
 * A message may report once per part, so its pending entry counts the reports
 * and a status is applied only when the count is complete or a part fails.
 */
class TextStatusReceiver : BroadcastReceiver() {
    override fun onReceive(
        context: Context,
        intent: Intent,
    ) {
        // Without a nonce, a report cannot be matched to a pending entry, so it is ignored.
        val nonce =
            intent.getStringExtra("nonce")
                ?: return
        val container =
            (context.applicationContext as AndroidLinkApp).container
        val synchronizer = container.accessSynchronizer
        val code = resultCode

        when (intent.action) {
            "app.androidlink.TEXT_SENT" -> {
                val ok = code == Activity.RESULT_OK
                // Project to a verdict inside the lock, apply after. Only the
                // last part to report yields Sent; a failing part removes the
                // entry, so any later part finds no entry and yields null.
                val verdict =
                    synchronized(container.backgroundTasks) {
                        val run = container.backgroundTasks.payload[nonce] ?: return@synchronized null
                        when {
                            !ok -> {
                                container.backgroundTasks.payload.remove(nonce)
                                MessageStatus.Failed
                            }

                            // The count is incremented before the comparison. With total 3, the
                            // first two reports yield null and the third yields Sent. The entry is
                            // kept so that delivery reports can still find it.
                            ++run.sent == run.total -> {
                                MessageStatus.Sent
                            }

                            else -> {
                                null
                            }
                        }
                    }
                // The reason is passed with Failed only.
                verdict?.let { synchronizer.reportStatus(nonce, it, if (ok) null else formatRadioError(code, "radio-")) }
            }

            "app.androidlink.TEXT_DELIVERED" -> {
                val pdu = intent.getByteArrayExtra("pdu")
                // A missing pdu counts as delivered. Statuses 0 through 63 pass.
                val ok =
                    pdu?.let {
                        // A status report with bit 6 clear (below 64) is not a
                        // failure; an unreadable report counts as delivered.
                        runCatching {
                            SmsMessage
                                .createFromPdu(it, intent.getStringExtra("format"))
                                .status
                        }.getOrNull()?.let { status -> status < 64 }
                    } ?: true
                val verdict =
                    synchronized(container.backgroundTasks) {
                        val run = container.backgroundTasks.payload[nonce] ?: return@synchronized null
                        if (!ok) {
                            container.backgroundTasks.payload.remove(nonce)
                            MessageStatus.Failed
                        } else if (++run.delivered >= run.total) {
                            container.backgroundTasks.payload.remove(nonce)
                            MessageStatus.Delivered
                        } else {
                            null
                        }
                    }
                // Delivery failures never carry a reason.
                verdict?.let { synchronizer.reportStatus(nonce, it, null) }
            }
        }
    }
}
