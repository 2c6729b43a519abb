/*
 * Deletes old messages through MessengerDao inside one transaction.
 */
package app.androidlink.settings

import androidx.room.util.performInTransactionSuspending
import app.androidlink.support2.AppHelper
import com.google.android.gms.internal.measurement.qf_2

/** 清理 90 天前的旧消息 */
suspend fun qf_2.cleanupOldMessages(now: Long) {
    // Ninety days in milliseconds is 7,776,000,000, so the cutoff is now minus that.
    val threshold = now - 90L * 24 * 3600 * 1000
    val dao = (c as AppHelper).secondary as MessengerDao
    // The outer transaction makes the three deletion steps commit or roll back together.
    performInTransactionSuspending(dao.__db) { dao.deleteOldMessages(threshold) }
}
